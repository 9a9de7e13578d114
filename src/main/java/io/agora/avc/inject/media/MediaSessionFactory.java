/*
 * Builds a MediaSession from an Application. get() resolves the Application provider each time it
 * runs and passes the result to newInstance, which calls the MediaSession constructor.
 */
package io.agora.avc.inject.media;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaSessionFactory implements Factory<MediaSession> {
  private final Provider<Application> applicationProvider;

  public MediaSessionFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MediaSessionFactory create(Provider<Application> applicationProvider) {
    return new MediaSessionFactory(applicationProvider);
  }

  /**
   * Static entry point for callers that already hold an Application and need no provider.
   */
  public static MediaSession newInstance(Application application) {
    return new MediaSession(application);
  }

  @Override
  public MediaSession get() {
    return newInstance(applicationProvider.get());
  }
}
