/*
 * Makes MemberSelectedFragment injectable via dagger.android. The module pairs a fragment-specific
 * subcomponent with a map entry keyed by the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.address.MemberSelectedFragment;

@Module(subcomponents = FragmentModule_ContributeMemberSelectedFragment.MemberSelectedFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMemberSelectedFragment {

    private FragmentModule_ContributeMemberSelectedFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(MemberSelectedFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MemberSelectedFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface MemberSelectedFragmentSubcomponent extends AndroidInjector<MemberSelectedFragment> {
        /**
         * create receives the MemberSelectedFragment being injected and returns the subcomponent
         * used as its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MemberSelectedFragment> {
        }
    }
}
