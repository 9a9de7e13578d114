/*
 * Mirrors the device screen into a caller-supplied Surface through a MediaProjection and a
 * VirtualDisplay, acting as a FrameRenderer. setSurface builds the projection from the stored
 * permission Intent and registers ScreenShareCallback. If the system ends the projection while
 * stopped is still false, the callback calls resetFromCallback, which tears everything down and
 * repeats setSurface on the same surface. stopCapture sets stopped, so later onStop events no
 * longer rebuild.
 */
package io.agora.avc.screenshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import androidx.annotation.RequiresApi
import io.agora.avc.video.FrameRenderer
import io.agora.avc.video.VideoFrameData
import io.agora.logger.Logger

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ScreenShareCapturer(
    private val context: Context,
    private val surfaceWidth: Int,
    private val surfaceHeight: Int,
    private val screenDpi: Int,
    frameRate: Int,
    data: Intent
) : FrameRenderer {

    private val intent: Intent = data

    private var mediaProjection: MediaProjection? = null

    private var virtualDisplay: VirtualDisplay? = null

    // Set once screen sharing has been stopped explicitly
    @Volatile
    private var stopped: Boolean = false

    private var surface: Surface? = null

    /**
     * Milliseconds between frames, by integer division: for example, frameRate 30 gives 33.
     * frameRate must not be 0, or construction throws ArithmeticException.
     */
    private val frameInterval: Int = 1000 / frameRate

    fun resetFromCallback() {
        resetProjection()
    }

    /**
     * One lazily created instance, so the callback unregistered in stopProjection is the same
     * object that was registered in setSurface.
     */
    private val mCallback: MediaProjection.Callback by lazy {
        ScreenShareCallback(this)
    }

    @Synchronized
    private fun stopProjection() {
        virtualDisplay?.release()
        // Unregistering before stop keeps this stop from delivering onStop to the callback and
        // triggering another reset.
        mediaProjection?.unregisterCallback(mCallback)
        mediaProjection?.stop()
    }

    private fun resetProjection() {
        try {
            stopProjection()

            // Rebuilds on the last surface; if setSurface was never called, nothing is recreated.
            surface?.let { setSurface(it) }
        } catch (e: Exception) {
            Logger.e(TAG, "on reset media project exception,due to dead thread!", e)
        }
    }

    @Synchronized
    override fun setSurface(surface: Surface) {
        if (this.surface != surface) {
            this.surface = surface
        }
        val projectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                as MediaProjectionManager
        // If creation throws, the return skips the assignment, so mediaProjection keeps its
        // previous value.
        mediaProjection = try {
            projectionManager.getMediaProjection(Activity.RESULT_OK, intent)
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to create media projection", e)
            return
        }
        if (mediaProjection == null) {
            Logger.e(TAG, "Failed to create media projection")
            return
        }
        // The callback runs on the main thread, where onStop may call back into resetFromCallback.
        mediaProjection?.registerCallback(mCallback, Handler(Looper.getMainLooper()))
        val displayFlags: Int = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR
        virtualDisplay = mediaProjection?.createVirtualDisplay(
            VIRTUAL_DISPLAY_NAME, surfaceWidth, surfaceHeight, screenDpi,
            displayFlags, surface, null, null
        )
    }

    @Synchronized
    override fun stopCapture(context: VideoFrameData) {
        Logger.w(TAG, "Stop screen sharing")
        // Set before teardown so isRunning is false for any onStop that arrives afterwards.
        stopped = true
        stopProjection()
    }

    override fun getPreferredSize(): Size {
        return Size(surfaceWidth, surfaceHeight)
    }

    override fun getFrameInterval(): Int = frameInterval

    @Synchronized
    override fun isRunning(): Boolean {
        return !stopped
    }

    override fun onFrame(context: VideoFrameData, textureId: Int, transform: FloatArray) {
    }

    companion object {
        private const val TAG: String = "[Comm][ScreenShare]"
        private const val VIRTUAL_DISPLAY_NAME: String = "agora screen share"
    }

}
