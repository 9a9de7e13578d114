/*
 * Dagger factory that turns a Provider of IDataRepository into MediaConfigRepositoryImpl
 * instances: create wraps the provider, and get resolves it and passes the value to newInstance,
 * which can also be used without a provider.
 */
package io.agora.avc.repository.impl;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaConfigRepositoryFactory implements Factory<MediaConfigRepositoryImpl> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public MediaConfigRepositoryFactory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MediaConfigRepositoryFactory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new MediaConfigRepositoryFactory(dataRepositoryProvider);
  }

  public static MediaConfigRepositoryImpl newInstance(IDataRepository dataRepository) {
    return new MediaConfigRepositoryImpl(dataRepository);
  }

  @Override
  public MediaConfigRepositoryImpl get() {
    return newInstance(dataRepositoryProvider.get());
  }
}
