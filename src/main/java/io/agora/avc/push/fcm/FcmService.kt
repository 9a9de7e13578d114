/*
 * Receives Firebase Cloud Messaging callbacks and forwards registration tokens and incoming-call
 * payloads to the injected PushManager. onCreate injects pushManager before any callback uses it.
 * onNewToken sends non-empty tokens through sendTokenToServer to updateToken. onMessageReceived
 * reads the "opts.*" keys from the data map, builds an IncomingData, and passes it to
 * handleIncomingCall only when rid, requestId and ticket are all present.
 */
package io.agora.avc.push.fcm

import com.evdedex.valoran.bean.IncomingData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import io.agora.avc.push.PushManager
import io.agora.logger.Logger
import javax.inject.Inject

class FcmService : FirebaseMessagingService() {

    @Inject
    lateinit var pushManager: PushManager

    companion object {
        private const val TAG = "FcmService"
    }

    override fun onCreate() {
        super.onCreate()
        // Injection has to run here, before any callback, because touching the lateinit
        // pushManager earlier throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
    }

    override fun onNewToken(token: String) {
        Logger.i(TAG, "onNewToken:$token")
        if (!(token.isNullOrEmpty())) {
            sendTokenToServer(token)
        }
    }

    override fun onDeletedMessages() {
        Logger.e(TAG, "onDeletedMessages")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // password and ticket are kept out of the log
        val log = "getData: ${message.data?.filterKeys { it != "opts.pwd" && it != "opts.ticket" }}        \n            getTtl: ${message.ttl} ".trimIndent()
        // The same filtered string is reused in the invalid-data log below, so both log lines
        // leave out the password and the ticket.
        Logger.i(TAG, "onMessageReceived:$log")
        val data = message.data
        val avatar = data?.get("opts.avatar")
        val channelId = data?.get("opts.rid")
        val password = data?.get("opts.pwd")
        val requestId = data?.get("opts.requestId")
        val ticket = data?.get("opts.ticket")
        val inviter = data?.get("opts.inviter")
        // If any of these three values is null or empty, the message is only logged and then
        // dropped; for example, rid "r1" with requestId "q1" but no ticket is never dispatched.
        // Password, inviter and avatar may be null.
        if (channelId.isNullOrEmpty() || requestId.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            Logger.e(TAG, "invalid data:$log")
        } else {
            val incomingData = IncomingData().apply {
                this.rid = channelId
                this.pwd = password
                this.ticket = ticket
                this.inviterName = inviter
                this.inviterAvatar = avatar
                this.requestId = requestId
            }
            pushManager.handleIncomingCall(incomingData)
        }
    }

    private fun sendTokenToServer(token: String) {
        Logger.i(TAG, "sending token to server. token:$token")
        pushManager.updateToken(token)
    }

}
