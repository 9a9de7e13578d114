/*
 * Lets dagger.android inject ChatFragment. The subcomponent's factory is entered into the
 * class-keyed injector map, and injection finds it there by the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.fragment.ChatFragment;

/**
 * Registers the injector for ChatFragment.
 */
@Module(subcomponents = FragmentModule_ContributeChatFragment.ChatFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeChatFragment {

    /**
     * Never instantiated; only its abstract binding is used.
     */
    private FragmentModule_ContributeChatFragment() {
    }

    /**
     * Exact-class key. Injecting an ChatFragment subclass fails unless that subclass has its
     * own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(ChatFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Factory builder);

    /**
     * Built once per injected fragment as a child of the including component, so it sees the
     * parent's bindings.
     */
    @Subcomponent
    public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
        /**
         * The factory's create receives the fragment instance and binds it into the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChatFragment> {
        }
    }
}
