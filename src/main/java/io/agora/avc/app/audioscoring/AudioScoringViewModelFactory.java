/*
 * Supplies AudioScoringViewModel instances. It keeps four providers: application, CallEngine,
 * AudioScoringManager and RoomRepository. On each get() it resolves them in that order and passes
 * them to newInstance, which constructs the view model. create and the constructor are
 * interchangeable ways to build the factory.
 */
package io.agora.avc.app.audioscoring;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.CallEngine;
import io.agora.avc.inject.data.AudioScoringManager;
import io.agora.avc.api.RoomRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AudioScoringViewModelFactory implements Factory<AudioScoringViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CallEngine> appControllerProvider;

  /**
   * Supplies the AudioScoringManager. It is the one dependency here beyond the application, engine
   * and room repository shared with the other view model factories.
   */
  private final Provider<AudioScoringManager> audioScoringManagerProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  public AudioScoringViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<AudioScoringManager> audioScoringManagerProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.appControllerProvider = appControllerProvider;
    this.audioScoringManagerProvider = audioScoringManagerProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public AudioScoringViewModel get() {
    // Every call resolves the four providers again and caches nothing. Two get() calls therefore
    // construct two distinct view models.
    return newInstance(
        applicationProvider.get(),
        appControllerProvider.get(),
        audioScoringManagerProvider.get(),
        roomRepositoryProvider.get());
  }

  public static AudioScoringViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<AudioScoringManager> audioScoringManagerProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new AudioScoringViewModelFactory(applicationProvider, appControllerProvider,
        audioScoringManagerProvider, roomRepositoryProvider);
  }

  public static AudioScoringViewModel newInstance(
      Application application,
      CallEngine appController,
      AudioScoringManager audioScoringManager,
      RoomRepository roomRepository) {
    // The argument order must match the AudioScoringViewModel constructor.
    return new AudioScoringViewModel(application, appController, audioScoringManager, roomRepository);
  }
}
