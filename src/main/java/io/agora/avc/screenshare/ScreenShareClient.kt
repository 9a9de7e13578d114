/*
 * Drives a second RTC engine for the share stream. initialize creates it around an external video
 * source, with a handler that only logs joins and errors. joinChannel publishes under the given
 * stream id, and release leaves and destroys the engine. Before initialize and after release, the
 * other calls return without effect.
 */
package io.agora.avc.screenshare

import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.logger.Logger
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.internal.EncryptionConfig
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.video.VideoEncoderConfiguration
import org.json.JSONObject

/**
 * The share stream's own RTC engine: it publishes the external video source (the captured
 * screen) as a broadcaster under the share id the meeting core gave, and receives nothing.
 */
class ScreenShareClient {

    companion object {
        private const val TAG = "[Comm][ScreenShareClient]"
        private const val CHANNEL_PROFILE_LIVE_BROADCASTING = 1
        private const val CLIENT_ROLE_BROADCASTER = 1
    }

    private var engine: RtcEngine? = null

    fun initialize(application: MyApplication, videoSource: IVideoSource, logPath: String) {
        val config = RtcEngineConfig()
        config.mAppId = application.getString(R.string.agora_app_id)
        config.mContext = application
        config.mLogConfig.filePath = logPath
        config.mEventHandler = object : IRtcEngineEventHandler() {
            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                super.onJoinChannelSuccess(channel, uid, elapsed)
                Logger.i(TAG, "share stream joined $channel as $uid")
            }

            override fun onError(err: Int) {
                super.onError(err)
                Logger.e(TAG, "share stream error: $err")
            }
        }
        // The engine is a broadcaster in a live-broadcasting channel, so the stream publishes.
        // Remote audio and video are muted because this engine only sends, and its frames come
        // from the external source.
        engine = RtcEngine.create(config).apply {
            setChannelProfile(CHANNEL_PROFILE_LIVE_BROADCASTING)
            setClientRole(CLIENT_ROLE_BROADCASTER)
            enableVideo()
            muteAllRemoteVideoStreams(true)
            muteAllRemoteAudioStreams(true)
            setVideoSource(videoSource)
        }
    }

    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration) {
        engine?.setVideoEncoderConfiguration(config)
    }

    /** Joins the room's channel as the share stream; the option names the stream it belongs to. */
    fun joinChannel(
        channelId: String, streamId: Int, parentName: String, parentStreamId: Int, token: String?,
        isEncrypted: Boolean, encryptionKey: String, hasWatermark: Boolean
    ) {
        val rtc = engine ?: return
        if (isEncrypted) {
            // When isEncrypted is false, encryptionKey is ignored.
            rtc.enableEncryption(true, EncryptionConfig().apply { this.encryptionKey = encryptionKey })
        }
        // The join's optional info ties this stream to its parent: parentStreamId 1001, parentName
        // "room" and no watermark give {"parent":1001,"name":"room","watermark":false}.
        val option = JSONObject().put("parent", parentStreamId).put("name", parentName)
            .put("watermark", hasWatermark).toString()
        // streamId becomes the uid, and the result is only logged, so a failed join shows up
        // nowhere but the log.
        val ret = rtc.joinChannel(token, channelId, option, streamId)
        Logger.i(TAG, "join share stream $streamId in $channelId: $ret")
    }

    fun release() {
        engine?.let {
            // The source is detached before the engine is destroyed; engine then goes null, so a
            // second release does nothing.
            it.leaveChannel()
            it.setVideoSource(null)
            RtcEngine.destroy()
        }
        engine = null
    }
}
