/*
 * Starts a screen-share stream for an external video source, using channel, stream, token,
 * encryption and size settings read once from the launching Intent at construction. When a video
 * source is attached, the client is initialized, the encoder is sized from those dimensions and
 * the current orientation, and the channel is joined. Rotation later only rebuilds the encoder
 * configuration.
 */
package io.agora.avc.screenshare

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi
import io.agora.avc.MyApplication
import io.agora.avc.video.ExternalVideoSource
import io.agora.logger.LogToFile
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.video.VideoEncoderConfiguration
import java.util.Objects

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class ScreenShareEngine(
    private val application: MyApplication, private val intent: Intent,
    private val screenShareClient: ScreenShareClient
) : ExternalVideoSource {

    companion object {
        private const val TAG = "[Comm][ScreenShareEngine]"
    }

    private val channelId: String?
    private val streamId: Int
    private var width : Int
    private var height : Int
    private val token: String?
    private val parentStreamId: Int
    private val parentName: String
    private val isEncrypted: Boolean
    private val encryptionKey: String
    private val hasWatermark: Boolean

    private val maxWidth: Int = 1280
    private val maxHeight: Int = 720

    /**
     * Read fresh on each access, so setVideoSource uses the configuration in effect at that
     * moment.
     */
    private val orientation: Int
        get() = application.resources.configuration.orientation

    /**
     * Missing extras fall back to -1 for stream ids, empty strings for name and key, false for the
     * flags and 1280x720 for the size; channelId and token stay null when absent.
     */
    init {
        channelId = intent.getStringExtra("intent_rid")
        streamId = intent.getIntExtra("intent_media_id", -1)
        token = intent.getStringExtra("intent_media_token")

        parentStreamId = intent.getIntExtra("intent_parent_media_id", -1)
        parentName = intent.getStringExtra("intent_name") ?: ""
        isEncrypted = intent.getBooleanExtra("intent_encrypted", false)
        encryptionKey = intent.getStringExtra("intent_encryption_key") ?: ""
        hasWatermark = intent.getBooleanExtra("intent_has_watermark", false)
        width = intent.getIntExtra("screen-width",1280)
        height = intent.getIntExtra("screen-height",720)
    }

    /**
     * Builds an encoder configuration from a screen size and orientation and hands it to the
     * client; called on start and on every rotation.
     */
    private fun configureEncoder(inWidth: Int, inHeight: Int, orientationMode: Int) {
        var widthVar = inWidth
        var heightVar = inHeight

        // Keep the longer side as the width
        if (widthVar <= heightVar) {
            var temp = widthVar
            widthVar = heightVar
            heightVar = temp
        }

        // Scale down to fit within maxWidth x maxHeight, keeping the aspect ratio
        if (widthVar > maxWidth || heightVar > maxHeight) {
            // Example: 720x1600 is swapped to 1600x720; ratio 2.22 exceeds 1.78, so height becomes
            // 720/1600*1280 = 576 and width 1280. For 1440x1080 the ratio 1.33 is lower, giving
            // 960x720.
            val ratio = widthVar.toFloat() / heightVar.toFloat()
            val maxRatio = maxWidth.toFloat() / maxHeight.toFloat()
            if (ratio > maxRatio) {
                heightVar = (heightVar.toFloat() / widthVar.toFloat() * maxWidth).toInt()
                widthVar = maxWidth
            } else {
                heightVar = maxHeight
                widthVar = (heightVar.toFloat() * ratio).toInt()
            }
        }

        // Any orientation other than landscape, including undefined, selects fixed portrait.
        val mode: VideoEncoderConfiguration.ORIENTATION_MODE = if (orientationMode == Configuration.ORIENTATION_LANDSCAPE) VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE else VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT

        val config = VideoEncoderConfiguration(
            VideoEncoderConfiguration.VideoDimensions(
                widthVar,
                heightVar
            ),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7,
            0,
            mode
        )


        screenShareClient.setVideoEncoderConfiguration(config)
    }

    override fun setVideoSource(videoSource: IVideoSource) {
        screenShareClient.initialize(
            application, videoSource,
            LogToFile.getRtcScreenShareLogPath()
        )

        // Runs after initialize and before joinChannel, using the orientation current at this
        // call.
        configureEncoder(width, height, orientation)

        if (channelId == null) {
            throw NullPointerException("please check your channelId")
        }

        // A null token throws NullPointerException with this message before any join attempt.
        val tk = Objects.requireNonNull(token,"rtc token is empty")

        screenShareClient.joinChannel(
            channelId, streamId,
            parentName, parentStreamId, tk, isEncrypted, encryptionKey, hasWatermark
        )
    }

    /**
     * Sizes again from the width and height taken from the Intent, which configureEncoder never
     * changes, so repeated rotations do not compound the scaling.
     */
    override fun setRotation(orientationMode: Int) {
        configureEncoder(width, height, orientationMode)
    }

    override fun release() {
        screenShareClient.release()
    }
}
