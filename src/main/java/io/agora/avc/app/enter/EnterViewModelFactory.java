/*
 * Supplies EnterViewModel objects from seven providers: application, CallEngine,
 * MediaConfigRepository, AppConfigRepository, UserRepository, RoomRepository and AppEventBus. The
 * providers are stored by the constructor or by create. On each get() they are all resolved in
 * that order and handed to newInstance, which constructs the view model. The factory keeps no
 * state besides the providers. Each get() therefore produces a new EnterViewModel.
 */
package io.agora.avc.app.enter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.CallEngine;
import io.agora.avc.api.AppConfigRepository;
import io.agora.avc.api.MediaConfigRepository;
import io.agora.avc.api.RoomRepository;
import io.agora.avc.api.UserRepository;
import io.agora.avc.call.event.AppEventBus;

import javax.inject.Provider;

@DaggerGenerated
public final class EnterViewModelFactory implements Factory<EnterViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CallEngine> appControllerProvider;

  /**
   * The media config provider comes before the app config provider everywhere in this class. The
   * view model constructor receives the two repositories in that order.
   */
  private final Provider<MediaConfigRepository> mediaConfigRepositoryProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  public EnterViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<MediaConfigRepository> mediaConfigRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider) {
    this.applicationProvider = applicationProvider;
    this.appControllerProvider = appControllerProvider;
    this.mediaConfigRepositoryProvider = mediaConfigRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.appEventBusProvider = appEventBusProvider;
  }

  @Override
  public EnterViewModel get() {
    // Seven provider lookups run left to right on every call. If one throws, the exception escapes
    // get() and no view model is created.
    return newInstance(
        applicationProvider.get(),
        appControllerProvider.get(),
        mediaConfigRepositoryProvider.get(),
        appConfigRepositoryProvider.get(),
        userRepositoryProvider.get(),
        roomRepositoryProvider.get(),
        appEventBusProvider.get());
  }

  /**
   * Only calls the public constructor with the same arguments, so the factory can be built either
   * way.
   */
  public static EnterViewModelFactory create(Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<MediaConfigRepository> mediaConfigRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider) {
    return new EnterViewModelFactory(applicationProvider, appControllerProvider, 
        mediaConfigRepositoryProvider, appConfigRepositoryProvider, 
        userRepositoryProvider, roomRepositoryProvider, appEventBusProvider);
  }

  public static EnterViewModel newInstance(
      Application application, 
      CallEngine appController, 
      MediaConfigRepository mediaConfigRepository,
      AppConfigRepository appConfigRepository,
      UserRepository userRepository,
      RoomRepository roomRepository, 
      AppEventBus appEventBus) {
    // Positional arguments. Adding or reordering a constructor parameter of EnterViewModel needs
    // the same change here and in get().
    return new EnterViewModel(application, appController, 
        mediaConfigRepository, appConfigRepository, userRepository, roomRepository, appEventBus);
  }
}
