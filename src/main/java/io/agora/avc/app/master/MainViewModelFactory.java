/*
 * Supplies MainViewModel instances to Dagger by holding fifteen providers, one per constructor
 * dependency, and resolving them only when get() is called. The constructor and the static
 * create() both just store the providers, so nothing is fetched at factory construction. get()
 * pulls one value from every provider and passes them positionally through newInstance(), the only
 * place the MainViewModel constructor is called, so each get() builds a new view model.
 */
package io.agora.avc.app.master;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.AppConfigRepository;
import io.agora.avc.api.RoomRepository;
import io.agora.avc.api.UserRepository;
import io.agora.avc.call.CallEngine;
import io.agora.avc.call.event.AppEventBus;
import io.agora.avc.di.initializers.AppUpgradeManager;
import io.agora.avc.di.managers.LoginManager;
import io.agora.avc.inject.app.EventReporter;
import io.agora.avc.inject.developer.QualityManager;
import io.agora.avc.inject.log.LogUploader;
import io.agora.avc.inject.problem.AudioDumper;
import io.agora.avc.inject.report.BugReporter;
import io.agora.avc.inject.room.LinkManager;
import io.agora.avc.inject.session.VideoRatingController;

import javax.inject.Provider;

@DaggerGenerated
public final class MainViewModelFactory implements Factory<MainViewModel> {
    /**
     * Each field keeps the provider, not a resolved value, so dependencies are looked up again on
     * every get(); whether that yields shared or fresh objects is decided by the providers
     * themselves.
     */
    private final Provider<Application> application;
    /**
     * Field names do not always match their types: appController holds a CallEngine provider,
     * weWorkManager a LoginManager, videoRatingManager a VideoRatingController and biManager an
     * EventReporter; the parameter names of create() and newInstance() follow the same pattern.
     */
    private final Provider<CallEngine> appController;
    private final Provider<UserRepository> userRepository;
    private final Provider<RoomRepository> roomRepository;
    private final Provider<AppConfigRepository> appConfigRepository;
    private final Provider<LinkManager> linkManager;
    private final Provider<LogUploader> logUploader;
    private final Provider<QualityManager> qualityManager;
    private final Provider<LoginManager> weWorkManager;
    private final Provider<VideoRatingController> videoRatingManager;
    private final Provider<BugReporter> bugReporter;
    private final Provider<EventReporter> biManager;
    private final Provider<AppEventBus> appEventBus;
    private final Provider<AppUpgradeManager> appUpgradeManager;
    private final Provider<AudioDumper> audioDumper;

    /**
     * Stores the fifteen providers without null checks; a null provider only surfaces as a
     * NullPointerException when get() calls it.
     */
    public MainViewModelFactory(Provider<Application> applicationProvider, Provider<CallEngine> appControllerProvider,
                                Provider<UserRepository> userRepositoryProvider, Provider<RoomRepository> roomRepositoryProvider,
                                Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<LinkManager> linkManagerProvider,
                                Provider<LogUploader> logUploaderProvider, Provider<QualityManager> qualityManagerProvider,
                                Provider<LoginManager> weWorkManagerProvider, Provider<VideoRatingController> videoRatingManagerProvider,
                                Provider<BugReporter> bugReporterProvider, Provider<EventReporter> biManagerProvider,
                                Provider<AppEventBus> appEventBusProvider, Provider<AppUpgradeManager> appUpgradeManagerProvider,
                                Provider<AudioDumper> audioDumperProvider) {
        this.application = applicationProvider;
        this.appController = appControllerProvider;
        this.userRepository = userRepositoryProvider;
        this.roomRepository = roomRepositoryProvider;
        this.appConfigRepository = appConfigRepositoryProvider;
        this.linkManager = linkManagerProvider;
        this.logUploader = logUploaderProvider;
        this.qualityManager = qualityManagerProvider;
        this.weWorkManager = weWorkManagerProvider;
        this.videoRatingManager = videoRatingManagerProvider;
        this.bugReporter = bugReporterProvider;
        this.biManager = biManagerProvider;
        this.appEventBus = appEventBusProvider;
        this.appUpgradeManager = appUpgradeManagerProvider;
        this.audioDumper = audioDumperProvider;
    }

    /**
     * Static wrapper that forwards every provider, in the same order, to the constructor and
     * returns a new factory on each call.
     */
    public static MainViewModelFactory create(Provider<Application> applicationProvider, Provider<CallEngine> appControllerProvider,
                                              Provider<UserRepository> userRepositoryProvider, Provider<RoomRepository> roomRepositoryProvider,
                                              Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<LinkManager> linkManagerProvider,
                                              Provider<LogUploader> logUploaderProvider, Provider<QualityManager> qualityManagerProvider,
                                              Provider<LoginManager> weWorkManagerProvider, Provider<VideoRatingController> videoRatingManagerProvider,
                                              Provider<BugReporter> bugReporterProvider, Provider<EventReporter> biManagerProvider,
                                              Provider<AppEventBus> appEventBusProvider, Provider<AppUpgradeManager> appUpgradeManagerProvider,
                                              Provider<AudioDumper> audioDumperProvider) {
        // Passes the providers through unchanged; no provider is called here.
        return new MainViewModelFactory(
                applicationProvider, appControllerProvider, userRepositoryProvider, roomRepositoryProvider,
                appConfigRepositoryProvider, linkManagerProvider, logUploaderProvider, qualityManagerProvider,
                weWorkManagerProvider, videoRatingManagerProvider, bugReporterProvider, biManagerProvider,
                appEventBusProvider, appUpgradeManagerProvider, audioDumperProvider
        );
    }

    /**
     * Builds the view model from already resolved dependencies with no providers involved, so it
     * can be called directly with supplied instances. Each argument reaches the MainViewModel
     * constructor by position and the compiler checks only types, so the parameter order here must
     * track that constructor's order.
     */
    public static MainViewModel newInstance(Application application, CallEngine appController,
                                            UserRepository userRepository, RoomRepository roomRepository,
                                            AppConfigRepository appConfigRepository, LinkManager linkManager,
                                            LogUploader logUploader, QualityManager qualityManager,
                                            LoginManager weWorkManager, VideoRatingController videoRatingManager,
                                            BugReporter bugReporter, EventReporter biManager,
                                            AppEventBus appEventBus, AppUpgradeManager appUpgradeManager,
                                            AudioDumper audioDumper) {
        return new MainViewModel(
                application, appController, userRepository, roomRepository, appConfigRepository,
                linkManager, logUploader, qualityManager, weWorkManager, videoRatingManager,
                bugReporter, biManager, appEventBus, appUpgradeManager, audioDumper
        );
    }

    @Override
    public MainViewModel get() {
        // Java evaluates these arguments left to right, so the providers are called in field order
        // from application to audioDumper; if any provider throws, the later ones are not called
        // and no view model is created.
        return newInstance(
                application.get(), appController.get(), userRepository.get(), roomRepository.get(),
                appConfigRepository.get(), linkManager.get(), logUploader.get(), qualityManager.get(),
                weWorkManager.get(), videoRatingManager.get(), bugReporter.get(), biManager.get(),
                appEventBus.get(), appUpgradeManager.get(), audioDumper.get()
        );
    }
}
