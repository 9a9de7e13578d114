package io.agora.avc.repository.impl

import com.blankj.utilcode.util.GsonUtils
import io.agora.avc.api.AppConfigRepository
import io.agora.avc.bo.AppConfig
import io.agora.avc.bo.AppTips
import io.agora.avc.bo.AppVersion
import io.agora.avc.bo.DevConfig
import io.agora.avc.di.singletons.SpLite
import io.agora.avc.net.api.ApiService
import io.agora.frame.base.BaseModel
import io.agora.frame.data.IDataRepository
import io.agora.logger.LogConverter
import io.agora.logger.Logger
import io.reactivex.Observable
import javax.inject.Inject

/**
 * app config/version repository implement
 */
class AppConfigRepositoryImpl @Inject constructor(
    dataRepository: IDataRepository?,
    private val spLite: SpLite
) : BaseModel(dataRepository), AppConfigRepository {
    companion object {
        private const val TAG = "[Repository][appConfig]"
    }

    // ------ memory cache ------
    private var appVersion: AppVersion? = null
    /**
     * In-memory copy set by saveAppConfig2 and cleared by resetConfig; while it is null,
     * getAppConfig2 falls back to what spLite holds.
     */
    private var appConfig: AppConfig? = null
    private var devConfig: DevConfig? = null

    /**
     * Sends "android" as the platform argument, with the caller's version name, type and language,
     * through the Retrofit ApiService from BaseModel.
     */
    override fun fetchAppVersion(
        appVersionName: String,
        type: Int,
        language: String
    ): Observable<AppVersion> {
        return getRetrofitService(ApiService::class.java).getAppVersion(
            "android", appVersionName, type, language
        ).doOnNext {
            // The version is cached only in memory, never in spLite, so getAppVersion returns null
            // after a new instance is created until this Observable emits again. Like any
            // doOnNext, this runs only when a subscriber receives an item.
            appVersion = it
        }
    }

    override fun fetchAppConfig(
        appVersionName: String,
        type: Int,
        language: String
    ): Observable<AppConfig> {
        return getRetrofitService(ApiService::class.java).getAppConfig(
            "android", appVersionName, type, language
        ).doOnNext {
            // Routing the result through saveAppConfig2 updates both the memory field and the
            // persisted JSON in one step, so getAppConfig2 sees the new value at once.
            saveAppConfig2(it)
        }
    }

    /**
     * The memory field is assigned before persisting, so a null argument also empties the memory
     * cache and getAppConfig2 will then read from spLite.
     */
    override fun saveAppConfig2(_appConfig: AppConfig?) {
        appConfig = _appConfig
        // Stored as a JSON string; resetConfig later overwrites this slot with an empty string.
        spLite.setAppConfig(GsonUtils.toJson(_appConfig))
    }

    override fun saveLastVersion(value: String) {
        Logger.i(TAG, "save last version:$value")
        spLite.setLastVersion(value)
    }

    override fun saveRoomMode(mode: Int) {
        Logger.i(TAG, "save room mode:$mode")
        spLite.setRoomMode(mode)
    }

    override fun saveShowWelcome(value: Boolean) {
        Logger.i(TAG, "save show welcome:${LogConverter.visible(value)}")
        spLite.setShowWelcome(value)
    }

    override fun saveShowPrivacy(value: Boolean) {
        Logger.i(TAG, "save show privacy:$value")
        spLite.setShowPrivacy(value)
    }

    override fun savePictureMode(value: Boolean) {
        Logger.i(TAG, "save picture mode:${LogConverter.enable(value)}")
        spLite.setPictureMode(value)
    }

    override fun saveDeveloperMode(value: Boolean) {
        Logger.i(TAG, "save developer mode:${LogConverter.enable(value)}")
        spLite.setDeveloperMode(value)
    }

    override fun saveTestServer(value: Boolean) {
        Logger.i(TAG, "save test server:$value")
        spLite.setTestServer(value)
    }

    override fun getLastVersion(): String {
        // also logs the stored value and returns it unchanged; the other getters below follow the
        // same pattern.
        return spLite.getLastVersion().also {
            Logger.i(TAG, "get last version:$it")
        }
    }

    /**
     * Returns the config saveAppConfig2 kept in memory, else the JSON it stored in spLite.
     */
    override fun getAppConfig2(): AppConfig? {
        Logger.i(TAG, "get app config, (result has value):" + (appConfig != null))
        // A non-null memory value wins even if spLite holds something different, so the two can
        // only diverge if spLite is written elsewhere.
        return appConfig ?: spLite.appConfig
    }

    override fun getAppVersion(): AppVersion? {
        Logger.i(TAG, "get app ver, (result has value):" + (appVersion != null))
        // Has no persistent fallback, unlike getAppConfig2; callers must handle null until
        // fetchAppVersion has emitted.
        return appVersion
    }

    override fun isPrivacyShown(): Boolean {
        return spLite.isPrivacyShown().also {
            Logger.i(TAG, "privacy showed:$it")
        }
    }

    override fun getShowWelcome(): Boolean {
        return spLite.getShowWelcome().also {
            Logger.i(TAG, "get show welcome:${LogConverter.visible(it)}")
        }
    }

    override fun isDeveloperMode(): Boolean {
        return spLite.isDeveloperMode().also {
            Logger.i(TAG, "get developer mode:${LogConverter.enable(it)}")
        }
    }

    override fun isPictureMode(): Boolean {
        return spLite.isPictureMode().also {
            Logger.i(TAG, "get picture mode:${LogConverter.enable(it)}")
        }
    }

    override fun isTestServer(): Boolean {
        return spLite.isTestServer().also {
            Logger.i(TAG, "get is test server:$it")
        }
    }

    /**
     * The flag is inverted: release = true stores testServer = false, and release = false stores
     * testServer = true.
     */
    override fun setReleaseEnvironment(release: Boolean) = saveTestServer(!release)

    /**
     * Reports the test-server flag itself, so it returns true exactly when
     * setReleaseEnvironment(false) or saveTestServer(true) was the last write.
     */
    override fun isEnvironmentChanged(): Boolean = isTestServer()

    /**
     * Clears all three memory caches and blanks the stored app and dev config strings; tips, room
     * mode, theme, token and the boolean flags are left as they are.
     */
    override fun resetConfig() {
        Logger.i(TAG, "reset config")
        appConfig = null
        appVersion = null
        devConfig = null
        spLite.setAppConfig("")
        spLite.setDevConfig("")
    }

    override fun resetSettings() {
        Logger.i(TAG, "reset settings")
        // Does the same store call as clearToken, but logs a different message.
        spLite.clearToken()
    }

    override fun getRoomMode(): Int {
        return spLite.getRoomMode().also {
            Logger.i(TAG, "get room mode:$it")
        }
    }

    override fun saveAvcGuid(value: String) {
        Logger.i(TAG, "save avc guid:$value")
        spLite.setAvcGuid(value)
    }

    override fun getAvcGuid(): String {
        return spLite.getAvcGuid().also {
            Logger.i(TAG, "get avc guid:$it")
        }
    }

    override fun getAppTips(): AppTips? {
        return spLite.appTips.also {
            Logger.i(TAG, "get app tips:$it")
        }
    }

    /**
     * save app tips
     * @param appTips AppTips
     */
    override fun saveAppTips(appTips: AppTips) {
        Logger.i(TAG, "save app tips:$appTips")
        spLite.appTips = appTips
    }

    override fun saveUpgradeNotice(value: String) {
        Logger.i(TAG, "save upgrade notice:$value")
        spLite.setUpgradeNotice(value)
    }

    override fun getUpgradeNotice(): String {
        return spLite.getUpgradeNotice().also {
            Logger.i(TAG, "get upgrade notice:$it")
        }
    }

    override fun saveDevConfig(config: DevConfig) {
        // Persisted only; the devConfig field is not updated here, and getDevConfig reads spLite
        // directly.
        spLite.setDevConfig(GsonUtils.toJson(config))
        Logger.i(TAG, "save dev config:$config")
    }

    override fun getDevConfig(): DevConfig {
        // Never returns null: when spLite yields no dev config, for example after resetConfig, a
        // default-constructed DevConfig is returned and not saved.
        return spLite.devConfig?: DevConfig()
    }

    override fun saveDarkTheme(value: Int) {
        // Only the value 2 is logged as "yes"; any other value, such as 0 or 1, is logged as "no",
        // while the raw number is what gets stored.
        Logger.i(TAG, "save dark theme:${if (value == 2) "yes" else "no"}")
        spLite.setDarkTheme(value)
    }

    override fun getDarkTheme(): Int {
        return spLite.getDarkTheme().also {
            Logger.i(TAG, "get dark theme:${if (it == 2) "yes" else "no"}")
        }
    }

    override fun saveRtcParameters(value: Set<String>) {
        Logger.i(TAG, "save rtc parameters:$value")
        spLite.setRtcParameters(value)
    }

    override fun getRtcParameters(): Set<String> {
        return spLite.getRtcParameters().also {
            Logger.i(TAG, "get rtc parameters:$it")
        }
    }

    /**
     * resetConfig does not touch tips, so this is the only method here that removes them.
     */
    override fun clearAppTips() {
        Logger.i(TAG, "clear app tips")
        spLite.clearAppTips()
    }

    override fun clearToken() {
        Logger.i(TAG, "clear token")
        spLite.clearToken()
    }
}
