/*
 * Lets dagger.android inject AudioScoringFragment. The module names
 * AudioScoringFragmentSubcomponent as its child, and the binding below puts that subcomponent's
 * factory into the injector-factory map, keyed by the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.audioscoring.AudioScoringFragment;

/**
 * 可以对AudioScoringFragment进行注入
 * for view: AudioScoringFragment
 */
@Module(subcomponents = FragmentModule_ContributeAudioScoringFragment.AudioScoringFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAudioScoringFragment {

    private FragmentModule_ContributeAudioScoringFragment() {
        // This class is not publicly instantiable
    }

    /**
     * A dispatching injector finds this entry under AudioScoringFragment.class. Dagger rejects a
     * second binding for the same key in one component.
     */
    @Binds
    @IntoMap
    @ClassKey(AudioScoringFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioScoringFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface AudioScoringFragmentSubcomponent extends AndroidInjector<AudioScoringFragment> {

        /**
         * The factory
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioScoringFragment> {

        }
    }
}
