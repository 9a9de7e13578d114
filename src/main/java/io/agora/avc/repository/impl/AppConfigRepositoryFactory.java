/*
 * Builds AppConfigRepositoryImpl instances for Dagger from two providers, one for IDataRepository
 * and one for SpLite. The component calls create once with the providers, then calls get whenever
 * an instance is needed. newInstance does the actual construction and can also be called directly
 * with ready-made dependencies.
 */
package io.agora.avc.repository.impl;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

import io.agora.avc.di.singletons.SpLite;
import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AppConfigRepositoryFactory implements Factory<AppConfigRepositoryImpl> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  private final Provider<SpLite> spLiteProvider;

  public AppConfigRepositoryFactory(Provider<IDataRepository> dataRepositoryProvider,
                                    Provider<SpLite> spLiteProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.spLiteProvider = spLiteProvider;
  }

  public static AppConfigRepositoryFactory create(Provider<IDataRepository> dataRepositoryProvider,
      Provider<SpLite> spLiteProvider) {
    return new AppConfigRepositoryFactory(dataRepositoryProvider, spLiteProvider);
  }

  public static AppConfigRepositoryImpl newInstance(IDataRepository dataRepository,
      SpLite spLite) {
    return new AppConfigRepositoryImpl(dataRepository, spLite);
  }

  @Override
  public AppConfigRepositoryImpl get() {
    return newInstance(dataRepositoryProvider.get(), spLiteProvider.get());
  }
}
