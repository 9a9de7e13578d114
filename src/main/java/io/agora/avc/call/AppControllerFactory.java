/*
 * Builds AppController objects for dependency injection. The twelve providers given to create or
 * the constructor are kept unchanged. Each get() asks every provider for a value, in
 * constructor-parameter order, and hands the results to newInstance, which calls the AppController
 * constructor directly. Nothing is cached here, so each get() yields a new AppController; whether
 * the dependencies themselves are shared depends only on how each provider was bound. newInstance
 * can also be called on its own when all twelve objects are already at hand.
 */
package io.agora.avc.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.AppConfigRepository;
import io.agora.avc.api.ChatRepository;
import io.agora.avc.api.IssueRepository;
import io.agora.avc.api.RoomRepository;
import io.agora.avc.api.UserRepository;
import io.agora.avc.call.event.AppEventBus;
import io.agora.avc.call.view.CallUi;
import io.agora.avc.di.services.TimeManager;
import io.agora.avc.di.singletons.SpLite;
import io.agora.avc.inject.developer.QualityManager;
import io.agora.avc.inject.log.LogUploader;
import io.agora.avc.inject.playback.NoticeManager;

import javax.inject.Provider;

@DaggerGenerated
public final class AppControllerFactory implements Factory<AppController> {
    /**
     * The twelve provider fields are final, set once in the constructor and read only in get().
     * They hold providers rather than values, so no dependency is resolved until get() runs.
     */
    private final Provider<CallUi> vlrClientProvider;
    private final Provider<AppEventBus> appEventBusProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<RoomRepository> roomRepositoryProvider;
    private final Provider<ChatRepository> chatRepositoryProvider;
    private final Provider<TimeManager> timeManagerProvider;
    private final Provider<QualityManager> qualityManagerProvider;
    private final Provider<NoticeManager> noticeManagerProvider;
    private final Provider<LogUploader> logUploaderProvider;
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;
    /**
     * Typed IssueRepository despite its name; the value it supplies becomes the eleventh
     * AppController constructor argument.
     */
    private final Provider<IssueRepository> problemRepositoryProvider;
    private final Provider<SpLite> spLiteProvider;

    /**
     * Stores the providers as given, without calling them or checking for null. A null provider
     * shows up only as a NullPointerException once get() reaches it.
     */
    public AppControllerFactory(Provider<CallUi> vlrClientProvider,
                       Provider<AppEventBus> appEventBusProvider,
                       Provider<UserRepository> userRepositoryProvider,
                       Provider<RoomRepository> roomRepositoryProvider,
                       Provider<ChatRepository> chatRepositoryProvider,
                       Provider<TimeManager> timeManagerProvider,
                       Provider<QualityManager> qualityManagerProvider,
                       Provider<NoticeManager> noticeManagerProvider,
                       Provider<LogUploader> logUploaderProvider,
                       Provider<AppConfigRepository> appConfigRepositoryProvider,
                       Provider<IssueRepository> problemRepositoryProvider,
                       Provider<SpLite> spLiteProvider) {
        this.vlrClientProvider = vlrClientProvider;
        this.appEventBusProvider = appEventBusProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.roomRepositoryProvider = roomRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.timeManagerProvider = timeManagerProvider;
        this.qualityManagerProvider = qualityManagerProvider;
        this.noticeManagerProvider = noticeManagerProvider;
        this.logUploaderProvider = logUploaderProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.problemRepositoryProvider = problemRepositoryProvider;
        this.spLiteProvider = spLiteProvider;
    }

    /**
     * Only forwards to the constructor, so each call returns a separate factory. Because the
     * factory keeps no other state, two factories built from the same providers behave the same.
     */
    public static AppControllerFactory create(Provider<CallUi> vlrClientProvider,
                                     Provider<AppEventBus> appEventBusProvider,
                                     Provider<UserRepository> userRepositoryProvider,
                                     Provider<RoomRepository> roomRepositoryProvider,
                                     Provider<ChatRepository> chatRepositoryProvider,
                                     Provider<TimeManager> timeManagerProvider,
                                     Provider<QualityManager> qualityManagerProvider,
                                     Provider<NoticeManager> noticeManagerProvider,
                                     Provider<LogUploader> logUploaderProvider,
                                     Provider<AppConfigRepository> appConfigRepositoryProvider,
                                     Provider<IssueRepository> problemRepositoryProvider,
                                     Provider<SpLite> spLiteProvider) {
        return new AppControllerFactory(vlrClientProvider,
                appEventBusProvider,
                userRepositoryProvider,
                roomRepositoryProvider,
                chatRepositoryProvider,
                timeManagerProvider,
                qualityManagerProvider,
                noticeManagerProvider,
                logUploaderProvider,
                appConfigRepositoryProvider,
                problemRepositoryProvider,
                spLiteProvider);
    }

    /**
     * Builds an AppController straight from ready objects, passing them in the order received.
     * get() relies on it, and code already holding all twelve dependencies can call it to bypass
     * the providers.
     */
    public static AppController newInstance(CallUi vlrClient,
                                            AppEventBus appEventBus,
                                            UserRepository userRepository,
                                            RoomRepository roomRepository,
                                            ChatRepository chatRepository,
                                            TimeManager timeManager,
                                            QualityManager qualityManager,
                                            NoticeManager noticeManager,
                                            LogUploader logUploader,
                                            AppConfigRepository appConfigRepository,
                                            IssueRepository problemRepository,
                                            SpLite spLite) {
        return new AppController(vlrClient,
                appEventBus,
                userRepository,
                roomRepository,
                chatRepository,
                timeManager,
                qualityManager,
                noticeManager,
                logUploader,
                appConfigRepository,
                problemRepository,
                spLite);
    }

    /**
     * Not cached: every call asks each provider again and constructs a new AppController.
     */
    @Override
    public AppController get() {
        // Java evaluates arguments left to right, so if one provider's get() throws, the later
        // providers are never asked and no AppController is built. Example: if timeManagerProvider
        // fails, the five providers before it have already produced values, and the six after it
        // are not called.
        return newInstance(vlrClientProvider.get(),
                appEventBusProvider.get(),
                userRepositoryProvider.get(),
                roomRepositoryProvider.get(),
                chatRepositoryProvider.get(),
                timeManagerProvider.get(),
                qualityManagerProvider.get(),
                noticeManagerProvider.get(),
                logUploaderProvider.get(),
                appConfigRepositoryProvider.get(),
                problemRepositoryProvider.get(),
                spLiteProvider.get());
    }
}
