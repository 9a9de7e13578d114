/*
 * Dagger factory that turns a Provider of IDataRepository into ChatRepositoryImpl instances:
 * create wraps the provider, and get asks it for a dependency and hands that to newInstance, which
 * runs the constructor.
 */
package io.agora.avc.repository.impl;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ChatRepositoryFactory implements Factory<ChatRepositoryImpl> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public ChatRepositoryFactory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static ChatRepositoryFactory create(Provider<IDataRepository> dataRepositoryProvider) {
    return new ChatRepositoryFactory(dataRepositoryProvider);
  }

  public static ChatRepositoryImpl newInstance(IDataRepository dataRepository) {
    return new ChatRepositoryImpl(dataRepository);
  }

  @Override
  public ChatRepositoryImpl get() {
    return newInstance(dataRepositoryProvider.get());
  }
}
