/*
 * Builds a VideoRatingManager from five dependencies: the Application, a RoomRepository, an
 * AppEventBus, an AppController and a NoticeManager. The constructor and create store the
 * providers without resolving them, and get() resolves all five and routes them through
 * newInstance to the VideoRatingManager constructor. The argument order is the same across the
 * constructor, create, newInstance and get, so adding or removing a dependency means changing all
 * four together.
 */
package io.agora.avc.inject.session;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.RoomRepository;
import io.agora.avc.call.AppController;
import io.agora.avc.call.event.AppEventBus;
import io.agora.avc.inject.playback.NoticeManager;

import javax.inject.Provider;

@DaggerGenerated
public final class VideoRatingManagerFactory implements Factory<VideoRatingManager> {
  /**
   * Resolved on every get() alongside the other providers; the Application becomes the first
   * constructor argument.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  private final Provider<AppController> appControllerProvider;

  private final Provider<NoticeManager> noticeManagerProvider;

  public VideoRatingManagerFactory(
      Provider<Application> applicationProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<AppController> appControllerProvider,
      Provider<NoticeManager> noticeManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.appEventBusProvider = appEventBusProvider;
    this.appControllerProvider = appControllerProvider;
    this.noticeManagerProvider = noticeManagerProvider;
  }

  public static VideoRatingManagerFactory create(
      Provider<Application> applicationProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<AppController> appControllerProvider,
      Provider<NoticeManager> noticeManagerProvider) {
    return new VideoRatingManagerFactory(
        applicationProvider,
        roomRepositoryProvider,
        appEventBusProvider,
        appControllerProvider,
        noticeManagerProvider
    );
  }

  /**
   * Static path for callers that already hold the five objects. It performs no provider lookups
   * and builds exactly one VideoRatingManager.
   */
  public static VideoRatingManager newInstance(
      Application application,
      RoomRepository roomRepository,
      AppEventBus appEventBus,
      AppController appController,
      NoticeManager noticeManager) {
    return new VideoRatingManager(
        application,
        roomRepository,
        appEventBus,
        appController,
        noticeManager
    );
  }

  @Override
  public VideoRatingManager get() {
    return newInstance(
        applicationProvider.get(),
        roomRepositoryProvider.get(),
        appEventBusProvider.get(),
        appControllerProvider.get(),
        noticeManagerProvider.get()
    );
  }
}
