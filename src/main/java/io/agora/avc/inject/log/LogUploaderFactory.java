/*
 * Keeps providers for the Application and the data repository. Each get() reads both providers
 * once, the Application first, and hands the values to newInstance. Nothing is cached, so two
 * get() calls yield two separate uploaders.
 */
package io.agora.avc.inject.log;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

/**
 * Builds a new LogUploaderImpl per get() from an Application and an IDataRepository.
 */
@DaggerGenerated
public final class LogUploaderFactory implements Factory<LogUploaderImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<IDataRepository> dataRepositoryProvider;

  public LogUploaderFactory(
      Provider<Application> applicationProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * Allocates a new factory on every call around the given providers; no shared instance is kept.
   */
  public static LogUploaderFactory create(
      Provider<Application> applicationProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    return new LogUploaderFactory(applicationProvider, dataRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers. get() delegates here.
   */
  public static LogUploaderImpl newInstance(
      Application application,
      IDataRepository dataRepository) {
    return new LogUploaderImpl(application, dataRepository);
  }

  @Override
  public LogUploaderImpl get() {
    return newInstance(
        applicationProvider.get(),
        dataRepositoryProvider.get()
    );
  }
}
