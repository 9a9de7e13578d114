package io.agora.avc.api

import io.agora.avc.bo.AppConfig
import io.agora.avc.bo.AppTips
import io.agora.avc.bo.AppVersion
import io.agora.avc.bo.DevConfig
import io.reactivex.Observable

/**
 * The app config and published versions from the service, and the app-wide settings in SpLite.
 */
interface AppConfigRepository {
    fun fetchAppVersion(appVersionName: String, type: Int, language: String): Observable<AppVersion>
    fun fetchAppConfig(appVersionName: String, type: Int, language: String): Observable<AppConfig>
    fun saveAppConfig2(_appConfig: AppConfig?)
    fun getAppConfig2(): AppConfig?
    fun getAppVersion(): AppVersion?
    fun saveLastVersion(value: String)
    fun getLastVersion(): String
    fun saveRoomMode(mode: Int)
    fun getRoomMode(): Int
    fun saveShowWelcome(value: Boolean)
    fun getShowWelcome(): Boolean
    fun saveShowPrivacy(value: Boolean)
    fun isPrivacyShown(): Boolean
    fun savePictureMode(value: Boolean)
    fun isPictureMode(): Boolean
    fun saveDeveloperMode(value: Boolean)
    fun isDeveloperMode(): Boolean
    fun saveTestServer(value: Boolean)
    fun isTestServer(): Boolean
    /** The release hosts (false: the test server); the developer screen's environment switch. */
    fun setReleaseEnvironment(release: Boolean)
    /** True while the test server, not the release one, is in use. */
    fun isEnvironmentChanged(): Boolean
    /** Forgets the app, version and developer config of the environment left. */
    fun resetConfig()
    /** Forgets the session of the environment left: the token and user info. */
    fun resetSettings()
    fun saveAvcGuid(value: String)
    fun getAvcGuid(): String
    fun getAppTips(): AppTips?
    fun saveAppTips(appTips: AppTips)
    fun saveUpgradeNotice(value: String)
    fun getUpgradeNotice(): String
    fun saveDevConfig(config: DevConfig)
    fun getDevConfig(): DevConfig
    fun saveDarkTheme(value: Int)
    fun getDarkTheme(): Int
    fun saveRtcParameters(value: Set<String>)
    fun getRtcParameters(): Set<String>
    fun clearAppTips()
    fun clearToken()
}
