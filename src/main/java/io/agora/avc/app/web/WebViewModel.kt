package io.agora.avc.app.web

import android.app.Application
import android.net.Uri
import io.agora.avc.bo.UserSource
import io.agora.avc.di.managers.LoginManager
import io.agora.avc.utils.DeviceInfo
import io.agora.frame.base.BaseViewModel
import javax.inject.Inject

/**
 * The web login pages' view model: a sign-in code from the page's redirect goes to the login
 * manager, which makes the session on the account service.
 */
class WebViewModel @Inject constructor(
    application: Application,
    private val loginManager: LoginManager
) : BaseViewModel(application) {

    fun login(code: String, source: Int, deviceId: String, deviceName: String) {
        loginManager.queryInnerSession(code, source, deviceId, deviceName)
    }

    /**
     * A redirect carrying a code logs in and posts [STATUS_LOGIN]; other URLs load as usual.
     */
    fun handleOverrideUrl(uri: Uri?) {
        val code = uri?.getQueryParameter("code")
        if (!code.isNullOrEmpty()) {
            login(code, UserSource.WEI_XIN.value, DeviceInfo.getDeviceId(), DeviceInfo.getDeviceName())
            statusEvent.postValue(STATUS_LOGIN)
        }
    }

    companion object {
        const val STATUS_LOGIN = 1
    }
}
