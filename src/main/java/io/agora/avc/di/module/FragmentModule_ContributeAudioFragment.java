/*
 * Lets dagger.android inject AudioFragment. The subcomponent's factory is entered into the
 * class-keyed injector map, and injection finds it there by the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.audio.AudioFragment;

/**
 * Registers the injector for AudioFragment.
 */
@Module(subcomponents = FragmentModule_ContributeAudioFragment.AudioFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAudioFragment {

    /**
     * Never instantiated; only its abstract binding is used.
     */
    private FragmentModule_ContributeAudioFragment() {
    }

    /**
     * Exact-class key. Injecting an AudioFragment subclass fails unless that subclass has its
     * own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(AudioFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioFragmentSubcomponent.Factory builder);

    /**
     * Built once per injected fragment as a child of the including component, so it sees the
     * parent's bindings.
     */
    @Subcomponent
    public interface AudioFragmentSubcomponent extends AndroidInjector<AudioFragment> {
        /**
         * The factory's create receives the fragment instance and binds it into the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioFragment> {
        }
    }
}
