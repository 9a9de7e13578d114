/*
 * Lets AudioRatingFragment receive field injection through dagger.android. The module binds a
 * per-fragment subcomponent factory into the injector map under the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.rating.audio.AudioRatingFragment;

@Module(subcomponents = FragmentModule_ContributeAudioRatingFragment.AudioRatingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAudioRatingFragment {

    /**
     * The private constructor and abstract class mean the module is never instantiated. Dagger
     * reads only its annotations and its abstract binding.
     */
    private FragmentModule_ContributeAudioRatingFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AudioRatingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioRatingFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface AudioRatingFragmentSubcomponent extends AndroidInjector<AudioRatingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioRatingFragment> {
        }
    }
}
