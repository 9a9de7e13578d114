/*
 * Produces AudioViewModel objects. The three providers given to the constructor or to create are
 * kept, and each get() resolves all three and forwards the values to newInstance, which constructs
 * a fresh AudioViewModel.
 */
package io.agora.avc.app.audio;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.CallEngine;
import io.agora.avc.api.RoomRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AudioViewModelFactory implements Factory<AudioViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CallEngine> appControllerProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  public AudioViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.appControllerProvider = appControllerProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public AudioViewModel get() {
    // Arguments are evaluated left to right, and each provider is read once per call. A provider
    // that creates a new object on every get() therefore gives each view model its own dependency.
    return newInstance(
        applicationProvider.get(), appControllerProvider.get(), roomRepositoryProvider.get());
  }

  public static AudioViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new AudioViewModelFactory(applicationProvider, appControllerProvider, roomRepositoryProvider);
  }

  public static AudioViewModel newInstance(
      Application application, CallEngine appController, RoomRepository roomRepository) {
    // Positional arguments, matching AudioViewModel's constructor order.
    return new AudioViewModel(application, appController, roomRepository);
  }
}
