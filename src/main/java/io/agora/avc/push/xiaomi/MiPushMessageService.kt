/*
 * A started service that acts on the "command" extra of each intent and routes registration ids
 * and JSON incoming-call payloads to the injected PushManager. onCreate injects pushManager first.
 * onBind returns null, so clients cannot bind to it.
 */
package io.agora.avc.push.xiaomi

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.evdedex.valoran.bean.IncomingData
import dagger.android.AndroidInjection
import io.agora.avc.push.PushManager
import com.blankj.utilcode.util.GsonUtils
import io.agora.logger.Logger
import javax.inject.Inject

class MiPushMessageService : Service() {

    @Inject
    lateinit var pushManager: PushManager

    companion object {
        private const val TAG = "MiPushMessageService"
    }

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras

        // A missing or unrecognised command does nothing, and "register" without a reg_id forwards
        // no token.
        when(extras?.getString("command")) {
            "register" -> extras?.getString("reg_id")?.let { pushManager.updateToken(it) }
            "command_incoming_call" -> {
                // If key_data cannot be parsed into an IncomingData, the result is null and no
                // call is dispatched. Nothing here checks the parsed object's fields before it is
                // forwarded.
                val data = GsonUtils.fromJson(extras?.getString("key_data"), IncomingData::class.java)
                data?.let { dispatchIncomingCall(it) }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun onNewToken(token: String?) {
        Logger.i(TAG, "onNewToken:$token")
        // Null and empty tokens are skipped, so updateToken only ever receives a non-empty string.
        if (!(token.isNullOrEmpty())) {
            sendTokenToServer(token)
        }
    }

    private fun sendTokenToServer(token: String) {
        Logger.i(TAG, "sending token to server. token:$token")
        pushManager.updateToken(token)
    }
    private fun dispatchIncomingCall(data:IncomingData) {
        pushManager.handleIncomingCall(data)

    }


}
