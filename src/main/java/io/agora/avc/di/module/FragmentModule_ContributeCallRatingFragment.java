/*
 * Registers CallRatingFragment with dagger.android. The fragment gets its own subcomponent, whose
 * factory is placed in the injector map under CallRatingFragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.rating.call.CallRatingFragment;

@Module(subcomponents = FragmentModule_ContributeCallRatingFragment.CallRatingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCallRatingFragment {

    private FragmentModule_ContributeCallRatingFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(CallRatingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CallRatingFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface CallRatingFragmentSubcomponent extends AndroidInjector<CallRatingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CallRatingFragment> {
        }
    }
}
