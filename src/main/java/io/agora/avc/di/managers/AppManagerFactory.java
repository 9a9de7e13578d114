/*
 * Dagger factory for AppManager, which depends on eight collaborators: data, user, room and
 * app-config repositories, feature toggles, an event bus, a notice manager and a call engine. The
 * constructor only stores one Provider per collaborator. Each get() resolves all eight and passes
 * them to newInstance in the AppManager constructor's parameter order. newInstance can also be
 * called directly when the caller already holds the dependencies.
 */
package io.agora.avc.di.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.AppConfigRepository;
import io.agora.avc.api.FeatureToggles;
import io.agora.avc.api.RoomRepository;
import io.agora.avc.api.UserRepository;
import io.agora.avc.call.CallEngine;
import io.agora.avc.call.event.AppEventBus;
import io.agora.avc.inject.playback.NoticeManager;
import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AppManagerFactory implements Factory<AppManager> {
    private final Provider<IDataRepository> dataRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    /**
     * Despite its name, this provider yields FeatureToggles, which become the third constructor
     * argument.
     */
    private final Provider<FeatureToggles> developerRepositoryProvider;
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;
    private final Provider<AppEventBus> appEventBusProvider;
    private final Provider<NoticeManager> noticeManagerProvider;
    private final Provider<RoomRepository> roomRepositoryProvider;
    /**
     * Yields the CallEngine that is passed as the last AppManager constructor argument.
     */
    private final Provider<CallEngine> appControllerProvider;

    /**
     * Only stores the providers; nothing is resolved here, so no dependency is created until get()
     * runs.
     */
    public AppManagerFactory(Provider<IDataRepository> dataRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<FeatureToggles> developerRepositoryProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<AppEventBus> appEventBusProvider, Provider<NoticeManager> noticeManagerProvider, Provider<RoomRepository> roomRepositoryProvider, Provider<CallEngine> appControllerProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.developerRepositoryProvider = developerRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.appEventBusProvider = appEventBusProvider;
        this.noticeManagerProvider = noticeManagerProvider;
        this.roomRepositoryProvider = roomRepositoryProvider;
        this.appControllerProvider = appControllerProvider;
    }

    /**
     * Each call resolves every provider in constructor order and builds a new AppManager; any
     * sharing of the dependencies comes from how the individual providers behave.
     */
    @Override
    public AppManager get() {
        return newInstance(dataRepositoryProvider.get(), userRepositoryProvider.get(), developerRepositoryProvider.get(), appConfigRepositoryProvider.get(), appEventBusProvider.get(), noticeManagerProvider.get(), roomRepositoryProvider.get(), appControllerProvider.get());
    }

    public static AppManagerFactory create(Provider<IDataRepository> dataRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<FeatureToggles> developerRepositoryProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<AppEventBus> appEventBusProvider, Provider<NoticeManager> noticeManagerProvider, Provider<RoomRepository> roomRepositoryProvider, Provider<CallEngine> appControllerProvider) {
        return new AppManagerFactory(dataRepositoryProvider, userRepositoryProvider, developerRepositoryProvider, appConfigRepositoryProvider, appEventBusProvider, noticeManagerProvider, roomRepositoryProvider, appControllerProvider);
    }

    /**
     * Argument order must match the AppManager constructor exactly, because get() and any direct
     * caller pass the eight values positionally.
     */
    public static AppManager newInstance(IDataRepository dataRepository, UserRepository userRepository, FeatureToggles developerRepository, AppConfigRepository appConfigRepository, AppEventBus appEventBus, NoticeManager noticeManager, RoomRepository roomRepository, CallEngine appController) {
        return new AppManager(dataRepository, userRepository, developerRepository, appConfigRepository, appEventBus, noticeManager, roomRepository, appController);
    }
}
