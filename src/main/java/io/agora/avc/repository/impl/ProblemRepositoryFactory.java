/*
 * Dagger factory that turns a Provider of IDataRepository into ProblemRepositoryImpl instances:
 * create wraps the provider, and get resolves it and hands the result to newInstance, which runs
 * the constructor.
 */
package io.agora.avc.repository.impl;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ProblemRepositoryFactory implements Factory<ProblemRepositoryImpl> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public ProblemRepositoryFactory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static ProblemRepositoryFactory create(Provider<IDataRepository> dataRepositoryProvider) {
    return new ProblemRepositoryFactory(dataRepositoryProvider);
  }

  public static ProblemRepositoryImpl newInstance(IDataRepository dataRepository) {
    return new ProblemRepositoryImpl(dataRepository);
  }

  @Override
  public ProblemRepositoryImpl get() {
    return newInstance(dataRepositoryProvider.get());
  }
}
