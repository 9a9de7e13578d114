/*
 * Declares the login contract: setup through init, login by token or by a code that yields an
 * inner session, saving or clearing that session and the logged-in flag, and logout, with
 * LoginCallback reporting success, a failure message or cancellation.
 */
package io.agora.avc.di.managers

import android.content.Context

import io.reactivex.Observable

import io.agora.avc.bo.UserSource
import io.agora.avc.net.bean.ApiResponse
import io.agora.avc.utils.DeviceInfo

interface LoginManager {
    fun init(context: Context)
    fun loginByToken(token: String) : Observable<ApiResponse>
    /**
     * The default arguments are evaluated at each call, so loginType falls back to
     * UserSource.WEI_XIN's value and platform and device name are read from DeviceInfo unless the
     * caller passes them.
     */
    fun requestLogin(loginType: Int = UserSource.WEI_XIN.value,
                     loginPlatform:String = DeviceInfo.getPlatform(),
                     loginDeviceName:String = DeviceInfo.getDeviceName())
    /**
     * Takes the same defaults as requestLogin, with code passed alongside the login details.
     */
    fun queryInnerSession(code: String,
                          loginType: Int = UserSource.WEI_XIN.value,
                          loginPlatform:String = DeviceInfo.getPlatform(),
                          loginDeviceName:String = DeviceInfo.getDeviceName())
    fun cancelLogin()
    fun setLoggedIn(loginStatus: Boolean)
    fun clearSession()
    fun saveInnerSession(sessionId: String)
    fun logout()
    fun isWWAppInstalled(): Boolean

    interface LoginCallback {
        fun onSuccess()
        fun onFailure(msg: String)
        fun onCancel()
    }
}
