/*
 * Adds GroupTailoredFragment to dagger.android's injector map. The module declares the fragment's
 * subcomponent and binds that subcomponent's factory under the fragment's class key.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.group.GroupTailoredFragment;

@Module(subcomponents = FragmentModule_ContributeGroupTailoredFragment.GroupTailoredFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeGroupTailoredFragment {

    private FragmentModule_ContributeGroupTailoredFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(GroupTailoredFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GroupTailoredFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface GroupTailoredFragmentSubcomponent extends AndroidInjector<GroupTailoredFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GroupTailoredFragment> {
        }
    }
}
