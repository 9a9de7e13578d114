/*
 * Builds a StatisticsManager from an Application. get() pulls the Application from the stored
 * provider and hands it to newInstance, which calls the constructor, so each get() returns a
 * separate StatisticsManager object.
 */
package io.agora.avc.inject.app;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class StatisticsManagerFactory implements Factory<StatisticsManager> {
  /**
   * The provider is held unresolved, so the Application is fetched only when get() runs, not when
   * the factory is constructed.
   */
  private final Provider<Application> applicationProvider;

  public StatisticsManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static StatisticsManagerFactory create(Provider<Application> applicationProvider) {
    return new StatisticsManagerFactory(applicationProvider);
  }

  public static StatisticsManager newInstance(Application application) {
    return new StatisticsManager(application);
  }

  @Override
  public StatisticsManager get() {
    return newInstance(applicationProvider.get());
  }
}
