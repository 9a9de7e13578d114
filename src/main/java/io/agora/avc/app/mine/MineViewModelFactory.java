/*
 * Supplies MineViewModel instances to Dagger from eight stored providers, one per constructor
 * dependency. The constructor and static create() only keep the providers; get() resolves all
 * eight and passes them to newInstance(), the single call site of the MineViewModel constructor,
 * so each get() produces a new view model.
 */
package io.agora.avc.app.mine;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.AppConfigRepository;
import io.agora.avc.api.FeatureToggles;
import io.agora.avc.api.MediaConfigRepository;
import io.agora.avc.api.UserRepository;
import io.agora.avc.call.CallEngine;
import io.agora.avc.di.managers.LoginManager;
import io.agora.avc.inject.log.LogUploader;

import javax.inject.Provider;

@DaggerGenerated
public final class MineViewModelFactory implements Factory<MineViewModel> {
    private final Provider<Application> application;
    /**
     * appController holds a CallEngine provider, developerRepository a FeatureToggles provider and
     * weWorkManager a LoginManager provider; create() and newInstance() use matching parameter
     * names.
     */
    private final Provider<CallEngine> appController;
    private final Provider<UserRepository> userRepository;
    private final Provider<MediaConfigRepository> mediaConfigRepository;
    private final Provider<AppConfigRepository> appConfigRepository;
    private final Provider<LogUploader> logUploader;
    private final Provider<FeatureToggles> developerRepository;
    private final Provider<LoginManager> weWorkManager;

    /**
     * Providers are stored as given, without null checks; a null one fails with a
     * NullPointerException only once get() calls it.
     */
    public MineViewModelFactory(Provider<Application> applicationProvider, Provider<CallEngine> appControllerProvider,
                                Provider<UserRepository> userRepositoryProvider, Provider<MediaConfigRepository> mediaConfigRepositoryProvider,
                                Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<LogUploader> logUploaderProvider,
                                Provider<FeatureToggles> developerRepositoryProvider, Provider<LoginManager> weWorkManagerProvider) {
        this.application = applicationProvider;
        this.appController = appControllerProvider;
        this.userRepository = userRepositoryProvider;
        this.mediaConfigRepository = mediaConfigRepositoryProvider;
        this.appConfigRepository = appConfigRepositoryProvider;
        this.logUploader = logUploaderProvider;
        this.developerRepository = developerRepositoryProvider;
        this.weWorkManager = weWorkManagerProvider;
    }

    /**
     * Static form of the constructor that forwards all eight providers in the same order and
     * returns a new factory each time.
     */
    public static MineViewModelFactory create(Provider<Application> applicationProvider, Provider<CallEngine> appControllerProvider,
                                              Provider<UserRepository> userRepositoryProvider, Provider<MediaConfigRepository> mediaConfigRepositoryProvider,
                                              Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<LogUploader> logUploaderProvider,
                                              Provider<FeatureToggles> developerRepositoryProvider, Provider<LoginManager> weWorkManagerProvider) {
        return new MineViewModelFactory(applicationProvider, appControllerProvider, userRepositoryProvider, mediaConfigRepositoryProvider, appConfigRepositoryProvider, logUploaderProvider, developerRepositoryProvider, weWorkManagerProvider);
    }

    /**
     * Builds the view model from already resolved dependencies, bypassing the providers. The
     * arguments are positional and the compiler checks only their types, so this order must track
     * MineViewModel's constructor.
     */
    public static MineViewModel newInstance(Application application, CallEngine appController,
                                            UserRepository userRepository, MediaConfigRepository mediaConfigRepository,
                                            AppConfigRepository appConfigRepository, LogUploader logUploader,
                                            FeatureToggles developerRepository, LoginManager weWorkManager) {
        return new MineViewModel(application, appController, userRepository, mediaConfigRepository, appConfigRepository, logUploader, developerRepository, weWorkManager);
    }

    @Override
    public MineViewModel get() {
        // Each provider is called exactly once per get(), left to right from application to
        // weWorkManager; if one throws, the remaining providers are skipped and nothing is
        // returned.
        return newInstance(application.get(), appController.get(), userRepository.get(), mediaConfigRepository.get(), appConfigRepository.get(), logUploader.get(), developerRepository.get(), weWorkManager.get());
    }
}
