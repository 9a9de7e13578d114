/*
 * Lets dagger.android inject WebFragment. The subcomponent's factory is entered into the
 * class-keyed injector map, and injection finds it there by the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.web.WebFragment;

/**
 * Registers the injector for WebFragment.
 */
@Module(subcomponents = FragmentModule_ContributeWebFragment.WebFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWebFragment {

    /**
     * Never instantiated; only its abstract binding is used.
     */
    private FragmentModule_ContributeWebFragment() {
    }

    /**
     * Exact-class key; each class needs its own entry for injection to work.
     */
    @Binds
    @IntoMap
    @ClassKey(WebFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebFragmentSubcomponent.Factory builder);

    /**
     * Built once per injected fragment as a child of the including component, so it sees the
     * parent's bindings.
     */
    @Subcomponent
    public interface WebFragmentSubcomponent extends AndroidInjector<WebFragment> {
        /**
         * The factory's create receives the fragment instance and binds it into the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebFragment> {
        }
    }
}
