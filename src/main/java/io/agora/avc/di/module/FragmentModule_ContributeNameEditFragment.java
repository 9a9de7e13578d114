/*
 * Registers NameEditFragment with dagger.android. Its subcomponent's factory is bound into the
 * shared injector map under NameEditFragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.group.NameEditFragment;

@Module(subcomponents = FragmentModule_ContributeNameEditFragment.NameEditFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeNameEditFragment {

    private FragmentModule_ContributeNameEditFragment() {
    }

    /**
     * Contributing into the map, rather than binding the type directly, lets many modules of this
     * shape add their entries side by side.
     */
    @Binds
    @IntoMap
    @ClassKey(NameEditFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NameEditFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface NameEditFragmentSubcomponent extends AndroidInjector<NameEditFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NameEditFragment> {
        }
    }
}
