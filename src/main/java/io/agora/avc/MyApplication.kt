package io.agora.avc

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.agora.avc.api.RoomRepository
import io.agora.avc.api.UserRepository
import io.agora.avc.di.component.AppComponent
import io.agora.avc.di.component.DaggerAppComponent
import io.agora.avc.di.singletons.SpLite
import io.agora.avc.di.singletons.SpLiteDelegate
import io.agora.avc.call.CallEngine
import io.agora.avc.call.PhoneCallWatcher
import io.agora.avc.utils.AssetFileUtils
import io.agora.logger.Logger
import javax.inject.Inject

/**
 * The Application: builds the Dagger graph, starts the meeting engine, and hands out the
 * injectors of the activities, fragments and services that dagger.android injects.
 */
class MyApplication : Application(), HasAndroidInjector {

    companion object {
        private const val TAG = "[App]"

        private lateinit var instance: MyApplication

        @JvmStatic
        fun appContext(): Context = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun isConfigReady(): Boolean = instance.configReady
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var spLite: SpLite

    @Inject
    lateinit var users: UserRepository

    @Inject
    lateinit var rooms: RoomRepository

    /** The Dagger graph, for the parts the injectors don't reach. */
    lateinit var appComponent: AppComponent

    private val container = AppContainer()

    @Inject
    lateinit var callEngine: CallEngine

    /**
     * Set once the app config has been read, so the screens know the settings they show are
     * current.
     */
    @Volatile
    var configReady = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        appComponent = DaggerAppComponent.factory().create(this)
        appComponent.inject(this)
        SpLiteDelegate.setDelegate(spLite)
        callEngine.startEngine(this, !BuildConfig.DEBUG, AssetFileUtils.getFileDir("Log").absolutePath)
        // a phone call pauses the meeting's local media
        PhoneCallWatcher(this).registerWatcher()
        Logger.i(TAG, "application created")
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    fun getUserRepository(): UserRepository = users

    fun roomRepository(): RoomRepository = rooms

    fun getAppContainer(): AppContainer = container

    fun appContainer(): AppContainer = container
}
