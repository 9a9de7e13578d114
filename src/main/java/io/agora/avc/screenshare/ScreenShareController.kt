/*
 * Runs screen sharing for a host Fragment. It can first ask about a watermark, then asks for
 * MediaProjection permission, then starts and binds ExternalVideoInputService, and finally tears
 * it down. The expected order is: startScreenShare(true, …); the host passes its activity result
 * to handleProjectionResult, which stores it on serviceConnection and calls onStart; the host
 * calls startShareSession; and stopScreenShare ends the share. serviceConnection is the shared
 * state: it holds the projection result, the share info and the bound service, and it reports
 * failures and status back through Listener.
 */
package io.agora.avc.screenshare

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import io.agora.avc.R
import io.agora.avc.bo.ShareInfo
import io.agora.avc.video.ExternalVideoInputService
import io.agora.avc.widget.WatermarkRequestDialog
import io.agora.logger.Logger

class ScreenShareController(
    private val hostFragment: Fragment,
    private val shareListener: Listener?
) {

    companion object {
        const val logTag = "[Comm][ScreenShare]"
        /**
         * These request codes carry the watermark choice through startActivityForResult, so
         * handleProjectionResult can map them back to onStart(true) or onStart(false).
         */
        const val watermarkRequestCode = 4
        const val noWatermarkRequestCode = 3
    }

    /** The host's side of a share: start (with or without a watermark), stop, failure, status. */
    interface Listener {
        fun onStart(hasWatermark: Boolean)
        fun onStop()
        fun onFailed()
        fun onStatusChanged(status: Int)
    }

    private var watermarkDialog: Dialog? = null

    /**
     * Lazy, so the fragment's context is read on first use rather than at construction. After
     * that, the intent keeps the context it was built with.
     */
    private val serviceIntent by lazy {
        Intent(hostFragment.context, ExternalVideoInputService::class.java)
    }

    /**
     * A failure is reported first, and then the whole share is torn down: stop, unbind and stop
     * the service.
     */
    private val serviceConnection = object : ScreenShareServiceConnection() {
        override fun onShareFailed() {
            shareListener?.onFailed()
            stopScreenShare()
        }

        override fun onShareStatusChanged(status: Int) {
            shareListener?.onStatusChanged(status)
        }
    }

    /**
     * If the fragment has no context, no dialog is shown and callback is never called. Cancel does
     * not abort the share: it passes false, so capture is still requested, just without a
     * watermark.
     */
    private fun showWatermarkDialog(callback: (Boolean) -> Unit) {
        hostFragment.context?.let { ctx ->
            watermarkDialog = WatermarkRequestDialog(ctx)
                .setOnItemClickListener(
                    object : WatermarkRequestDialog.OnItemClickListener {
                        override fun onCancelClick() {
                            callback(false)
                            watermarkDialog?.dismiss()
                        }

                        override fun onConfirmClick() {
                            callback(true)
                            watermarkDialog?.dismiss()
                        }
                    }
                )
                .showDialog()
        }
    }

    fun dismissWatermarkDialog() {
        watermarkDialog?.dismiss()
    }

    fun isWatermarkDialogShowing(): Boolean {
        // Returns false if no dialog was ever created.
        return watermarkDialog?.isShowing ?: false
    }

    fun isSharing(): Boolean {
        return serviceConnection.isServiceRunning()
    }

    private fun requestScreenCapture(useWatermark: Boolean) {
        // Does nothing if the fragment is detached or the projection service is missing.
        hostFragment.context?.let { ctx ->
            val mediaProjectionManager =
                ctx.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
            if (mediaProjectionManager != null) {
                val intent = mediaProjectionManager.createScreenCaptureIntent()
                hostFragment.startActivityForResult(
                    intent, if (useWatermark) {
                        watermarkRequestCode
                    } else {
                        noWatermarkRequestCode
                    }
                )
            }
        }
    }

    private fun startShareService() {
        Logger.i(logTag, "Start shared screen service")
        hostFragment.context?.startService(serviceIntent)
    }

    private fun stopShareService() {
        Logger.i(logTag, "Stop shared screen service")
        hostFragment.context?.stopService(serviceIntent)
    }

    /**
     * BIND_AUTO_CREATE creates the service if startShareService has not already done so.
     */
    private fun bindShareService() {
        hostFragment.context?.bindService(
            serviceIntent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * 请求 MediaProjection 权限
     * @param isOpen 是否启动屏幕分享
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun startScreenShare(isOpen: Boolean, trial: Boolean) {
        // startActivityForResult throws ActivityNotFoundException when the device has no
        // screen-capture permission activity. That case becomes a toast here.
        try {
            if (isOpen) {
                if (trial) {
                    showWatermarkDialog {
                        requestScreenCapture(it)
                    }
                } else {
                    requestScreenCapture(false)
                }
            } else {
                stopScreenShare()
            }
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(hostFragment.getString(R.string.screen_share_not_support))
            Logger.e(logTag, "Didn't find MediaProjectionPermissionActivity")
        }
    }

    /**
     * 请求状态处理
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data Data
     */
    fun handleProjectionResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.i(logTag, "request media projection result:$resultCode, requestCode:$requestCode")
        // A denied or cancelled request is only logged. An OK result with an unknown request code
        // is stored, but no listener is told.
        if (resultCode == Activity.RESULT_OK) {
            serviceConnection.setResult(resultCode, data)
            when (requestCode) {
                noWatermarkRequestCode -> {
                    shareListener?.onStart(false)
                }
                watermarkRequestCode -> {
                    shareListener?.onStart(true)
                }
            }
        }
    }

    /**
     * 开始共享服务
     * @param shareInfo Screen share information
     */
    fun startShareSession(shareInfo: ShareInfo?) {
        // The share info goes onto the connection before the service is started and bound.
        // Starting before binding keeps the service alive after unbinding until stopService is
        // called.
        serviceConnection.setShareInfo(shareInfo)
        startShareService()
        bindShareService()
    }

    /**
     * 停止共享流程
     */
    fun stopScreenShare() {
        // Once it is both unbound and stopped, Android can destroy the service.
        serviceConnection.stopShare()
        unbindShareService()
        stopShareService()
    }

    /**
     * 解绑
     */
    fun unbindShareService() {
        try {
            Logger.i(logTag, "Unbind shared screen service")
            // Only acts while a service is held. Clearing it before unbindService makes repeated
            // calls skip a second unbind and a second onStop. Any exception is logged and
            // swallowed.
            serviceConnection.getScreenShareService()?.let {
                shareListener?.onStop()
                serviceConnection.setScreenShareService(null)
                hostFragment.context?.unbindService(serviceConnection)
            }
        } catch (e: Exception) {
            Logger.e(logTag, "Unbind shared screen service exception", e)
        }
    }
}
