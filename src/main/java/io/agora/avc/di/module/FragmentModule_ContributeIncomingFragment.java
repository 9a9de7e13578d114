/*
 * Registers IncomingFragment for dagger.android injection by declaring its subcomponent and adding
 * the subcomponent's factory to the class-keyed injector map.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.calling.IncomingFragment;

@Module(subcomponents = FragmentModule_ContributeIncomingFragment.IncomingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeIncomingFragment {

    private FragmentModule_ContributeIncomingFragment() {
    }

    /**
     * The key is IncomingFragment.class, so only an instance of that class resolves to this
     * factory during injection.
     */
    @Binds
    @IntoMap
    @ClassKey(IncomingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IncomingFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface IncomingFragmentSubcomponent extends AndroidInjector<IncomingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IncomingFragment> {
        }
    }
}
