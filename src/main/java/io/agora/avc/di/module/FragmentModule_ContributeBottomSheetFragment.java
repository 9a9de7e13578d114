/*
 * Hooks BottomSheetFragment into dagger.android. A subcomponent is declared for it, and its
 * factory is registered in the class-keyed map of injector factories.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.widget.bottomsheet.BottomSheetFragment;

@Module(subcomponents = FragmentModule_ContributeBottomSheetFragment.BottomSheetFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeBottomSheetFragment {

    private FragmentModule_ContributeBottomSheetFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(BottomSheetFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BottomSheetFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface BottomSheetFragmentSubcomponent extends AndroidInjector<BottomSheetFragment> {
        /**
         * Factory.create takes the BottomSheetFragment instance and binds it into the new
         * subcomponent, so bindings inside the subcomponent can depend on that exact fragment.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BottomSheetFragment> {
        }
    }
}
