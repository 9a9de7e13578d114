/*
 * Builds AttendeesViewModel objects from four injected providers. The constructor, or the static
 * create method with the same arguments, stores the providers; each get() call then asks every
 * provider for one value and hands the values to newInstance, which calls the AttendeesViewModel
 * constructor. So every get() yields a newly constructed view model. Whether the dependencies
 * inside it are shared with other view models depends on how each provider is scoped.
 */
package io.agora.avc.app.attendees;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.CallEngine;
import io.agora.avc.di.factories.PinyinConverter;
import io.agora.avc.api.RoomRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AttendeesViewModelFactory implements Factory<AttendeesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CallEngine> appControllerProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  private final Provider<PinyinConverter> translationManagerProvider;

  public AttendeesViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<PinyinConverter> translationManagerProvider) {
    // Providers are stored without null checks, so a null provider only fails with a
    // NullPointerException once get() runs.
    this.applicationProvider = applicationProvider;
    this.appControllerProvider = appControllerProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  @Override
  public AttendeesViewModel get() {
    return newInstance(
        applicationProvider.get(), appControllerProvider.get(), roomRepositoryProvider.get(), translationManagerProvider.get());
  }

  public static AttendeesViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<PinyinConverter> translationManagerProvider) {
    return new AttendeesViewModelFactory(applicationProvider, appControllerProvider, roomRepositoryProvider, 
      translationManagerProvider);
  }

  public static AttendeesViewModel newInstance(
      Application application, 
      CallEngine appController, 
      RoomRepository roomRepository,
      PinyinConverter translationManager) {
    // Arguments are positional, so this order must follow the AttendeesViewModel constructor's
    // parameters.
    return new AttendeesViewModel(application, appController, roomRepository, translationManager);
  }
}
