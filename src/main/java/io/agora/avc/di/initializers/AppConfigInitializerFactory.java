/*
 * Dagger factory for AppConfigInitializer: it keeps a Provider of AppConfigRepository, and each
 * get() asks that provider for a repository and passes it to newInstance, which calls the
 * constructor.
 */
package io.agora.avc.di.initializers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.AppConfigRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AppConfigInitializerFactory implements Factory<AppConfigInitializer> {
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;

    public AppConfigInitializerFactory(Provider<AppConfigRepository> appConfigRepositoryProvider) {
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    /**
     * The repository is fetched on each call rather than when the factory is built, so whether
     * instances are shared depends on the provider passed in.
     */
    @Override
    public AppConfigInitializer get() {
        return newInstance(appConfigRepositoryProvider.get());
    }

    public static AppConfigInitializerFactory create(Provider<AppConfigRepository> appConfigRepositoryProvider) {
        return new AppConfigInitializerFactory(appConfigRepositoryProvider);
    }

    public static AppConfigInitializer newInstance(AppConfigRepository appConfigRepository) {
        return new AppConfigInitializer(appConfigRepository);
    }
}
