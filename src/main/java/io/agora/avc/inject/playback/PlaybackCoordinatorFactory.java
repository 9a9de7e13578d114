/*
 * Builds a PlaybackCoordinator from an AppEventBus, a LogUploader and a MediaPlayer. create and
 * the constructor store the three providers without calling them. get() resolves all three and
 * passes them to newInstance, which calls the PlaybackCoordinator constructor with the same
 * argument order. Each get() therefore yields a new coordinator object, while whether its
 * dependencies are shared depends on the providers passed in.
 */
package io.agora.avc.inject.playback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.event.AppEventBus;
import io.agora.avc.inject.log.LogUploader;
import io.agora.avc.inject.media.MediaPlayer;

import javax.inject.Provider;

@DaggerGenerated
public final class PlaybackCoordinatorFactory implements Factory<PlaybackCoordinator> {
  private final Provider<AppEventBus> appEventBusProvider;

  private final Provider<LogUploader> logUploaderProvider;

  private final Provider<MediaPlayer> mediaPlayerProvider;

  public PlaybackCoordinatorFactory(
      Provider<AppEventBus> appEventBusProvider,
      Provider<LogUploader> logUploaderProvider,
      Provider<MediaPlayer> mediaPlayerProvider) {
    this.appEventBusProvider = appEventBusProvider;
    this.logUploaderProvider = logUploaderProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
  }

  public static PlaybackCoordinatorFactory create(
      Provider<AppEventBus> appEventBusProvider,
      Provider<LogUploader> logUploaderProvider,
      Provider<MediaPlayer> mediaPlayerProvider) {
    return new PlaybackCoordinatorFactory(
        appEventBusProvider, logUploaderProvider, mediaPlayerProvider
    );
  }

  public static PlaybackCoordinator newInstance(
      AppEventBus appEventBus,
      LogUploader logUploader,
      MediaPlayer mediaPlayer) {
    return new PlaybackCoordinator(
        appEventBus,
        logUploader,
        mediaPlayer
    );
  }

  @Override
  public PlaybackCoordinator get() {
    return newInstance(
        appEventBusProvider.get(),
        logUploaderProvider.get(),
        mediaPlayerProvider.get()
    );
  }
}
