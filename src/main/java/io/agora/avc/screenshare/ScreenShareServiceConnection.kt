/*
 * Binds to a remote screen-share service over Binder and drives it from the Android
 * ServiceConnection callbacks. The caller stores the projection result code and Intent with
 * setResult and the session details with setShareInfo before the connection arrives.
 * onServiceConnected wraps the binder, links a death recipient and, if the service reports it is
 * not running, calls startShare, which packs those details into the Intent and then configures the
 * service, registers the listener and starts it. Status codes reach subclasses through
 * onShareStatusChanged; death, disconnection or a rejected start reach them through onShareFailed,
 * and stopShare stops the service and unregisters the listener.
 */
package io.agora.avc.screenshare

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.DeadObjectException
import android.os.IBinder
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.ScreenUtils
import io.agora.avc.bo.ShareInfo
import io.agora.logger.Logger

abstract class ScreenShareServiceConnection : ServiceConnection {
    private var screenShareService: ExternalVideoInputService2? = null
    private var shareResultCode: Int? = null
    private var shareData: Intent? = null
    private var shareInfo: ShareInfo? = null

    /**
     * Runs when the remote process dies after linkToDeath in onServiceConnected, and reports that
     * as a share failure.
     */
    private val deathRecipient: IBinder.DeathRecipient = IBinder.DeathRecipient {
        Logger.e(TAG, "share screen service binder Died callback")
        onShareFailed()
    }

    /**
     * Passed to the service in startShare so it can push status codes back; the same instance must
     * be given to unregisterListener in stopShare.
     */
    private val listener: ScreenShareListener = object : ScreenShareListener.Stub() {
        override fun onStatusChanged(status: Int) {
            Logger.i(TAG, "screen share status changed:$status")
            onShareStatusChanged(status)
        }
    }

    fun getScreenShareService() = screenShareService

    /**
     * Returns false when no service is bound, or when the remote call throws a DeadObjectException
     * or SecurityException, which are logged and not rethrown.
     */
    fun isServiceRunning(): Boolean {
        var isRunning = false
        try {
            isRunning = screenShareService?.isRunning() ?: false
        } catch (e: DeadObjectException) {
            Logger.e(TAG, "Received DeadObjectException,when execute isRunning method")
        } catch (e: SecurityException) {
            Logger.e(TAG, "Received SecurityException,when execute isRunning method")
        }
        return isRunning
    }

    abstract fun onShareStatusChanged(status: Int)

    abstract fun onShareFailed()

    /**
     * Must run before the service connects, since startShare returns without any callback while
     * the result code or Intent is null.
     */
    fun setResult(resultCode: Int, data: Intent?) {
        this.shareResultCode = resultCode
        this.shareData = data
    }

    fun setScreenShareService(screenShareService: ExternalVideoInputService2?) {
        this.screenShareService = screenShareService
    }

    fun setShareInfo(shareInfo: ShareInfo?) {
        this.shareInfo = shareInfo
    }

    fun stopShare() {
        screenShareService?.stop()
        screenShareService?.unregisterListener(listener)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startShare() {
        val channelId = this.shareInfo?.channelId
        // A missing channelId is reported as a failure, but a missing result code or Intent below
        // just returns silently.
        if (channelId == null) {
            onShareFailed()
            Logger.e(TAG, "Failed to start screen share,channelId is null")
            return
        }
        if (this.shareResultCode == null) {
            return
        }
        val data = this.shareData ?: return
        // The extras are written into the stored Intent itself, so the shareData passed to
        // configure below carries them.
        data.putExtra("intent_rid", channelId)
        data.putExtra("intent_media_id", this.shareInfo?.shareId)
        val token = this.shareInfo?.token
        data.putExtra("intent_media_token", token)
        data.putExtra("intent_parent_media_id", this.shareInfo?.parentStreamId)
        data.putExtra("intent_name", this.shareInfo?.parentUserName)
        data.putExtra("intent_encrypted", this.shareInfo?.isEncrypted)
        data.putExtra("intent_encryption_key", this.shareInfo?.encryptionKey)
        data.putExtra("intent_has_watermark", this.shareInfo?.hasWatermark)
        //The screen width of the streaming device.
        data.putExtra("screen-width", ScreenUtils.getScreenWidth())
        //The screen height of the streaming device.
        data.putExtra("screen-height", ScreenUtils.getScreenHeight())
        //The screen density of the streaming device.
        data.putExtra("screen-dpi", ScreenUtils.getScreenDensityDpi())
        //The frame rate of the screen-sharing stream.
        data.putExtra("screen-frame-rate", 7)

        // A DeadObjectException is only logged, leaving any failure report to the death recipient
        // or disconnect callbacks; a SecurityException reports failure at once.
        try {
            screenShareService?.configure(2, this.shareData)
            screenShareService?.registerListener(listener)
            screenShareService?.start()
        } catch (e: DeadObjectException) {
            Logger.e(TAG, "Received DeadObjectException,when execute start method")
        } catch (e: SecurityException) {
            Logger.e(TAG, "Received SecurityException,when execute start method")
            onShareFailed()
        }
    }

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        Logger.i(TAG, "share screen service connected")
        // asInterface returns null for a null binder, so the isRunning check below then yields
        // null and sharing is not started.
        this.screenShareService = ExternalVideoInputService2.Stub.asInterface(iBinder)
        try {
            // linkToDeath throws if the binder is already dead; that is logged and startup still
            // goes on.
            iBinder?.linkToDeath(deathRecipient, 0)
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "Failed to linkToDeath to share screen service", e)
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Start only when a service is present and reports it is not running yet
                if (screenShareService?.isRunning() == false) {
                    startShare()
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "Failed to share screen", e)
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        Logger.e(TAG, "share screen service disconnected")
        // Clearing the reference turns isServiceRunning, stopShare and getScreenShareService into
        // no-op or null results until the next connection.
        screenShareService = null
        onShareFailed()
    }

    /**
     * Unlike onServiceDisconnected, this keeps the stored service reference.
     */
    override fun onBindingDied(name: ComponentName?) {
        Logger.e(TAG, "share screen service binding died")
        onShareFailed()
    }

    companion object {
        private const val TAG = "[Comm][ScreenShareServiceConnection]"
    }
}
