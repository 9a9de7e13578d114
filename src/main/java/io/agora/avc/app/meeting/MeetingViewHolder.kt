/*
 * Binds one participant tile in a RecyclerView: video rendering, nickname, watermark, audio and
 * volume, screen-share and signal icons, and media statistics. bind runs the field binders in a
 * fixed order, building the render view before bindVideoState chooses between it and the default
 * background. Render views come from the call engine only when the application context is
 * MyApplication. Taps on the tile go to the listener given to setItemListener, and release clears
 * that listener and the render view.
 */
package io.agora.avc.app.meeting

import android.view.SurfaceView
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.bo.NetworkQuality
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.databinding.ItemMeetingBinding
import io.agora.avc.extensions.getConferenceNickname
import io.agora.avc.extensions.isLocalUser
import io.agora.avc.extensions.toVideoStats
import io.agora.logger.LogConverter
import io.agora.logger.Logger

class MeetingViewHolder(val binding: ItemMeetingBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val TAG = "[UI][MeetingViewHolder]"
    }

    private var onItemListener: MeetingAdapter.OnItemListener? = null

    /**
     * Only toggles statistics visibility; the numbers shown stay as the last bindVideoStatics call
     * left them.
     */
    val observer = Observer<Boolean> { showVideoData ->
        updateMediaStatics(this, showVideoData)
    }

    /**
     * Statistics and volume are pushed only when shown, so a hidden panel keeps stale values until
     * the next bind with showVideoData true.
     */
    fun bindVideoStatics(user: ARoomUser, showVideoData: Boolean) {
        if (showVideoData) {
            binding.mediaStatics.setVideoStatics(user.toVideoStats())
            binding.mediaStatics.setVolume(user.volume)
            binding.mediaStatics.visibility = VISIBLE
        } else {
            binding.mediaStatics.visibility = GONE
        }
    }

    private fun bindClickListeners(user: ARoomUser) {
        binding.smallBg.setOnClickListener { view -> dispatchClick(this, user, view) }
        binding.smallBg.setOnLongClickListener { view -> dispatchLongClick(this, user, view) }
    }

    private fun dispatchClick(holder: MeetingViewHolder, user: ARoomUser, view: View) {
        holder.onItemListener?.onItemClick(user)
    }

    private fun dispatchLongClick(
            holder: MeetingViewHolder,
            user: ARoomUser,
            view: View
    ): Boolean {
        holder.onItemListener?.onItemLongClick(user)
        // Returning true marks the long press as handled, so Android does not also deliver a click
        // for the same touch.
        return true
    }

    /**
     * setupContainer runs first, so for a user with video on, unmuteVideo finds one child and
     * restarts rendering on it instead of building a second view.
     */
    fun bind(user: ARoomUser, showVideoData: Boolean) {
        setupContainer(user)
        bindNickname(user)
        bindVideoState(user)
        bindWatermark(user)
        bindAudioIcon(user)
        bindVolume(user)
        bindScreenShare(user)
        bindSignalQuality(user)
        bindVideoStatics(user, showVideoData)
        bindClickListeners(user)
    }

    fun release() {
        onItemListener = null
        // Dropping the render view here means the next bind has to create a new one through
        // setupContainer.
        binding.container.removeAllViews()
    }

    fun setItemListener(listener: MeetingAdapter.OnItemListener?) {
        onItemListener = listener
    }

    private fun muteVideo(user: ARoomUser) {
        Logger.i(TAG, "mute user:${user.streamId} video, status:${LogConverter.muted(!user.videoState)}")
        binding.container.visibility = GONE
        binding.streamDefaultBg.visibility = VISIBLE
    }

    private fun unmuteVideo(user: ARoomUser) {
        Logger.i(TAG, "unMute user:${user.streamId} video, status:${LogConverter.muted(!user.videoState)}")
        // An existing render view is reused by pointing the stream at child 0; with no child,
        // setupContainer builds one, which it does only while videoState is true.
        if (binding.container.childCount > 0) {
            when (val app = binding.container.context.applicationContext) {
                is MyApplication -> app.callEngine.startRenderVideo(user.streamId, binding.container.getChildAt(0), 1)
            }
        } else {
            setupContainer(user)
        }
        binding.container.visibility = VISIBLE
        binding.streamDefaultBg.visibility = GONE
    }

    private fun setupContainer(user: ARoomUser) {
        Logger.i(TAG, "setup container for user:${user.streamId}")
        // Clearing first keeps at most one child in the container, which unmuteVideo relies on
        // when it reads child 0.
        binding.container.removeAllViews()
        if (user.videoState) {
            val videoView: View? = when (val app = binding.container.context.applicationContext) {
                is MyApplication -> {
                    val uiKit = app.callEngine
                    val streamId = user.streamId
                    val view = uiKit.createTextureView2(app)
                    uiKit.startRenderVideo(streamId, view, 1)
                    view
                }
                else -> null
            }
            videoView?.let { view ->
                if (view is SurfaceView) {
                    // Places this surface above other SurfaceViews in the window so the tile video
                    // is not hidden behind another video surface.
                    view.setZOrderMediaOverlay(true)
                }
                binding.container.addView(view, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
        }
    }

    private fun updateMediaStatics(holder: MeetingViewHolder, showVideoData: Boolean) {
        holder.binding.mediaStatics.visibility = if (showVideoData) VISIBLE else GONE
    }

    fun bindAudioIcon(user: ARoomUser) {
        // INVISIBLE rather than GONE keeps the icon's layout space on screen-share tiles.
        binding.audioIcon.visibility = if (user.isShareStream) INVISIBLE else VISIBLE
        binding.audioIcon.setMute(!user.audioState)
        binding.audioIcon.setMySelf(user.isLocalUser())
    }

    fun bindNickname(user: ARoomUser) {
        binding.tvName.setTextKeepState(user.getConferenceNickname())
    }

    fun bindSignalQuality(user: ARoomUser) {
        Logger.i(TAG, "network signal changed live data, netWorkSignal:${user.quality}, streamId:${user.streamId}")
        // The local user never gets a signal icon; a remote user gets one only while sending audio
        // or video and when allowShowMile accepts the quality, otherwise it is hidden.
        when {
            user.isLocalUser() -> binding.signalIcon.visibility = GONE
            (user.videoState || user.audioState) && NetworkQuality.allowShowMile(user.quality) -> {
                binding.signalIcon.setQuality(user.quality)
                binding.signalIcon.visibility = VISIBLE
            }
            else -> binding.signalIcon.visibility = GONE
        }
    }

    fun bindScreenShare(user: ARoomUser) {
        binding.ivScreenShare.visibility = if (user.isShareStream) VISIBLE else GONE
    }

    fun bindVolume(user: ARoomUser) {
        when {
            // The local tile shows the volume level, while remote tiles show only the speaking
            // flag.
            user.isLocalUser() -> {
                Logger.d(TAG, "set audio volume: volume = ${user.volume}")
                binding.audioIcon.setVolume(user.volume)
            }
            else -> binding.audioIcon.setSpeaking(user.isSpeaking)
        }
    }

    fun bindVideoState(user: ARoomUser) {
        when {
            user.videoState -> unmuteVideo(user)
            else -> muteVideo(user)
        }
    }

    fun bindWatermark(user: ARoomUser) {
        when {
            // The mark text is the local user's nickname, not the tile owner's, falling back to
            // the unknown_user string when no MyApplication or local user is available.
            user.hasWatermark && user.videoState -> {
                val localUser = when (val app = binding.container.context.applicationContext) {
                    is MyApplication -> {
                        app.appContainer().localUser()
                    }
                    else -> null
                }
                binding.watermark.setMarkText(
                        localUser?.getConferenceNickname() ?: StringUtils.getString(R.string.unknown_user)
                )
                binding.watermark.visibility = VISIBLE
            }
            else -> binding.watermark.visibility = GONE
        }
    }
}
