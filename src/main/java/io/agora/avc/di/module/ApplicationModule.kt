/*
 * Maps the interfaces used across the app to their implementations with @Binds, and provides the
 * network data repository from the companion object. A binding marked @Singleton yields one
 * instance per component. An unscoped binding delegates to the implementation's own binding, so it
 * is shared only if that class carries a scope. LoginManager can also be requested as Optional
 * through @BindsOptionalOf, and that Optional is present because bindLoginManager binds it.
 */
package io.agora.avc.di.module

import android.app.Application
import android.content.Context
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Lazy
import dagger.Module
import dagger.Provides
import io.agora.avc.api.AppConfigRepository
import io.agora.avc.api.FeatureToggles
import io.agora.avc.api.IssueRepository
import io.agora.avc.api.ChatRepository
import io.agora.avc.api.RoomRepository
import io.agora.avc.api.UserRepository
import io.agora.avc.di.initializers.AppUpgradeManager
import io.agora.avc.di.managers.LoginManager
import io.agora.avc.di.initializers.AppUpgradeManagerImpl
import io.agora.avc.di.managers.AppManager
import io.agora.avc.di.singletons.AppService
import io.agora.avc.di.singletons.SpLite
import io.agora.avc.di.factories.CachedPinyinConverter
import io.agora.avc.di.factories.PinyinConverter
import io.agora.avc.inject.app.EventReporter
import io.agora.avc.inject.app.StatisticsManager
import io.agora.avc.inject.data.AudioScoringManager
import io.agora.avc.inject.session.VideoRatingController
import io.agora.avc.inject.session.VideoRatingManager
import io.agora.avc.inject.data.AudioScoringUploader
import io.agora.avc.inject.developer.QualityManager
import io.agora.avc.inject.developer.QualityManagerImpl
import io.agora.avc.inject.log.LogUploader
import io.agora.avc.inject.log.LogUploaderImpl
import io.agora.avc.inject.report.BugReporter
import io.agora.avc.inject.problem.AudioDumper
import io.agora.avc.inject.problem.ProblemHandler
import io.agora.avc.inject.report.ProblemReporter
import io.agora.avc.interceptor.LoggingInterceptor
import io.agora.avc.interceptor.MetricsInterceptor
import io.agora.avc.interceptor.TokenInterceptor
import io.agora.avc.interceptor.UploadRedirectInterceptor
import io.agora.avc.repository.impl.AppConfigRepositoryImpl
import io.agora.avc.repository.impl.DeveloperRepositoryImpl
import io.agora.avc.repository.impl.ProblemRepositoryImpl
import io.agora.avc.repository.impl.ChatRepositoryImpl
import io.agora.avc.repository.impl.RoomRepositoryImpl
import io.agora.avc.repository.impl.UserRepositoryImpl
import io.agora.avc.url.ServerUrls
import io.agora.frame.data.DataRepository
import io.agora.frame.data.IDataRepository
import io.agora.avc.call.AppController
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEventBusImpl
import io.agora.avc.call.view.CallUi
import io.agora.avc.call.view.VlrClientImp
import javax.inject.Singleton

/**
 * The app-wide bindings: each interface the screens and managers ask for, bound to its
 * implementation.
 */
@Module
abstract class ApplicationModule {

    /**
     * Context requests receive the Application, so nothing injected with a Context holds an
     * activity.
     */
    @Binds
    abstract fun bindContext(application: Application): Context

    /**
     * One AppService, holding one SharedPreferences handle, backs every SpLite request.
     */
    @Singleton
    @Binds
    abstract fun bindSpLite(spLite: AppService): SpLite

    @Singleton
    @Binds
    abstract fun bindUserRepository(repository: UserRepositoryImpl): UserRepository

    @Singleton
    @Binds
    abstract fun bindAppConfigRepository(repository: AppConfigRepositoryImpl): AppConfigRepository

    @Singleton
    @Binds
    abstract fun bindRoomRepository(repository: RoomRepositoryImpl): RoomRepository

    /**
     * Unscoped: each injection gets a new ChatRepositoryImpl unless that class declares a scope
     * itself.
     */
    @Binds
    abstract fun bindChatRepository(repository: ChatRepositoryImpl): ChatRepository

    @Singleton
    @Binds
    abstract fun bindIssueRepository(repository: ProblemRepositoryImpl): IssueRepository

    @Singleton
    @Binds
    abstract fun bindFeatureToggles(repository: DeveloperRepositoryImpl): FeatureToggles

    @Singleton
    @Binds
    abstract fun bindQualityManager(manager: QualityManagerImpl): QualityManager

    /**
     * Unscoped, as are the audio dumper and event reporter bindings below; sharing depends on the
     * implementation classes.
     */
    @Binds
    abstract fun bindBugReporter(reporter: ProblemReporter): BugReporter

    @Binds
    abstract fun bindAudioDumper(handler: ProblemHandler): AudioDumper

    @Binds
    abstract fun bindEventReporter(manager: StatisticsManager): EventReporter

    /** One cache of names' pinyin for the attendees search. */
    @Singleton
    @Binds
    abstract fun bindPinyinConverter(converter: CachedPinyinConverter): PinyinConverter

    @Binds
    abstract fun bindAudioScoringManager(uploader: AudioScoringUploader): AudioScoringManager

    /** One rating at a time: the room menu starts and ends the same one. */
    @Binds
    @Singleton
    abstract fun bindVideoRatingController(manager: VideoRatingManager): VideoRatingController

    @Singleton
    @Binds
    abstract fun bindLogUploader(uploader: LogUploaderImpl): LogUploader

    @Binds
    abstract fun bindLinkManager(manager: io.agora.avc.inject.room.LinkManagerImpl): io.agora.avc.inject.room.LinkManager

    @Singleton
    @Binds
    abstract fun bindAppUpgradeManager(manager: AppUpgradeManagerImpl): AppUpgradeManager

    @Binds
    @Singleton
    abstract fun bindCallUi(client: VlrClientImp): CallUi

    /**
     * One bus per component, so AppManager's subscription and posts made through any other
     * injected AppEventBus meet on the same instance.
     */
    @Binds
    @Singleton
    abstract fun bindAppEventBus(bus: AppEventBusImpl): AppEventBus

    /**
     * Unscoped; AppManager receives its CallEngine through this binding.
     */
    @Binds
    abstract fun bindCallEngine(controller: AppController): CallEngine

    @Binds
    abstract fun bindLoginManager(manager: AppManager): LoginManager

    /** The developer options take the login manager as optional. */
    @BindsOptionalOf
    abstract fun optionalLoginManager(): LoginManager

    companion object {
        /**
         * The account service: base URL from ServerUrls (the serverUrl setting when set), the
         * signed-in user's token on every request.
         */
        @Singleton
        @Provides
        fun provideDataRepository(statistics: StatisticsManager, users: Lazy<UserRepository>,
                                  application: Application): IDataRepository =
            DataRepository(
                { ServerUrls.baseUrl },
                listOf(
                    MetricsInterceptor(statistics),
                    UploadRedirectInterceptor(),
                    LoggingInterceptor(),
                    TokenInterceptor { users.get().getUserInfo()?.token }
                ),
                application
            )
    }
}
