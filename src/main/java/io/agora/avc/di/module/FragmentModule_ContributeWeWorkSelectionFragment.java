/*
 * Lets WeWorkSelectionFragment receive field injection through dagger.android. A subcomponent is
 * declared for it, and that subcomponent's factory is registered in the class-keyed injector map.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.master.WeWorkSelectionFragment;

@Module(subcomponents = FragmentModule_ContributeWeWorkSelectionFragment.WeWorkSelectionFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWeWorkSelectionFragment {

    private FragmentModule_ContributeWeWorkSelectionFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(WeWorkSelectionFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WeWorkSelectionFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent's only job is to inject one WeWorkSelectionFragment instance. Any bindings
     * it needs must come from the parent component that installs this module.
     */
    @Subcomponent
    public interface WeWorkSelectionFragmentSubcomponent extends AndroidInjector<WeWorkSelectionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WeWorkSelectionFragment> {
        }
    }
}
