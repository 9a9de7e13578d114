/*
 * Runs screen capture as a foreground service driven by a bound client. onStartCommand stores the
 * share parameters and posts a notification, ScreenShareHelperActivity asks the user for capture
 * permission and hands the result back through the static instance, and startShare joins the
 * ShareEngine channel and mirrors the screen into an ImageReader. Each captured RGBA image is
 * stripped of row padding when needed, throttled, and pushed to the engine's video consumer. The
 * integer state gates every step and is reported to the registered ScreenShareCallback on each
 * change. Binder calls are posted to mainHandler, so they run on the same main looper as the rest
 * of the service.
 */
package io.agora.avc.screenshare

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import io.agora.avc.utils.AppLogger
import io.agora.avc.utils.NotificationHelper
import io.agora.avc.utils.ToastHelper
import io.agora.avc.service.GuardService
import io.agora.vcall.R

import java.nio.Buffer
import java.nio.ByteBuffer

class ScreenShareService : Service(), ShareEngine.ShareEngineListener {

    companion object {
        /**
         * Non-null only from the point requestScreenCapture enters state 1 until stopShare. The
         * helper activity reaches the service only through it, so a permission result that arrives
         * after stopShare is dropped.
         */
        private var instance: ScreenShareService? = null

        fun getInstance(): ScreenShareService? {
            return instance
        }

        /** Set by SetReadyTask once capture has run for 3 s. */
        @Volatile
        private var shareReady = false

        fun setReady(ready: Boolean) {
            shareReady = ready
        }

        /**
         * The permission prompt needs an Activity for startActivityForResult. This activity
         * reports the outcome to the service in onActivityResult, or reports a cancel from
         * onDestroy if no result ever arrived.
         */
        class ScreenShareHelperActivity : Activity() {

            /**
             * Stays null until onActivityResult runs, which is how onDestroy tells a dismissed
             * prompt from an answered one.
             */
            private var resultCode: Int? = null

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                AppLogger.info("AVCall-ShareService", "ScreenShareHelperActivity onCreate...")
                val projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(projectionManager.createScreenCaptureIntent(), 100)
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)
                AppLogger.info("AVCall-ShareService", "ScreenShareHelperActivity onActivityResult... result code: $resultCode")
                this.resultCode = resultCode
                if (requestCode == 100) {
                    instance?.startShare(resultCode, data)
                }
                finish()
            }

            override fun onDestroy() {
                if (resultCode == null) {
                    AppLogger.info("AVCall-ShareService", "ScreenShareHelperActivity onDestroy... request cancel!")
                    // With state 1 and null data, startShare reports error 1 and shuts the service
                    // down.
                    instance?.startShare(RESULT_CANCELED, null)
                }
                super.onDestroy()
            }
        }
    }

    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    /**
     * Real display size in pixels, refreshed by createVirtualDisplay; processImage uses width to
     * locate the row padding.
     */
    private var width = 0
    private var height = 0
    /**
     * Starts at -1, which no Configuration orientation equals, so the first configuration change
     * seen while capturing always rebuilds the display.
     */
    private var orientation = -1
    private var screenLayout = 0
    /**
     * Taken from the start intent and passed to ShareEngine.joinChannel by startShare, which
     * asserts that rid is non-null.
     */
    private var rid: String? = null
    private var mediaId = 0
    private var parentMediaId = 0
    private var name: String? = null

    private val windowManager by lazy {
        getSystemService(WINDOW_SERVICE) as WindowManager
    }
    private val projectionManager by lazy {
        getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    // 0: idle, 1: requesting permission, 2: capturing, 4: stopping
    private var state = 0
    private var callback: ScreenShareCallback? = null
    /**
     * Cross-process entry points; both methods post to mainHandler, so they read and write state
     * and callback on the main thread.
     */
    private val binder = object : ScreenShareInterface.Stub() {

        override fun registerCallback(callback: ScreenShareCallback?) {
            mainHandler.post {
                this@ScreenShareService.callback = callback!!
                // When the client's process dies, the callback is cleared and any non-idle share
                // is stopped, since no one remains to receive its state or errors.
                callback.asBinder().linkToDeath({
                    mainHandler.post {
                        AppLogger.warn("AVCall-ShareService", "parent process dead!!! current state: $state")
                        this@ScreenShareService.callback = null
                        if (state != 0) {
                            ToastHelper.show(R.string.screen_share_main_process_died)
                            stopShare()
                        }
                    }
                }, 0)
                // Reports the current state at once, so a client that binds mid-share starts in
                // sync.
                callback.onStateChanged(state)
            }
        }

        override fun sendEvent(rid: String?, audioEnabled: Boolean, videoEnabled: Boolean, name: String?, time: Long) {
            mainHandler.post(SendEventTask(rid, audioEnabled, videoEnabled, name, time))
        }
    }

    /**
     * Time of the last frame actually handed to the engine; it drives both the frame throttle and
     * the one-second watchdog.
     */
    private var lastFrameTime = 0L

    private val guardConnection = GuardConnection()

    /**
     * Watchdog that re-posts itself every second while state is 2 and only logs when no frame has
     * been delivered for over a second; scheduleCheck ends the loop once capture stops.
     */
    private val checkImageTask = Runnable {
        val now = System.currentTimeMillis()
        val gap = now - lastFrameTime
        if (gap > 1000L) {
            AppLogger.warn("AVCall-ShareService", "image reader check, gap: $gap")
        }
        scheduleCheck()
    }
    private val imageListener = ImageReader.OnImageAvailableListener {
        processImage(it)
    }

    /**
     * Example: width 1080, pixelStride 4 and rowStride 4352 give rowPadding 32 bytes and
     * perfectWidth 1088. isFrameChanged then returns true (8 > 2), so rows are repacked and the
     * frame goes out at width 1080, at most once per 150 ms. Without padding, the buffer is sent
     * as is, at most once per 100 ms. The finally block closes the image on every path, early
     * returns included.
     */
    private fun processImage(ir: ImageReader?) {
        if (ir != null) {
            var image: Image? = null
            try {
                image = ir.acquireLatestImage()
                if (image != null) {
                    val planes = image.planes
                    val buffer = planes[0].buffer
                    val pixelStride = planes[0].pixelStride
                    val rowStride = planes[0].rowStride
                    // Bytes after each row's visible pixels; perfectWidth expresses the full
                    // stride in pixels.
                    val rowPadding = rowStride - pixelStride * width
                    val perfectWidth = width + (rowPadding.toFloat() / pixelStride.toFloat()).toInt()
                    val perfectHeight = height

                    if (isFrameChanged(perfectWidth, width, buffer, pixelStride, rowStride)) {
                        val now = System.currentTimeMillis()
                        if (now - lastFrameTime < 150) {
                            return
                        }
                        // copy each row without its padding
                        val perfectBuffer = ByteBuffer.allocateDirect(buffer.capacity())
                        (buffer as Buffer).rewind()
                        // The rewind is needed because isFrameChanged already consumed the first
                        // row. Each pass reads a full stride but writes only width * pixelStride
                        // bytes, and the flip sets the limit to the packed length.
                        for (i in 0 until perfectHeight) {
                            val bs = ByteArray(rowStride)
                            buffer[bs, 0, rowStride]
                            perfectBuffer.put(bs, 0, width * pixelStride)
                        }
                        (perfectBuffer as Buffer).flip()
                        val consumer = ShareEngine.getVideoSource().consumer
                        // 4: RGBA frame format
                        consumer?.consumeByteBufferFrame(perfectBuffer, 4, width, height, 0, now)
                        lastFrameTime = now
                        return
                    }
                    val now = System.currentTimeMillis()
                    if (now - lastFrameTime < 100) {
                        return
                    }
                    (buffer as Buffer).rewind()
                    // The rewind undoes the first-row read in isFrameChanged. The buffer is sent
                    // with perfectWidth, which counts any zero padding pixels as image columns.
                    val consumer = ShareEngine.getVideoSource().consumer
                    consumer?.consumeByteBufferFrame(buffer, 4, perfectWidth, perfectHeight, 0, now)
                    lastFrameTime = now
                }
            } catch (e: Exception) {
                AppLogger.warn("AVCall-ShareService", "onImageAvailable error", e)
            } finally {
                image?.close()
            }
        }
    }

    /**
     * Returns true only when rows carry padding to strip: more than 2 pixels of it, or at most 2
     * pixels with any non-zero byte in the first row. No padding returns false. Reading the first
     * row advances the buffer's position, so callers rewind afterwards.
     */
    private fun isFrameChanged(perfectWidth: Int, width: Int, buffer: ByteBuffer, pixelStride: Int, rowStride: Int): Boolean {
        if (perfectWidth == width) {
            return false
        }
        if (perfectWidth - width > 2) {
            return true
        }
        val bs = ByteArray(rowStride)
        buffer[bs, 0, rowStride]
        val index = width * pixelStride
        for (i in index until rowStride) {
            if (bs[i].toInt() != 0) {
                return true
            }
        }
        return false
    }

    /**
     * Acts only while capturing, reporting error 3. stopShare sets state 4 before it stops the
     * projection itself, so its own stop is not reported here.
     */
    private val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            if (state == 2) {
                AppLogger.warn("AVCall-ShareService", "media projection callback stop projection")
                requireCallback().onError(3, null)
                stopShare()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        AppLogger.info("AVCall-ShareService", "onBind...")
        return binder
    }

    /**
     * A rotation or screen layout change alters the real display size, so the display and reader
     * are rebuilt at the new size and the engine's resolution is updated. The listener is removed
     * before close so no image callback reaches the closed reader.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (state != 2) {
            return
        }
        if (orientation != newConfig.orientation || screenLayout != newConfig.screenLayout) {
            orientation = newConfig.orientation
            screenLayout = newConfig.screenLayout
            AppLogger.info("AVCall-ShareService", "configuration changed: $orientation $screenLayout")
            virtualDisplay?.release()
            virtualDisplay = null
            imageReader?.apply {
                setOnImageAvailableListener(null, null)
                close()
            }
            createVirtualDisplay()
            ShareEngine.updateResolution(width, height)
        }
    }

    /**
     * The guard binding lasts for the service's lifetime and is undone in onDestroy.
     */
    override fun onCreate() {
        super.onCreate()
        connectGuardService()
    }

    override fun onDestroy() {
        super.onDestroy()
        disconnectGuardService()
        AppLogger.info("AVCall-ShareService", "onDestroy...")
    }

    /**
     * Any other action, or a null intent, stops sharing. START_REDELIVER_INTENT makes the system
     * redeliver the start intent if the process is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.info("AVCall-ShareService", "onStartCommand...")
        if (intent != null && intent.action == "ACTION_START_SCREEN_SHARE") {
            rid = intent.getStringExtra("intent_rid")
            mediaId = intent.getIntExtra("intent_media_id", 0)
            parentMediaId = intent.getIntExtra("intent_parent_media_id", 0)
            name = intent.getStringExtra("intent_name")
            requestScreenCapture()
            return START_REDELIVER_INTENT
        }
        stopShare()
        return START_NOT_STICKY
    }

    private fun connectGuardService() {
        bindService(Intent(baseContext, GuardService::class.java), guardConnection, BIND_AUTO_CREATE)
    }

    private fun disconnectGuardService() {
        // unbindService throws if the binding is not registered; that is logged and ignored.
        try {
            unbindService(guardConnection)
        } catch (exception: Exception) {
            AppLogger.warn("AVCall-ShareService", "unbind guard service error!")
        }
    }

    /**
     * Removes any pending check first, so only one watchdog loop runs.
     */
    private fun restartImageCheck() {
        mainHandler.removeCallbacks(checkImageTask)
        scheduleCheck()
    }

    private fun scheduleCheck() {
        if (state != 2) {
            return
        }
        mainHandler.postDelayed(checkImageTask, 1000L)
    }

    /**
     * The callback is optional here; state changes made before a client registers are only logged.
     */
    private fun setState(state: Int) {
        this.state = state
        AppLogger.info("AVCall-ShareService", "share state: " + ShareStateNames.nameOf(state))
        callback?.onStateChanged(state)
    }

    /**
     * Goes foreground first, then either starts the permission flow or, if a request or capture is
     * already under way, only re-sends the current state. Starting the helper from a Service
     * context requires FLAG_ACTIVITY_NEW_TASK.
     */
    private fun requestScreenCapture() {
        AppLogger.info("AVCall-ShareService", "start foreground")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(this, "io.agora.avc.screenshare.ScreenShareService", R.string.screen_share_notification_channel_name,
                    R.string.screen_share_notification_channel_des)
        }
        val builder = NotificationCompat.Builder(this, "io.agora.avc.screenshare.ScreenShareService")
        val icon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.drawable.metroon_icon_status_bar else R.mipmap.ic_launcher
        builder.setSmallIcon(icon)
        builder.setColor(ContextCompat.getColor(this, R.color.color_primary))
        builder.setContentTitle(getString(R.string.screen_share_notification_title))
        builder.setContentText(getString(R.string.screen_share_notification_content))
        builder.setWhen(System.currentTimeMillis())
        builder.setPriority(-1)
        builder.setAutoCancel(false)
        val intent = Intent("io.agora.avc.MainActivity")
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        val notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Notification id 124 is the one that stopForeground(true) in shutdownService removes.
        startForeground(124, notification)
        if (state != 1 && state != 2) {
            setState(1)
            instance = this
            val helperIntent = Intent(this, ScreenShareHelperActivity::class.java)
            helperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(helperIntent)
        } else {
            AppLogger.warn("AVCall-ShareService", "start screen share: already start: " + ShareStateNames.nameOf(state))
            setState(state)
        }
    }

    private class GuardConnection : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            AppLogger.info("AVCall-ShareService", "guard service connected")
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            AppLogger.warn("AVCall-ShareService", "guard service disconnected!")
        }
    }

    private class VirtualDisplayListener : VirtualDisplay.Callback() {
        override fun onPaused() {
            AppLogger.info("AVCall-ShareService", "virtual display paused")
        }

        override fun onResumed() {
            AppLogger.info("AVCall-ShareService", "virtual display resumed")
        }

        override fun onStopped() {
            AppLogger.info("AVCall-ShareService", "virtual display stopped")
        }
    }

    /**
     * Throws NullPointerException if no client has registered a callback.
     */
    private fun requireCallback(): ScreenShareCallback {
        return callback!!
    }

    /**
     * Accepts a result only in state 1, so late or repeated results are ignored. Failures map to
     * error 1 (no data), 2 (no projection) and 10 (join failed, projection stopped), and each one
     * ends in shutdownService. On success, createVirtualDisplay moves to state 2 and SetReadyTask
     * is scheduled.
     */
    fun startShare(resultCode: Int, data: Intent?) {
        AppLogger.info("AVCall-ShareService", "do start screen share...")
        if (state != 1) {
            AppLogger.warn("AVCall-ShareService", "do start share scree, state error: " + ShareStateNames.nameOf(state))
            return
        }
        if (data == null) {
            AppLogger.warn("AVCall-ShareService", "intent data is null")
            requireCallback().onError(1, "intent data null")
            shutdownService()
            return
        }
        val mediaProjection = projectionManager.getMediaProjection(resultCode, data)
        if (mediaProjection == null) {
            AppLogger.warn("AVCall-ShareService", "get media projection failure")
            requireCallback().onError(2, null)
            shutdownService()
            return
        }
        projection = mediaProjection
        projection!!.registerCallback(projectionCallback, null)
        ShareEngine.setListener(this)
        val ret = ShareEngine.joinChannel(rid!!, mediaId, parentMediaId, name)
        if (ret < 0) {
            AppLogger.warn("AVCall-ShareService", "join channel failure: $ret")
            requireCallback().onError(10, null)
            projection!!.stop()
            shutdownService()
            return
        }
        createVirtualDisplay()
        mainHandler.postDelayed(SetReadyTask, 3000L)
    }

    /**
     * ShareEngine errors are forwarded with the engine's own code, and then the share ends.
     */
    override fun onError(error: Int, description: String) {
        requireCallback().onError(error, description)
        stopShare()
    }

    /**
     * The display, projection, reader and engine are released only if a projection was obtained.
     * Either way the service ends in state 0 and stops itself.
     */
    private fun stopShare() {
        AppLogger.info("AVCall-ShareService", "do stop screen share")
        setState(4)
        instance = null
        if (projection != null) {
            virtualDisplay?.release()
            virtualDisplay = null
            projection!!.stop()
            projection = null
            imageReader?.close()
            ShareEngine.release()
        }
        shutdownService()
    }

    /**
     * Called directly by startup failures that have nothing to release; stopForeground(true) also
     * removes the notification.
     */
    private fun shutdownService() {
        AppLogger.info("AVCall-ShareService", "stop service")
        setState(0)
        stopForeground(true)
        stopSelf()
    }

    /**
     * Uses the real size, so the mirror covers the full screen. The reader holds at most 2 images,
     * and its listener runs on the calling thread's looper because no handler is given.
     * setState(2) must come before restartImageCheck, since scheduleCheck posts nothing unless
     * state is 2. Requires projection to be set.
     */
    private fun createVirtualDisplay() {
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        width = point.x
        height = point.y
        AppLogger.info("AVCall-ShareService", "create virtual display $width $height")
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2).also {
            it.setOnImageAvailableListener(imageListener, null)
        }
        virtualDisplay = projection!!.createVirtualDisplay("agora screen share", width, height,
                resources.displayMetrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader?.surface, virtualDisplayCallback, null)
        setState(2)
        restartImageCheck()
    }

    /**
     * Only logs when the display pauses, resumes or stops.
     */
    private val virtualDisplayCallback = VirtualDisplayListener()
}
