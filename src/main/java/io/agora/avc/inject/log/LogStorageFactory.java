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
public final class LogStorageFactory implements Factory<LogUploaderImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<IDataRepository> dataRepositoryProvider;

  public LogStorageFactory(
      Provider<Application> applicationProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static LogStorageFactory create(
      Provider<Application> applicationProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    return new LogStorageFactory(applicationProvider, dataRepositoryProvider);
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
