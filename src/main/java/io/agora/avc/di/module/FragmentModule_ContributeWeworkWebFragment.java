/*
 * Wires WeworkWebFragment into dagger.android injection by declaring its subcomponent and binding
 * the subcomponent's factory into the injector map under the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.web.WeworkWebFragment;

@Module(subcomponents = FragmentModule_ContributeWeworkWebFragment.WeworkWebFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWeworkWebFragment {

    private FragmentModule_ContributeWeworkWebFragment() {
    }

    /**
     * The map entry is what dispatching injection consults. Removing it leaves WeworkWebFragment
     * with no registered injector factory.
     */
    @Binds
    @IntoMap
    @ClassKey(WeworkWebFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WeworkWebFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface WeworkWebFragmentSubcomponent extends AndroidInjector<WeworkWebFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WeworkWebFragment> {
        }
    }
}
