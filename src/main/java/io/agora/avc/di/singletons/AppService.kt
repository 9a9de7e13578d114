/*
 * Implements SpLite on one private SharedPreferences file. Every property reads its key on each
 * access, with a fixed default for absent keys, and every write goes through put. put picks the
 * typed setter from the value's runtime type, removes the key for null, and stores any other
 * object as Gson JSON. Writes use apply, so later reads see them at once while the disk write
 * happens in the background. Object settings are read back through obj, which gives null when the
 * key is absent or its JSON does not parse.
 */
package io.agora.avc.di.singletons

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import io.agora.avc.bo.AppConfig
import io.agora.avc.bo.AppTips
import io.agora.avc.bo.DevConfig
import io.agora.avc.bo.InnerInfo
import javax.inject.Inject

/**
 * SpLite in the app's SharedPreferences ("avc_settings"); objects are kept as JSON.
 */
class AppService @Inject constructor() : SpLite {

    /**
     * Opened at construction in private mode from the application that Utils holds.
     */
    private val sp: SharedPreferences =
        Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun bool(key: String, def: Boolean) = sp.getBoolean(key, def)
    /**
     * Absent keys read as the empty string, and a null from getString maps to the empty string
     * too.
     */
    private fun str(key: String) = sp.getString(key, "") ?: ""
    /**
     * The order of cases matters. Null removes the key, so no setter can store a null. A Set is
     * stored element by element as strings, so setOf(1, 2) becomes {"1","2"}. Anything unmatched,
     * such as AppTips or InnerInfo, goes through GsonUtils.toJson.
     */
    private fun put(key: String, value: Any?) {
        val e = sp.edit()
        when (value) {
            null -> e.remove(key)
            is Boolean -> e.putBoolean(key, value)
            is Int -> e.putInt(key, value)
            is String -> e.putString(key, value)
            is Set<*> -> e.putStringSet(key, value.map { it.toString() }.toSet())
            else -> e.putString(key, GsonUtils.toJson(value))
        }
        // One edit per call, so each setter commits on its own.
        e.apply()
    }
    /**
     * runCatching turns a parse failure into null, so a corrupted entry reads like an absent one.
     */
    private fun <T> obj(key: String, type: Class<T>): T? =
        sp.getString(key, null)?.let { runCatching { GsonUtils.fromJson(it, type) }.getOrNull() }

    override var recording: Boolean
        get() = bool("recording", false)
        set(value) = put("recording", value)
    override var audioMuted: Boolean
        get() = bool("audioMuted", false)
        set(value) = put("audioMuted", value)
    /**
     * Unset keys default to true for speaker, video, notifications, auto play, first run and the
     * welcome screen.
     */
    override var speakerOn: Boolean
        get() = bool("speakerOn", true)
        set(value) = put("speakerOn", value)
    override var videoEnabled: Boolean
        get() = bool("videoEnabled", true)
        set(value) = put("videoEnabled", value)
    override var sessionId: String
        get() = str("sessionId")
        set(value) = put("sessionId", value)
    /**
     * No member of this class writes appId; while absent it reads as empty.
     */
    override val appId: String
        get() = str("appId")
    override var appTips: AppTips?
        get() = obj("appTips", AppTips::class.java)
        set(value) = put("appTips", value)
    override var channelName: String
        get() = str("channelName")
        set(value) = put("channelName", value)
    override var userId: String
        get() = str("userId")
        set(value) = put("userId", value)
    override var token: String
        get() = str("token")
        set(value) = put("token", value)
    override var isHidden: Boolean
        get() = bool("isHidden", false)
        set(value) = put("isHidden", value)
    override var isNotified: Boolean
        get() = bool("isNotified", true)
        set(value) = put("isNotified", value)
    override var version: String
        get() = str("version")
        set(value) = put("version", value)
    /**
     * Reads -1 until a code has been stored.
     */
    override var errorCode: Int
        get() = sp.getInt("errorCode", -1)
        set(value) = put("errorCode", value)
    /**
     * Returns a copy because the set from getStringSet must not be modified. A caller that changes
     * the copy must assign it back to store the change.
     */
    override var tags: Set<String>
        get() = HashSet(sp.getStringSet("tags", emptySet()) ?: emptySet())
        set(value) = put("tags", value)
    /**
     * Stored as JSON by put and parsed back through obj on each read.
     */
    override var innerInfo: InnerInfo?
        get() = obj("innerInfo", InnerInfo::class.java)
        set(value) = put("innerInfo", value)
    override var serverUrl: String
        get() = str("serverUrl")
        set(value) = put("serverUrl", value)
    /**
     * Defaults to 1 when never set.
     */
    override var resolutionOption: Int
        get() = sp.getInt("resolutionOption", 1)
        set(value) = put("resolutionOption", value)
    override var autoPlay: Boolean
        get() = bool("autoPlay", true)
        set(value) = put("autoPlay", value)
    override var privacyAccepted: Boolean
        get() = bool("privacyAccepted", false)
        set(value) = put("privacyAccepted", value)
    override var firstRun: Boolean
        get() = bool("firstRun", true)
        set(value) = put("firstRun", value)
    override var logPath: String
        get() = str("logPath")
        set(value) = put("logPath", value)
    /**
     * setAppConfig stores the string as given, because a String takes put's putString case, and
     * this getter parses it; a string that fails to parse reads as null.
     */
    override val appConfig: AppConfig?
        get() = obj("appConfig", AppConfig::class.java)
    override val devConfig: DevConfig?
        get() = obj("devConfig", DevConfig::class.java)

    /**
     * config and configString write the same keys as setAppConfig and setDevConfig.
     */
    override fun config(config: String) = setAppConfig(config)
    override fun configString(config: String) = setDevConfig(config)
    /** SharedPreferences reads through to its own cache: nothing to reload. */
    override fun refresh() {}
    /**
     * Empties the whole file, including every key written through any other member.
     */
    override fun clear() = sp.edit().clear().apply()
    /**
     * Returns 0 only when the file holds no keys, for example right after clear, and 1 otherwise.
     */
    override fun status(): Int = if (sp.all.isEmpty()) 0 else 1
    /**
     * Same key as setRoomMode, so getRoomMode reads the mode set here.
     */
    override fun setMode(mode: Int) = setRoomMode(mode)
    override fun release() {}

    /**
     * The user info is kept as a raw JSON string, and the caller does the parsing.
     */
    override fun getUserInfoJson(): String = str("userInfo")
    override fun saveUserInfoJson(json: String) = put("userInfo", json)
    override fun setAppConfig(json: String) = put("appConfig", json)
    override fun setDevConfig(json: String) = put("devConfig", json)
    override fun getLastVersion(): String = str("lastVersion")
    override fun setLastVersion(value: String) = put("lastVersion", value)
    override fun getRoomMode(): Int = sp.getInt("roomMode", 0)
    override fun setRoomMode(mode: Int) = put("roomMode", mode)
    override fun getShowWelcome(): Boolean = bool("showWelcome", true)
    override fun setShowWelcome(value: Boolean) = put("showWelcome", value)
    override fun isPrivacyShown(): Boolean = bool("privacyShown", false)
    override fun setShowPrivacy(value: Boolean) = put("privacyShown", value)
    override fun isPictureMode(): Boolean = bool("pictureMode", false)
    override fun setPictureMode(value: Boolean) = put("pictureMode", value)
    override fun isDeveloperMode(): Boolean = bool("developerMode", false)
    override fun setDeveloperMode(value: Boolean) = put("developerMode", value)
    override fun isTestServer(): Boolean = bool("testServer", false)
    override fun setTestServer(value: Boolean) = put("testServer", value)
    override fun getAvcGuid(): String = str("avcGuid")
    override fun setAvcGuid(value: String) = put("avcGuid", value)
    override fun getUpgradeNotice(): String = str("upgradeNotice")
    override fun setUpgradeNotice(value: String) = put("upgradeNotice", value)
    override fun getDarkTheme(): Int = sp.getInt("darkTheme", 0)
    override fun setDarkTheme(value: Int) = put("darkTheme", value)
    /**
     * Returns a copy for the same reason as tags.
     */
    override fun getRtcParameters(): Set<String> = HashSet(sp.getStringSet("rtcParameters", emptySet()) ?: emptySet())
    override fun setRtcParameters(value: Set<String>) = put("rtcParameters", value)
    /**
     * Removes the key, so appTips reads null afterwards.
     */
    override fun clearAppTips() = put("appTips", null)
    /**
     * Removes both keys, so token and getUserInfoJson then read as empty strings.
     */
    override fun clearToken() {
        put("token", null)
        put("userInfo", null)
    }

    companion object {
        private const val PREFS_NAME = "avc_settings"
    }
}
