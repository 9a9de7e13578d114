/*
 * Forwards the system's projection-stop event to the capturer, which rebuilds the projection
 * unless capture was stopped explicitly.
 */
package io.agora.avc.screenshare

import android.media.projection.MediaProjection
import io.agora.logger.Logger

class ScreenShareCallback(
    private val capturer: ScreenShareCapturer
) : MediaProjection.Callback() {

    override fun onStop() {
        Logger.e("[Comm][ScreenShare]", "media projection onStop callback")
        if (capturer.isRunning()) {
            capturer.resetFromCallback()
        }
    }
}
