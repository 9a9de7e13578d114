/*
 * Provides dagger.android injection for LoginOperationFragment. A subcomponent for the fragment is
 * declared, and its factory is entered into the injector map under the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.mine.LoginOperationFragment;

/**
 * Listing the subcomponent here makes the installing component aware of it. Without that, the
 * Factory parameter of the binding below would have nothing to resolve to.
 */
@Module(subcomponents = FragmentModule_ContributeLoginOperationFragment.LoginOperationFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLoginOperationFragment {

    private FragmentModule_ContributeLoginOperationFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(LoginOperationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginOperationFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface LoginOperationFragmentSubcomponent extends AndroidInjector<LoginOperationFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginOperationFragment> {
        }
    }
}
