/*
 * Supplies MeetingViewModel instances to Dagger from nine stored providers, one per constructor
 * dependency. Construction, whether through the constructor or the static create(), only records
 * the providers. get() then resolves each one and hands the results to newInstance(), which calls
 * the MeetingViewModel constructor, so every get() yields a new view model.
 */
package io.agora.avc.app.meeting;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.AppConfigRepository;
import io.agora.avc.api.ChatRepository;
import io.agora.avc.api.FeatureToggles;
import io.agora.avc.api.RoomRepository;
import io.agora.avc.call.CallEngine;
import io.agora.avc.inject.playback.NoticeManager;
import io.agora.avc.inject.problem.AudioDumper;
import io.agora.avc.inject.session.VideoRatingController;

import javax.inject.Provider;

@DaggerGenerated
public final class MeetingViewModelFactory implements Factory<MeetingViewModel> {
    private final Provider<Application> application;
    /**
     * appController holds a CallEngine provider, developerRepository a FeatureToggles provider and
     * videoRatingManager a VideoRatingController provider; the same-named parameters of create()
     * and newInstance() carry the same types.
     */
    private final Provider<CallEngine> appController;
    private final Provider<RoomRepository> roomRepository;
    private final Provider<ChatRepository> chatRepository;
    private final Provider<VideoRatingController> videoRatingManager;
    private final Provider<AudioDumper> audioDumper;
    private final Provider<FeatureToggles> developerRepository;
    private final Provider<NoticeManager> noticeManager;
    private final Provider<AppConfigRepository> appConfigRepository;

    /**
     * Keeps the providers unresolved and unchecked; a null one fails only when get() reaches it,
     * with a NullPointerException.
     */
    public MeetingViewModelFactory(Provider<Application> applicationProvider, Provider<CallEngine> appControllerProvider,
                                   Provider<RoomRepository> roomRepositoryProvider, Provider<ChatRepository> chatRepositoryProvider,
                                   Provider<VideoRatingController> videoRatingManagerProvider, Provider<AudioDumper> audioDumperProvider,
                                   Provider<FeatureToggles> developerRepositoryProvider, Provider<NoticeManager> noticeManagerProvider,
                                   Provider<AppConfigRepository> appConfigRepositoryProvider) {
        this.application = applicationProvider;
        this.appController = appControllerProvider;
        this.roomRepository = roomRepositoryProvider;
        this.chatRepository = chatRepositoryProvider;
        this.videoRatingManager = videoRatingManagerProvider;
        this.audioDumper = audioDumperProvider;
        this.developerRepository = developerRepositoryProvider;
        this.noticeManager = noticeManagerProvider;
        this.appConfigRepository = appConfigRepositoryProvider;
    }

    /**
     * Static equivalent of the constructor: forwards all nine providers unchanged and in the same
     * order, returning a new factory per call.
     */
    public static MeetingViewModelFactory create(Provider<Application> applicationProvider, Provider<CallEngine> appControllerProvider,
                                                 Provider<RoomRepository> roomRepositoryProvider, Provider<ChatRepository> chatRepositoryProvider,
                                                 Provider<VideoRatingController> videoRatingManagerProvider, Provider<AudioDumper> audioDumperProvider,
                                                 Provider<FeatureToggles> developerRepositoryProvider, Provider<NoticeManager> noticeManagerProvider,
                                                 Provider<AppConfigRepository> appConfigRepositoryProvider) {
        return new MeetingViewModelFactory(
                applicationProvider, appControllerProvider, roomRepositoryProvider, chatRepositoryProvider, videoRatingManagerProvider,
                audioDumperProvider, developerRepositoryProvider, noticeManagerProvider, appConfigRepositoryProvider
        );
    }

    /**
     * Takes already resolved dependencies and needs no providers, so a MeetingViewModel can be
     * built directly from supplied instances. Arguments reach the constructor by position, with
     * the compiler checking only their types, so this order has to follow MeetingViewModel's
     * constructor.
     */
    public static MeetingViewModel newInstance(Application application, CallEngine appController,
                                               RoomRepository roomRepository, ChatRepository chatRepository,
                                               VideoRatingController videoRatingManager, AudioDumper audioDumper,
                                               FeatureToggles developerRepository, NoticeManager noticeManager,
                                               AppConfigRepository appConfigRepository) {
        return new MeetingViewModel(
                application, appController, roomRepository, chatRepository, videoRatingManager,
                audioDumper, developerRepository, noticeManager, appConfigRepository
        );
    }

    @Override
    public MeetingViewModel get() {
        // Providers are called once each, left to right in argument order from application to
        // appConfigRepository; an exception from one stops the rest and no view model is returned.
        return newInstance(
                application.get(), appController.get(), roomRepository.get(), chatRepository.get(),
                videoRatingManager.get(), audioDumper.get(), developerRepository.get(), noticeManager.get(),
                appConfigRepository.get()
        );
    }
}
