package io.agora.avc.push

import android.app.Application
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.evdedex.valoran.bean.IncomingData
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.calling.IncomingFragment
import io.agora.logger.Logger

/**
 * What the push services deliver: the device's push token, and incoming calls, which open the
 * incoming screen in MainActivity.
 */
class PushManager(private val application: Application) {

    companion object {
        private const val TAG = "[Comm][Push]"
    }

    /** The push token the last service gave, or null. */
    var token: String? = null
        private set

    fun updateToken(token: String) {
        Logger.i(TAG, "update push token")
        this.token = token
    }

    fun handleIncomingCall(data: IncomingData) {
        Logger.i(TAG, "incoming call, rid:${data.rid}, requestId:${data.requestId}")
        application.startActivity(Intent(application, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(IncomingFragment.KEY_DATA, GsonUtils.toJson(data)))
    }
}
