/*
 * Makes ChatInputFragment injectable through dagger.android. It declares a child subcomponent and
 * binds that subcomponent's factory into the map keyed by ChatInputFragment.class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.chat.ChatInputFragment;

/**
 * 可以对ChatInputFragment进行注入
 * for view: ChatInputFragment
 */
@Module(subcomponents = FragmentModule_ContributeChatInputFragment.ChatInputFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeChatInputFragment {

    private FragmentModule_ContributeChatInputFragment() {
        // This class is not publicly instantiable
    }

    @Binds
    @IntoMap
    @ClassKey(ChatInputFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatInputFragmentSubcomponent.Factory builder);

    /**
     * Declares no modules of its own, so injecting ChatInputFragment uses bindings visible from
     * the parent component. The empty Factory inherits its create method from
     * AndroidInjector.Factory.
     */
    @Subcomponent
    public interface ChatInputFragmentSubcomponent extends AndroidInjector<ChatInputFragment> {

        /**
         * The factory
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChatInputFragment> {

        }
    }
}
