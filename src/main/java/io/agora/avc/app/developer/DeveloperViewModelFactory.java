/*
 * Builds DeveloperViewModel objects from six providers. They supply the application, CallEngine,
 * AppConfigRepository, FeatureToggles, an Optional of LoginManager and the AppEventBus. The
 * constructor and create both just store the providers. Each get() resolves all six and passes
 * them to newInstance, which calls the DeveloperViewModel constructor. A new view model results
 * from every call.
 */
package io.agora.avc.app.developer;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.CallEngine;
import io.agora.avc.api.AppConfigRepository;
import io.agora.avc.api.FeatureToggles;
import io.agora.avc.di.managers.LoginManager;
import io.agora.avc.call.event.AppEventBus;

import java.util.Optional;

import javax.inject.Provider;

@DaggerGenerated
public final class DeveloperViewModelFactory implements Factory<DeveloperViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CallEngine> appControllerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  /**
   * Supplies FeatureToggles, handed to the view model as developerRepository.
   */
  private final Provider<FeatureToggles> developerRepositoryProvider;

  /**
   * The provider yields an Optional. get() passes it through unchanged, so an empty Optional
   * reaches DeveloperViewModel as it is; nothing here unwraps or checks it.
   */
  private final Provider<Optional<LoginManager>> weWorkManagerProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  public DeveloperViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureToggles> developerRepositoryProvider,
      Provider<Optional<LoginManager>> weWorkManagerProvider,
      Provider<AppEventBus> appEventBusProvider) {
    this.applicationProvider = applicationProvider;
    this.appControllerProvider = appControllerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.developerRepositoryProvider = developerRepositoryProvider;
    this.weWorkManagerProvider = weWorkManagerProvider;
    this.appEventBusProvider = appEventBusProvider;
  }

  @Override
  public DeveloperViewModel get() {
    // Arguments are resolved left to right, one get() per provider per call, and nothing is cached
    // on the factory.
    return newInstance(
        applicationProvider.get(),
        appControllerProvider.get(),
        appConfigRepositoryProvider.get(),
        developerRepositoryProvider.get(),
        weWorkManagerProvider.get(),
        appEventBusProvider.get());
  }

  public static DeveloperViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureToggles> developerRepositoryProvider,
      Provider<Optional<LoginManager>> weWorkManagerProvider,
      Provider<AppEventBus> appEventBusProvider) {
    return new DeveloperViewModelFactory(applicationProvider, appControllerProvider, 
        appConfigRepositoryProvider, developerRepositoryProvider, 
        weWorkManagerProvider, appEventBusProvider);
  }

  public static DeveloperViewModel newInstance(
      Application application,
      CallEngine appController,
      AppConfigRepository appConfigRepository,
      FeatureToggles developerRepository,
      Optional<LoginManager> weWorkManager,
      AppEventBus appEventBus) {
    // Positional order must match the DeveloperViewModel constructor, including the Optional in
    // fifth place.
    return new DeveloperViewModel(application, appController, appConfigRepository, developerRepository,
        weWorkManager, appEventBus);
  }
}
