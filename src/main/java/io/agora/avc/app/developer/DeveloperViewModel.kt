/*
 * Backs a developer settings screen. Each setter logs the change, stores the toggle through
 * FeatureToggles or AppConfigRepository, and often copies it onto a CallEngine property. onResume
 * pushes the current environment flag, developer settings and DevConfig into three LiveData fields
 * for the screen to observe. A null toggle counts as false, except in setters that store the
 * negated value, where null is stored as true. Switching environment resets the stored config,
 * ends the app's other processes and relaunches the app.
 */
package io.agora.avc.app.developer

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.tencent.bugly.crashreport.CrashReport
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.base.AppViewModel
import io.agora.avc.bo.DevConfig
import io.agora.avc.bo.UserInfo
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.di.managers.LoginManager
import io.agora.avc.di.singletons.SpLiteDelegate
import io.agora.avc.api.AppConfigRepository
import io.agora.avc.api.FeatureToggles
import io.agora.logger.LogConverter
import io.agora.logger.Logger
import java.util.Optional
import javax.inject.Inject

class DeveloperViewModel @Inject constructor(
    application: Application,
    appController: CallEngine,
    private val appConfigRepository: AppConfigRepository,
    private val developerRepository: FeatureToggles,
    private val weWorkManager: Optional<LoginManager>,
    private val appEventBus: AppEventBus
) : AppViewModel(application, appController) {

    /**
     * These three fields are filled only in onResume, using postValue, so observers get the new
     * values on the main thread after the call.
     */
    val environmentChanged = MutableLiveData<Boolean>()
    val modelChangedEvent = MutableLiveData<DeveloperOptions>()
    val devConfigChangedEvent = MutableLiveData<DevConfig>()

    /**
     * Goes through the running processes that ActivityManager reports and kills every one except
     * the current process.
     */
    private fun killChildProcesses() {
        Logger.i(TAG, "call kill child process")

        val am = getApplication<MyApplication>().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (packageInfo in am.runningAppProcesses) {
            if (packageInfo.pid != Process.myPid()) {
                Logger.i(TAG, "kill process:${packageInfo.processName}")
                Process.killProcess(packageInfo.pid)
            }
        }
    }

    /**
     * This is the only setter here that also broadcasts the change, so bus listeners receive the
     * updated developer settings.
     */
    fun setVideoStats(visible: Boolean?) {
        Logger.i(TAG, "set video stats ${LogConverter.visible(visible ?: false)}")
        developerRepository.setReadOnly(visible ?: false)
        appController.shown = visible ?: false
        notifyDeveloperOptionsChanged()
    }

    fun setVideoRate(auto: Boolean?) {
        Logger.i(TAG, "set video rate ${LogConverter.visible(auto ?: false)}")
        developerRepository.setAuto(auto ?: false)
    }

    fun triggerJavaCrash() {
        Logger.e(TAG, "test java crash!")
        CrashReport.testJavaCrash()
    }

    /**
     * The current isTestServer() result is passed straight in, so a test server becomes release
     * and the reverse. Config and settings are reset first; other processes are then killed before
     * the relaunch, so none of them keeps running with the old environment.
     */
    fun changeEnvironment() {
        Logger.i(TAG, "change app environment")
        appConfigRepository.setReleaseEnvironment(appConfigRepository.isTestServer())
        appConfigRepository.resetConfig()
        appConfigRepository.resetSettings()
        killChildProcesses()
        AppUtils.relaunchApp(true)
    }

    /**
     * The negation is stored: true stores false, while false and null store true.
     */
    fun setLastMileTest(enabled: Boolean?) {
        Logger.i(TAG, "set last mile test ${LogConverter.enable(enabled?.not() ?: true)}")
        developerRepository.setShown(enabled?.not() ?: true)
    }

    fun setMediaBackgroundColor(changed: Boolean?) {
        Logger.i(TAG, "change media background color")
        developerRepository.setChanged(changed ?: false)
    }

    fun setRoomSecure(secure: Boolean?) {
        Logger.i(TAG, "set room secure ${LogConverter.enable(secure ?: false)}")
    }

    /**
     * true stores false and sets connected to false. false and null store true and set connected
     * to true.
     */
    fun setRtm(disconnected: Boolean?) {
        Logger.i(TAG, "set rtm ${LogConverter.connected(disconnected?.not() ?: true)}")
        developerRepository.setVisible(disconnected?.not() ?: true)
        if (disconnected == true) {
            appController.connected = false
        } else {
            appController.connected = true
        }
    }


    override fun onCreate() {
        super.onCreate()
    }

    override fun onResume() {
        super.onResume()
        environmentChanged.postValue(appConfigRepository.isEnvironmentChanged())
        modelChangedEvent.postValue(developerRepository.getDeveloperSettings())
        devConfigChangedEvent.postValue(appConfigRepository.getDevConfig())
    }

    /**
     * Inverted in the same way: true calls setMuted(false) and sets visible to false. null calls
     * setMuted(true) and sets visible to true.
     */
    fun setRtcDataChannel(enabled: Boolean?) {
        Logger.i(TAG, "set rtc dataChannel ${LogConverter.enable(enabled?.not() ?: true)}")
        developerRepository.setMuted(enabled?.not() ?: true)
        if (enabled == true) {
            appController.visible = false
        } else {
            appController.visible = true
        }
    }

    /**
     * true stores false and disables metadata. false and null store true and enable it.
     */
    fun setRtcMetadata(enabled: Boolean?) {
        Logger.i(TAG, "set rtc metadata ${LogConverter.enable(enabled?.not() ?: true)}")
        developerRepository.setEnabled(enabled?.not() ?: true)
        if (enabled == true) appController.setMetadataEnabled(false) else appController.setMetadataEnabled(
            true
        )
    }

    /**
     * Loads the whole DevConfig, changes only wifiAp and saves it back. The same flag is also
     * written to muted.
     */
    fun setWifiAp(opened: Boolean?) {
        Logger.i(TAG, "set wifiAp opened:$opened")
        val devConfig = appConfigRepository.getDevConfig()
        devConfig.wifiAp = opened ?: false
        appConfigRepository.saveDevConfig(devConfig)
        appController.muted = opened ?: false
    }

    /**
     * If the stored user-info JSON does not parse to a UserInfo, a toast is shown and neither
     * store is touched. When no LoginManager is present, only the remembered flag is saved.
     */
    fun loginWeWork(login: Boolean?) {
        Logger.i(TAG, "Log in to WeWork automatically,login:$login")
        val userInfo: UserInfo? = GsonUtils.fromJson(SpLiteDelegate.getUserInfoJson(), UserInfo::class.java)
        if (userInfo == null) {
            ToastUtils.showShort(getApplication<MyApplication>().getString(R.string.media_token_error))
            return
        }
        developerRepository.setRemember(login ?: false)
        weWorkManager.ifPresent { it.setLoggedIn(login ?: false) }
    }

    fun setNetworkEvaluation(enabled: Boolean?) {
        Logger.i(TAG, "change network evaluation:$enabled")
        developerRepository.setDebug(enabled ?: false)
        appController.open = enabled ?: false
    }


    /**
     * Posts a fresh snapshot of the settings, keyed by the ordinal of DEVELOPER_OPTIONS_EVENT.
     */
    fun notifyDeveloperOptionsChanged() {
        //开发者选项变化通知
        appEventBus.post(
            AppEvent2(
                AppEvent.DEVELOPER_OPTIONS_EVENT.ordinal,
                developerRepository.getDeveloperSettings()
            )
        )
    }

    fun setQualityReport(visible: Boolean?) {
        Logger.i(TAG, "set quality report ${LogConverter.visible(visible ?: false)}")
        developerRepository.setOpened(visible ?: false)
    }

    companion object {
        private const val TAG = "[VM][Developer]"
    }
}
