/*
 * Enables member injection for GroupOperationFragment via dagger.android. A dedicated subcomponent
 * is declared, and its factory is contributed to the injector map keyed by the fragment class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.address.GroupOperationFragment;

@Module(subcomponents = FragmentModule_ContributeGroupOperationFragment.GroupOperationFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeGroupOperationFragment {

    private FragmentModule_ContributeGroupOperationFragment() {
    }

    /**
     * Injecting a GroupOperationFragment looks up GroupOperationFragment.class in the map. This
     * entry then creates a subcomponent that injects that one instance.
     */
    @Binds
    @IntoMap
    @ClassKey(GroupOperationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GroupOperationFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface GroupOperationFragmentSubcomponent extends AndroidInjector<GroupOperationFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GroupOperationFragment> {
        }
    }
}
