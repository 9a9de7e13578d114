/*
 * Dagger factory that turns a Provider of IDataRepository into DeveloperRepositoryImpl instances:
 * create wraps the provider, and get resolves it and passes the result to newInstance, which calls
 * the constructor directly.
 */
package io.agora.avc.repository.impl;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class DeveloperRepositoryFactory implements Factory<DeveloperRepositoryImpl> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public DeveloperRepositoryFactory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static DeveloperRepositoryFactory create(Provider<IDataRepository> dataRepositoryProvider) {
    return new DeveloperRepositoryFactory(dataRepositoryProvider);
  }

  public static DeveloperRepositoryImpl newInstance(IDataRepository dataRepository) {
    return new DeveloperRepositoryImpl(dataRepository);
  }

  @Override
  public DeveloperRepositoryImpl get() {
    return newInstance(dataRepositoryProvider.get());
  }
}
