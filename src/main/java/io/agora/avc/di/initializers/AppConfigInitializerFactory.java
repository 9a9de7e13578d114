package io.agora.avc.di.initializers;

import b.m.e_2;
import b.m.h_2;

import io.agora.avc.api.AppConfigRepository;

import javax.inject.Provider;

@e_2
public final class AppConfigInitializerFactory implements h_2<AppConfigInitializer> {
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;

    public AppConfigInitializerFactory(Provider<AppConfigRepository> appConfigRepositoryProvider) {
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    /**
     * The repository is fetched from its provider on every call, so each new AppConfigInitializer
     * gets whatever instance the provider yields at that moment.
     */
    @Override
    public AppConfigInitializer get() {
        return newInstance(appConfigRepositoryProvider.get());
    }

    /**
     * Returns a new factory per call, because each one keeps its own provider.
     */
    public static AppConfigInitializerFactory create(Provider<AppConfigRepository> appConfigRepositoryProvider) {
        return new AppConfigInitializerFactory(appConfigRepositoryProvider);
    }

    public static AppConfigInitializer newInstance(AppConfigRepository appConfigRepository) {
        return new AppConfigInitializer(appConfigRepository);
    }
}
