/*
 * Dagger factory for UserRepositoryImpl built from three providers: the Android Application,
 * IDataRepository and SpLite. create stores them, and get resolves each one and hands the values
 * to newInstance, which calls the constructor. The order application, data repository, SpLite is
 * the same in the fields, in both static methods and in the constructor, so a new dependency has
 * to be added to all of them in matching positions.
 */
package io.agora.avc.repository.impl;

import android.app.Application;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

import io.agora.avc.di.singletons.SpLite;
import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class UserRepositoryFactory implements Factory<UserRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<IDataRepository> dataRepositoryProvider;

  private final Provider<SpLite> spLiteProvider;

  public UserRepositoryFactory(Provider<Application> applicationProvider,
                               Provider<IDataRepository> dataRepositoryProvider,
                               Provider<SpLite> spLiteProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.spLiteProvider = spLiteProvider;
  }

  public static UserRepositoryFactory create(Provider<Application> applicationProvider,
      Provider<IDataRepository> dataRepositoryProvider, Provider<SpLite> spLiteProvider) {
    return new UserRepositoryFactory(applicationProvider, dataRepositoryProvider, spLiteProvider);
  }

  public static UserRepositoryImpl newInstance(Application application,
      IDataRepository dataRepository, SpLite spLite) {
    return new UserRepositoryImpl(application, dataRepository, spLite);
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(applicationProvider.get(), dataRepositoryProvider.get(), spLiteProvider.get());
  }
}
