/*
 * Runs the inner login. A code from the login screen goes to createInnerSession, and a stored
 * session goes to verifySession; each accepted reply passes through onSession. onSession saves the
 * InnerInfo with its session id, marks the user logged in and, if a room link was waiting, posts
 * LINK_ENTER_ROOM_EVENT with that room. The waiting room arrives through the bus observer
 * subscribed at construction, and cancelLogin drops it. Logout deletes the session on the server,
 * then clears the local user whether that call succeeds or fails.
 */
package io.agora.avc.di.managers

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.google.gson.JsonObject
import io.agora.avc.api.AppConfigRepository
import io.agora.avc.api.FeatureToggles
import io.agora.avc.api.RoomRepository
import io.agora.avc.api.UserRepository
import io.agora.avc.bo.InnerInfo
import io.agora.avc.bo.InnerSession
import io.agora.avc.bo.Room
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEventObserver
import io.agora.avc.inject.playback.NoticeManager
import io.agora.avc.net.api.ApiService
import io.agora.avc.net.bean.ApiResponse
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The third-party (inner) login: a sign-in code becomes a session on the account service, kept in
 * the user's info. A room link that asked for the login (LINK_LOGIN_REQUEST_EVENT) is entered once
 * it succeeds (LINK_ENTER_ROOM_EVENT).
 */
@Singleton
class AppManager @Inject constructor(
    private val dataRepository: IDataRepository,
    private val userRepository: UserRepository,
    developerRepository: FeatureToggles,
    private val appConfigRepository: AppConfigRepository,
    private val appEventBus: AppEventBus,
    private val noticeManager: NoticeManager,
    private val roomRepository: RoomRepository,
    private val appController: CallEngine
) : LoginManager {

    /**
     * Held only in memory. init derives it from stored user info, and setLoggedIn changes it
     * afterwards.
     */
    private var loggedIn = false

    /** The room a link asked to enter after the login, or null. */
    private var pendingRoom: Room? = null

    /**
     * Each LINK_LOGIN_REQUEST_EVENT replaces the pending room. Data that is not a Room sets it to
     * null, which also discards an earlier request.
     */
    private val linkObserver = object : AppEventObserver {
        override fun onAppEvent(observable: java.util.Observable?, arg: AppEvent2) {
            pendingRoom = arg.data as? Room
        }
    }

    init {
        // Only LINK_LOGIN_REQUEST_EVENT is requested from the bus.
        appEventBus.subscribe(linkObserver, arrayOf(AppEvent.LINK_LOGIN_REQUEST_EVENT))
    }

    /**
     * Fetched from the data repository on every access rather than cached in this class.
     */
    private val api: ApiService
        get() = dataRepository.getRetrofitService(ApiService::class.java)

    override fun init(context: Context) {
        // Any saved InnerInfo counts as logged in, whether or not its session is still accepted by
        // the server.
        loggedIn = userRepository.getUserInfo()?.innerInfo != null
    }

    /** Checks a stored session with the account service; a valid one logs in again. */
    override fun loginByToken(token: String): Observable<ApiResponse> =
        api.verifySession(JsonObject().apply { addProperty("innerSession", token) })
            .doOnNext { if (it.success) onSession(it) }
            .map { it }

    /** The WeWork app's own login: that app is not part of this build, so only the web logins are. */
    override fun requestLogin(loginType: Int, loginPlatform: String, loginDeviceName: String) {
        // Only logs, including whether the WeWork package is present; no session, event or state
        // change follows.
        Logger.w(TAG, "WeWork app login unavailable, installed:${isWWAppInstalled()}")
    }

    /**
     * Sends the code with the login type, platform and device name. A refusal is only logged,
     * which leaves the login flag and any pending room unchanged.
     */
    override fun queryInnerSession(code: String, loginType: Int, loginPlatform: String, loginDeviceName: String) {
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("loginType", loginType)
            addProperty("platform", loginPlatform)
            addProperty("deviceName", loginDeviceName)
        }
        // The subscription is not kept. cancelLogin clears only the pending room, so a reply that
        // arrives after it still logs the user in.
        api.createInnerSession(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSession(it) }, { Logger.e(TAG, "inner session refused", it) })
    }

    /**
     * Shared by both login paths. loginByToken sets no schedulers, so there this runs on whatever
     * thread its subscriber delivers on.
     */
    private fun onSession(session: InnerSession) {
        // A reply without innerInfo starts a fresh InnerInfo. A reply without sessionId keeps the
        // session already in the info; for example, sessionId "abc" with no info stores an
        // InnerInfo holding only "abc".
        val info = session.innerInfo ?: InnerInfo()
        info.innerSession = session.sessionId ?: info.innerSession
        userRepository.saveInnerInfo(info)
        setLoggedIn(true)
        Logger.i(TAG, "logged in: ${info.name}")
        pendingRoom?.let {
            // Cleared before posting, so a second session reply cannot enter the same room again.
            pendingRoom = null
            appEventBus.post(AppEvent2(AppEvent.LINK_ENTER_ROOM_EVENT.ordinal, it))
        }
    }

    override fun cancelLogin() {
        // Leaves the login flag and any request already sent untouched.
        pendingRoom = null
    }

    override fun setLoggedIn(loginStatus: Boolean) {
        loggedIn = loginStatus
    }

    override fun clearSession() {
        // Removes the whole stored user through the repository, not only the inner session.
        userRepository.clearLocalUser()
        setLoggedIn(false)
    }

    override fun saveInnerSession(sessionId: String) {
        // Changes only the session id inside the stored InnerInfo and leaves the logged-in flag as
        // it was.
        val info = userRepository.getUserInfo()?.innerInfo ?: InnerInfo()
        info.innerSession = sessionId
        userRepository.saveInnerInfo(info)
    }

    override fun logout() {
        // With no stored session there is nothing to delete on the server, so the local user is
        // cleared at once.
        val session = userRepository.getUserInfo()?.innerInfo?.innerSession ?: return clearSession()
        // Both outcomes end in clearSession, so a failed network call still logs out locally.
        api.deleteInnerSession(JsonObject().apply { addProperty("innerSession", session) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ clearSession() }, { Logger.e(TAG, "logout failed", it); clearSession() })
    }

    override fun isWWAppInstalled(): Boolean = AppUtils.isAppInstalled(WEWORK_PACKAGE)

    companion object {
        private const val TAG = "[COMM][AppManager]"
        private const val WEWORK_PACKAGE = "com.tencent.wework"
    }
}
