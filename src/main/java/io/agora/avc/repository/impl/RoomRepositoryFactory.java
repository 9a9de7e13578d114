/*
 * Dagger factory for RoomRepositoryImpl that needs two providers, one for IDataRepository and one
 * for the Android Application. create stores them, and get resolves both and passes them to
 * newInstance in the constructor's argument order. newInstance can also be called directly when
 * both dependencies are already at hand.
 */
package io.agora.avc.repository.impl;

import android.app.Application;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class RoomRepositoryFactory implements Factory<RoomRepositoryImpl> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public RoomRepositoryFactory(Provider<IDataRepository> dataRepositoryProvider,
                               Provider<Application> applicationProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  public static RoomRepositoryFactory create(Provider<IDataRepository> dataRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new RoomRepositoryFactory(dataRepositoryProvider, applicationProvider);
  }

  public static RoomRepositoryImpl newInstance(IDataRepository dataRepository,
      Application application) {
    return new RoomRepositoryImpl(dataRepository, application);
  }

  @Override
  public RoomRepositoryImpl get() {
    return newInstance(dataRepositoryProvider.get(), applicationProvider.get());
  }
}
