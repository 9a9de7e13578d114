/*
 * Provides one shared SpLite whose properties and methods all forward to an instance installed
 * through setDelegate. Settings can be read and written before that instance exists. Reads then
 * return fixed fallback values, and writes are dropped rather than stored or queued, as are the
 * config, refresh, clear, mode and release calls. After installation each access reads the
 * delegate field again, so values written earlier do not reach the new instance.
 */
package io.agora.avc.di.singletons

import io.agora.avc.bo.AppConfig
import io.agora.avc.bo.AppTips
import io.agora.avc.bo.DevConfig
import io.agora.avc.bo.InnerInfo

// Forwards every call to the installed SpLite; until one is set, getters return defaults and setters do nothing.
object SpLiteDelegate : SpLite {
    /**
     * Null until setDelegate runs. Every member reads it at call time through ?., so no member
     * keeps its own reference to the delegate.
     */
    private var delegate: SpLite? = null

    /**
     * Replaces any earlier delegate outright and copies nothing from it. Because it takes a
     * non-null SpLite, it cannot restore the no-delegate fallback state.
     */
    fun setDelegate(spLite: SpLite) {
        delegate = spLite
    }

    /**
     * Fallbacks differ by flag: recording and audioMuted fall back to false, while speakerOn and
     * videoEnabled fall back to true. With no delegate, the speaker and video therefore read as
     * on.
     */
    override var recording: Boolean
        get() = delegate?.recording ?: false
        set(value) {delegate?.recording = value}
    override var audioMuted: Boolean
        get() = delegate?.audioMuted ?: false
        set(value) {delegate?.audioMuted = value}
    override var speakerOn: Boolean
        get() = delegate?.speakerOn ?: true
        set(value) {delegate?.speakerOn = value}
    override var videoEnabled: Boolean
        get() = delegate?.videoEnabled ?: true
        set(value) {delegate?.videoEnabled = value}

    /**
     * String properties fall back to an empty string, so callers cannot tell an unset value from a
     * delegate that returns empty.
     */
    override var sessionId: String
        get() = delegate?.sessionId ?: ""
        set(value) {delegate?.sessionId = value}
    /**
     * Read-only here because appId has no setter in this object.
     */
    override val appId: String
        get() = delegate?.appId ?: ""
    /**
     * Nullable object settings fall back to null, not to an empty object.
     */
    override var appTips: AppTips?
        get() = delegate?.appTips
        set(value) {delegate?.appTips = value}
    override var channelName: String
        get() = delegate?.channelName ?: ""
        set(value) {delegate?.channelName = value}
    override var userId: String
        get() = delegate?.userId ?: ""
        set(value) {delegate?.userId = value}
    override var token: String
        get() = delegate?.token ?: ""
        set(value) {delegate?.token = value}

    override var isHidden: Boolean
        get() = delegate?.isHidden ?: false
        set(value) {delegate?.isHidden = value}
    override var isNotified: Boolean
        get() = delegate?.isNotified ?: true
        set(value) {delegate?.isNotified = value}
    override var version: String
        get() = delegate?.version ?: ""
        set(value) {delegate?.version = value}
    /**
     * Falls back to -1 rather than 0, so a check against 0 does not match while no delegate is
     * set.
     */
    override var errorCode: Int
        get() = delegate?.errorCode ?: -1
        set(value) {delegate?.errorCode = value}
    /**
     * Without a delegate, each read returns a new empty HashSet, and assigning tags discards the
     * value.
     */
    override var tags: Set<String>
        get() = delegate?.tags ?: HashSet()
        set(value) {delegate?.tags = value}
    override var innerInfo: InnerInfo?
        get() = delegate?.innerInfo
        set(value) {delegate?.innerInfo = value}
    override var serverUrl: String
        get() = delegate?.serverUrl ?: ""
        set(value) {delegate?.serverUrl = value}
    /**
     * Falls back to 1, not 0, unlike the other Int members here.
     */
    override var resolutionOption: Int
        get() = delegate?.resolutionOption ?: 1
        set(value) {delegate?.resolutionOption = value}
    override var autoPlay: Boolean
        get() = delegate?.autoPlay ?: true
        set(value) {delegate?.autoPlay = value}
    override var privacyAccepted: Boolean
        get() = delegate?.privacyAccepted ?: false
        set(value) {delegate?.privacyAccepted = value}
    /**
     * Falls back to true, so code that checks firstRun sees every read as a first run until a
     * delegate is installed.
     */
    override var firstRun: Boolean
        get() = delegate?.firstRun ?: true
        set(value) {delegate?.firstRun = value}
    override var logPath: String
        get() = delegate?.logPath ?: ""
        set(value) {delegate?.logPath = value}
    /**
     * Read-only here. The methods that take new values for these configs are setAppConfig and
     * setDevConfig below, and both take JSON strings.
     */
    override val appConfig: AppConfig?
        get() = delegate?.appConfig
    override val devConfig: DevConfig?
        get() = delegate?.devConfig

    /**
     * Passes the string through unchanged; no parsing happens in this object.
     */
    override fun config(config: String) {
        delegate?.config(config)
    }

    override fun configString(config: String) {
        delegate?.configString(config)
    }

    override fun refresh() {
        delegate?.refresh()
    }

    override fun clear() {
        delegate?.clear()
    }

    /**
     * Returns 0 when no delegate is installed.
     */
    override fun status(): Int {
        return delegate?.status() ?: 0
    }

    override fun setMode(mode: Int) {
        delegate?.setMode(mode)
    }

    /**
     * Forwards release but keeps the delegate reference, so later calls still go to the released
     * instance.
     */
    override fun release() {
        delegate?.release()
    }

    /**
     * The getter and setter pairs below follow the same pattern. Getters return a fixed fallback,
     * and setters do nothing while no delegate is set.
     */
    override fun getUserInfoJson(): String = delegate?.getUserInfoJson() ?: ""
    override fun saveUserInfoJson(json: String) { delegate?.saveUserInfoJson(json) }
    override fun setAppConfig(json: String) { delegate?.setAppConfig(json) }
    override fun setDevConfig(json: String) { delegate?.setDevConfig(json) }
    override fun getLastVersion(): String = delegate?.getLastVersion() ?: ""
    override fun setLastVersion(value: String) { delegate?.setLastVersion(value) }
    override fun getRoomMode(): Int = delegate?.getRoomMode() ?: 0
    override fun setRoomMode(mode: Int) { delegate?.setRoomMode(mode) }
    /**
     * getShowWelcome falls back to true, while isPrivacyShown, isPictureMode, isDeveloperMode and
     * isTestServer fall back to false.
     */
    override fun getShowWelcome(): Boolean = delegate?.getShowWelcome() ?: true
    override fun setShowWelcome(value: Boolean) { delegate?.setShowWelcome(value) }
    override fun isPrivacyShown(): Boolean = delegate?.isPrivacyShown() ?: false
    override fun setShowPrivacy(value: Boolean) { delegate?.setShowPrivacy(value) }
    override fun isPictureMode(): Boolean = delegate?.isPictureMode() ?: false
    override fun setPictureMode(value: Boolean) { delegate?.setPictureMode(value) }
    override fun isDeveloperMode(): Boolean = delegate?.isDeveloperMode() ?: false
    override fun setDeveloperMode(value: Boolean) { delegate?.setDeveloperMode(value) }
    override fun isTestServer(): Boolean = delegate?.isTestServer() ?: false
    override fun setTestServer(value: Boolean) { delegate?.setTestServer(value) }
    override fun getAvcGuid(): String = delegate?.getAvcGuid() ?: ""
    override fun setAvcGuid(value: String) { delegate?.setAvcGuid(value) }
    override fun getUpgradeNotice(): String = delegate?.getUpgradeNotice() ?: ""
    override fun setUpgradeNotice(value: String) { delegate?.setUpgradeNotice(value) }
    override fun getDarkTheme(): Int = delegate?.getDarkTheme() ?: 0
    override fun setDarkTheme(value: Int) { delegate?.setDarkTheme(value) }
    override fun getRtcParameters(): Set<String> = delegate?.getRtcParameters() ?: HashSet()
    override fun setRtcParameters(value: Set<String>) { delegate?.setRtcParameters(value) }
    /**
     * With no delegate these do nothing, and appTips still reads null while token reads an empty
     * string.
     */
    override fun clearAppTips() { delegate?.clearAppTips() }
    override fun clearToken() { delegate?.clearToken() }
}
