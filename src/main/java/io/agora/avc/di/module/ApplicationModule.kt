package io.agora.avc.di.module

import android.app.Application
import android.content.Context
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import io.agora.avc.api.AppConfigRepository
import io.agora.avc.api.ChatRepository
import io.agora.avc.api.RoomRepository
import io.agora.avc.api.UserRepository
import io.agora.avc.di.initializers.AppUpgradeManager
import io.agora.avc.di.initializers.AppUpgradeManager2
import io.agora.avc.di.singletons.AppService
import io.agora.avc.di.singletons.SpLite
import io.agora.avc.inject.app.StatisticsManager
import io.agora.avc.inject.log.LogUploader
import io.agora.avc.inject.log.LogUploaderImpl
import io.agora.avc.interceptor.LoggingInterceptor
import io.agora.avc.interceptor.MetricsInterceptor
import io.agora.avc.interceptor.TokenInterceptor
import io.agora.avc.interceptor.UploadRedirectInterceptor
import io.agora.avc.repository.impl.AppConfigRepositoryImpl
import io.agora.avc.repository.impl.ChatRepositoryImpl
import io.agora.avc.repository.impl.RoomRepositoryImpl
import io.agora.avc.repository.impl.UserRepositoryImpl
import io.agora.avc.url.ServerUrls
import io.agora.frame.data.DataRepository
import io.agora.frame.data.IDataRepository
import io.agora.avc.call.AppController
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEventBus2
import io.agora.avc.call.view.CallUi
import io.agora.avc.call.view.VlrClientImp
import javax.inject.Singleton

/**
 * The app-wide bindings: each interface the screens and managers ask for, bound to its
 * implementation.
 */
@Module
abstract class ApplicationModule {

    @Binds
    abstract fun bindContext(application: Application): Context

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

    @Binds
    abstract fun bindChatRepository(repository: ChatRepositoryImpl): ChatRepository

    @Singleton
    @Binds
    abstract fun bindLogUploader(uploader: LogUploaderImpl): LogUploader

    @Singleton
    @Binds
    abstract fun bindAppUpgradeManager(manager: AppUpgradeManager2): AppUpgradeManager

    @Binds
    @Singleton
    abstract fun bindCallUi(client: VlrClientImp): CallUi

    @Binds
    @Singleton
    abstract fun bindAppEventBus(bus: AppEventBus2): AppEventBus

    @Binds
    abstract fun bindCallEngine(controller: AppController): CallEngine

    companion object {
        /**
         * The account service: base URL from ServerUrls (the serverUrl setting when set), the
         * signed-in user's token on every request.
         */
        @Singleton
        @Provides
        fun provideDataRepository(statistics: StatisticsManager, users: Lazy<UserRepository>): IDataRepository =
            DataRepository(
                { ServerUrls.baseUrl },
                listOf(
                    MetricsInterceptor(statistics),
                    UploadRedirectInterceptor(),
                    LoggingInterceptor(),
                    TokenInterceptor { users.get().getUserInfo()?.token }
                )
            )
    }
}
