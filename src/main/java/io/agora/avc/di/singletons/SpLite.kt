package io.agora.avc.di.singletons

import io.agora.avc.bo.AppConfig
import io.agora.avc.bo.AppTips
import io.agora.avc.bo.DevConfig
import io.agora.avc.bo.InnerInfo

/**
 * The app's stored settings: the properties SpLiteDelegate hands on, and the values the
 * repositories read and write (user info, app config, developer settings, ...).
 */
interface SpLite {
    var recording: Boolean
    var audioMuted: Boolean
    var speakerOn: Boolean
    var videoEnabled: Boolean
    var sessionId: String
    val appId: String
    var appTips: AppTips?
    var channelName: String
    var userId: String
    var token: String
    var isHidden: Boolean
    var isNotified: Boolean
    /** The latest app version the upgrade check has announced. */
    var version: String
    var errorCode: Int
    var tags: Set<String>
    var innerInfo: InnerInfo?
    /** The account service's base URL; empty means the built-in host (ServerUrls). */
    var serverUrl: String
    var resolutionOption: Int
    var autoPlay: Boolean
    var privacyAccepted: Boolean
    var firstRun: Boolean
    var logPath: String
    val appConfig: AppConfig?
    val devConfig: DevConfig?

    /** Stores the app config JSON (as setAppConfig). */
    fun config(config: String)

    /** Stores the developer config JSON (as setDevConfig). */
    fun configString(config: String)

    fun refresh()

    fun clear()

    /** 1 when settings are stored, else 0. */
    fun status(): Int

    /** Stores the room mode (as setRoomMode). */
    fun setMode(mode: Int)

    fun release()

    fun getUserInfoJson(): String
    fun saveUserInfoJson(json: String)
    fun setAppConfig(json: String)
    fun setDevConfig(json: String)
    fun getLastVersion(): String
    fun setLastVersion(value: String)
    fun getRoomMode(): Int
    fun setRoomMode(mode: Int)
    fun getShowWelcome(): Boolean
    fun setShowWelcome(value: Boolean)
    fun isPrivacyShown(): Boolean
    fun setShowPrivacy(value: Boolean)
    fun isPictureMode(): Boolean
    fun setPictureMode(value: Boolean)
    fun isDeveloperMode(): Boolean
    fun setDeveloperMode(value: Boolean)
    /** The test-server flag: the staging hosts of ServerUrls instead of the release ones. */
    fun isTestServer(): Boolean
    fun setTestServer(value: Boolean)
    fun getAvcGuid(): String
    fun setAvcGuid(value: String)
    fun getUpgradeNotice(): String
    fun setUpgradeNotice(value: String)
    fun getDarkTheme(): Int
    fun setDarkTheme(value: Int)
    fun getRtcParameters(): Set<String>
    fun setRtcParameters(value: Set<String>)
    fun clearAppTips()
    fun clearToken()
}
