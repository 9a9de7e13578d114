package io.agora.avc

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.agora.avc.call.CallEngine
import io.agora.avc.di.component.DaggerAppComponent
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
        DaggerAppComponent.factory().create(this).inject(this)
        callEngine.startEngine(this, !BuildConfig.DEBUG, AssetFileUtils.getFileDir("Log").absolutePath)
        Logger.i(TAG, "application created")
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
