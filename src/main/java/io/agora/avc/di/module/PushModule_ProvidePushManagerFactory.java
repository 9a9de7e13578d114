/*
 * Supplies PushManager to the Dagger graph by delegating to PushModule.providePushManager. The
 * factory holds the module and five providers. On each get(), it resolves the Application,
 * DataRepository, AppEventBus, MediaPlayer and AppUpgradeManager providers in that order, then
 * passes the results to the static helper, which calls the module and rejects a null result. No
 * instance is cached here, so every get() builds a new PushManager through the module method.
 */
package io.agora.avc.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;

import io.agora.avc.biz.event.AppEventBus;
import io.agora.avc.manager.media.MediaPlayer;
import io.agora.avc.manager.upgrade.AppUpgradeManager;
import io.agora.avc.push.DataRepository;
import io.agora.avc.push.PushManager;

import javax.inject.Provider;

@DaggerGenerated
public final class PushModule_ProvidePushManagerFactory implements Factory<PushManager> {
  /**
   * The module instance on which providePushManager is invoked. It is held so the module's own
   * state, if any, applies to every call.
   */
  private final PushModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  private final Provider<MediaPlayer> mediaPlayerProvider;

  private final Provider<AppUpgradeManager> appUpgradeManagerProvider;

  /**
   * Stores the module and the providers unresolved. No dependency is fetched until get() is
   * called.
   */
  public PushModule_ProvidePushManagerFactory(PushModule module,
      Provider<Application> applicationProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<MediaPlayer> mediaPlayerProvider,
      Provider<AppUpgradeManager> appUpgradeManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.appEventBusProvider = appEventBusProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.appUpgradeManagerProvider = appUpgradeManagerProvider;
  }

  /**
   * Static creation path taking the same arguments as the constructor and returning a new factory.
   */
  public static PushModule_ProvidePushManagerFactory create(PushModule module,
      Provider<Application> applicationProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<MediaPlayer> mediaPlayerProvider,
      Provider<AppUpgradeManager> appUpgradeManagerProvider) {
    return new PushModule_ProvidePushManagerFactory(module, applicationProvider, dataRepositoryProvider, appEventBusProvider, mediaPlayerProvider, appUpgradeManagerProvider);
  }

  /**
   * The module's result is passed through checkNotNullFromProvides, which throws
   * NullPointerException if providePushManager returns null. This keeps a null from being injected
   * as a PushManager.
   */
  public static PushManager providePushManager(PushModule instance, Application application,
      DataRepository dataRepository, AppEventBus appEventBus, MediaPlayer mediaPlayer,
      AppUpgradeManager appUpgradeManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePushManager(application, dataRepository, appEventBus, mediaPlayer, appUpgradeManager));
  }

  @Override
  public PushManager get() {
    // Each provider's get() runs at this point, once per call. Any provider that itself builds new
    // objects therefore yields fresh dependencies for every PushManager.
    return providePushManager(module, applicationProvider.get(), dataRepositoryProvider.get(), appEventBusProvider.get(), mediaPlayerProvider.get(), appUpgradeManagerProvider.get());
  }
}
