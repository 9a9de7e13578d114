/*
 * Binds one ARoomUser to an attendee list row: bind runs a fixed series of sub-binders, each
 * setting one view from the user's state, then wires clicks. The audio button is shared:
 * bindAudioState sets its mute and self flags, and the later bindSpeaking sets its volume or
 * speaking indicator. The tag bar is shared too, so bindAudioDump and bindShare each recompute it.
 * The highlight color is resolved once in init, and the click listener is read only when a click
 * happens, so it may be set before or after bind.
 */
package io.agora.avc.app.attendees

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import io.agora.avc.R
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.databinding.ItemAttendee2Binding
import io.agora.avc.extensions.isLocalUser
import io.agora.avc.listener.ViewClickListener

class Attendees2ViewHolder(val binding: ItemAttendee2Binding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Nullable, so clicks are silently ignored until a listener is set.
     */
    private var attendeeClickListener: AttendeesAdapter.AttendeeClickListener? = null

    /**
     * Assigned once in init from the theme; bindName uses it for the highlighted part of the name.
     */
    private var colorPrimary: Int

    fun setAttendeeClickListener(l: AttendeesAdapter.AttendeeClickListener?) {
        attendeeClickListener = l
    }

    /**
     * Order matters, because bindSpeaking runs after bindAudioState and overrides what the audio
     * button shows. The placeholder binders currently do nothing.
     */
    fun bind(user: ARoomUser) {
        // 绑定用户昵称
        bindName(user)
        // 绑定房主状态显示
        bindHost(user)
        // 绑定音频 dump 标签
        bindAudioDump(user)
        bindPlaceholderG(user)
        bindPlaceholderL(user)
        bindPlaceholderK(user)
        bindPlaceholderE(user)
        // 绑定用户麦克风图标/进度条
        bindAudioState(user)
        // 绑定摄像头显示状态
        bindVideo(user)
        // 绑定用户音量显示
        bindSpeaking(user)
        bindPlaceholderH(user)
        // 绑定屏幕共享处理
        bindShare(user)
        // 绑定整体点击事件处理
        bindClickListeners(user)
    }

    /**
     * While audio is pending, only the loading state changes and the previous mute and self flags
     * stay. Mute is the inverse of audioState, so audioState false shows muted.
     */
    fun bindAudioState(user: ARoomUser) {
        if (user.isAudioPending) {
            binding.btnAudio.setLoading(true)
        } else {
            binding.btnAudio.setLoading(false)
            binding.btnAudio.setMute(!user.audioState)
            binding.btnAudio.setMySelf(user.isLocalUser)
        }
    }

    fun bindVideo(user: ARoomUser) {
        if (user.isVideoPending) {
            binding.btnVideo.setLoading(true)
        } else {
            binding.btnVideo.setLoading(false)
            binding.btnVideo.setOpened(user.videoState)
        }
    }

    fun bindHost(user: ARoomUser) {
        binding.ivHost.visibility = if (user.isHost) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 绑定本端/对端说话状态
    fun bindSpeaking(user: ARoomUser) {
        // A LocalUser shows a numeric volume level, while a remote user shows only a speaking on
        // or off flag.
        if (user.isAudioPending) {
            binding.btnAudio.setLoading(true)
        } else {
            if (user is LocalUser) {
                binding.btnAudio.setLoading(false)
                setVolume(user.volume)
            } else {
                binding.btnAudio.setLoading(false)
                binding.btnAudio.setSpeaking(user.isSpeaking)
            }
        }
    }

    // 暂无需要绑定的内容
    fun bindPlaceholderL(user: ARoomUser) {
    }

    // 暂无需要绑定的内容
    fun bindPlaceholderH(user: ARoomUser) {
    }

    // 音频 dump 提示
    fun bindAudioDump(user: ARoomUser) {
        // Recomputed here so the tag bar stays correct even if only this binder is called.
        updateTagVisibility(user)
        binding.tvAudioDump.visibility = if (user.isAudioDumping) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 暂无需要绑定的内容
    fun bindPlaceholderE(user: ARoomUser) {
    }

    // 暂无需要绑定的内容
    fun bindPlaceholderG(user: ARoomUser) {
    }

    // 暂无需要绑定的内容
    fun bindPlaceholderK(user: ARoomUser) {
    }

    // 绑定屏幕共享显示
    fun bindShare(user: ARoomUser) {
        // Shares the tag bar with the audio dump tag, so it recomputes that bar first.
        updateTagVisibility(user)
        binding.tvShare.visibility = if (user.hasShareStream()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 有屏幕共享或音频 dump 时显示标签栏
    private fun updateTagVisibility(user: ARoomUser) {
        // For example, dumping without sharing shows the bar with only tvAudioDump visible,
        // because tvShare is gone.
        binding.fblTag.visibility = if (user.hasShareStream() || user.isAudioDumping) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    // 绑定用户名显示
    fun bindName(user: ARoomUser) {
        val name = user.name
        if (name.isNullOrEmpty()) {
            binding.tvUserName.text = StringUtils.getString(R.string.unknown_user)
        } else if (user.nameStartPos != user.nameEndPos) {
            val ss = SpannableString(name)
            val colorSpan = ForegroundColorSpan(colorPrimary)
            ss.setSpan(colorSpan, user.nameStartPos, user.nameEndPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvUserName.text = ss
        } else {
            binding.tvUserName.text = name
        }
    }

    // 绑定用户音量显示
    fun setVolume(volume: Int) {
        binding.btnAudio.setVolume(volume)
    }

    private fun bindClickListeners(user: ARoomUser) {
        // The host icon and the whole row report the same user, which is captured at bind time.
        binding.ivHost.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View?) {
                attendeeClickListener?.onAttendeeClick(user)
            }
        })
        binding.root.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View?) {
                attendeeClickListener?.onAttendeeClick(user)
            }
        })
    }

    init {
        val typedValue = TypedValue()
        // The true flag resolves theme references, so data holds the final color int.
        binding.root.context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        colorPrimary = typedValue.data
    }
}
