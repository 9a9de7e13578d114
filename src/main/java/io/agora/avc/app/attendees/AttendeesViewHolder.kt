/*
 * Renders one attendee row from an ARoomUser: the name and alias with a highlighted range, a host
 * badge, a row of tags, a description line, audio and video icons, and click handling. bindUser
 * runs every field binder in a fixed order. Each binder is also public and updates only its own
 * views. The theme's colorPrimary is resolved once, when the holder is built, and is reused for
 * every highlight span. Clicks are sent to whichever listener was set most recently.
 */
package io.agora.avc.app.attendees

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils

import io.agora.avc.R
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.databinding.ItemAttendeeBinding
import io.agora.avc.extensions.isLocalUser
import io.agora.avc.listener.ViewClickListener

class AttendeesViewHolder(val binding: ItemAttendeeBinding) : RecyclerView.ViewHolder(binding.root) {

    private var attendeeClickListener: AttendeesAdapter.AttendeeClickListener? = null

    private var colorPrimary = 0

    /**
     * The colour is read from the row's theme just once. With resolveRefs set to true,
     * typedValue.data holds the final colour int rather than a reference.
     */
    init {
        binding.root.context.theme.let {
            val typedValue = TypedValue()
            it.resolveAttribute(R.attr.colorPrimary, typedValue, true)
            colorPrimary = typedValue.data
        }
    }

    fun setOnAttendeeClickListener(listener: AttendeesAdapter.AttendeeClickListener?) {
        attendeeClickListener = listener
    }

    fun bindAudio(user: ARoomUser) {
        // While audio is pending, only the loading state changes. The mute and self flags keep
        // their earlier values until a later bind sees pending as false.
        if (user.isAudioPending) {
            binding.ivAudio.setLoading(true)
        } else {
            binding.ivAudio.setLoading(false)
            binding.ivAudio.setMute(!user.audioState)
            binding.ivAudio.setMySelf(user.isLocalUser())
        }
    }

    fun bindVideo(user: ARoomUser) {
        if (user.isVideoPending) {
            binding.ivVideo.setLoading(true)
        } else {
            binding.ivVideo.setLoading(false)
            binding.ivVideo.setOpened(user.videoState)
        }
    }

    private fun bindClickListeners(aRoomUser: ARoomUser) {
        // The listener field is read at click time, so a later setOnAttendeeClickListener works
        // without rebinding. The user passed on is the one captured at bind time.
        binding.ivHost.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                attendeeClickListener?.onAttendeeClick(aRoomUser)
            }
        })

        binding.root.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                attendeeClickListener?.onAttendeeClick(aRoomUser)
            }
        })
    }

    fun bindDepartment(user: ARoomUser) {
        // For users who are not logged in, this leaves tvDescription untouched, and bindInviter
        // fills it instead. The two binders split on the same flag, so only one of them writes the
        // text.
        if (user.isThirdPartyLoggedIn) {
            binding.tvDescription.text = binding.root.context.getString(
                R.string.participants_department,
                user.thirdPartyDepartment
            )
        }
    }

    fun bindHost(user: ARoomUser) {
        binding.ivHost.visibility = if (user.isHost) View.VISIBLE else View.GONE
    }

    fun bindInviter(user: ARoomUser) {
        if (!user.isThirdPartyLoggedIn) {
            binding.tvDescription.text = binding.root.context.getString(
                R.string.participants_inviter, if (user.inviteBy?.isNotEmpty() == true) {
                    user.inviteBy
                } else {
                    binding.root.context.getString(R.string.unknown_user)
                }
            )
        }
    }

    fun bindName(user: ARoomUser) {
        // Third-party users get their third-party name and a visible alias. All other users get
        // their plain name, and the alias is cleared and hidden.
        if (user.isThirdPartyLoggedIn) {
            setNameText(user.thirdPartyName, user.thirdPartyNameStartPos, user.thirdPartyNameEndPos)
            setAliasText(
                user.thirdPartyAlias,
                user.thirdPartyAliasStartPos,
                user.thirdPartyAliasEndPos
            )
            binding.tvAlias.visibility = View.VISIBLE
        } else {
            setNameText(user.name, user.nameStartPos, user.nameEndPos)
            binding.tvAlias.text = ""
            binding.tvAlias.visibility = View.GONE
        }
    }

    fun bindNonLogin(user: ARoomUser) {
        // The tag row is recomputed here and in bindRecordingStatus, because a change to either
        // field can change its visibility.
        updateTagVisibility(user)
        binding.tvNonLogin.visibility = if (user.isThirdPartyLoggedIn) View.GONE else View.VISIBLE
    }

    fun bindRecordingStatus(user: ARoomUser) {
        updateTagVisibility(user)
        binding.tvAudioDump.visibility =
            if (user.isAudioDumping) View.VISIBLE else View.GONE
        binding.tvCloudRecording.visibility =
            if (user.isCloudRecording) View.VISIBLE else View.GONE
    }

    fun bindShare(user: ARoomUser) {
        binding.tvShare.visibility = if (user.hasShareStream()) View.VISIBLE else View.GONE
    }

    fun bindSpeaking(user: ARoomUser) {
        if (user.isAudioPending) {
            binding.ivAudio.setLoading(true)
        } else if (user is LocalUser) {
            binding.ivAudio.setLoading(false)
            binding.ivAudio.setVolume(user.volume)
        } else {
            binding.ivAudio.setLoading(false)
            binding.ivAudio.setSpeaking(user.isSpeaking)
        }
    }

    fun bindVolume(user: ARoomUser) {
        // Only the local user's volume is applied, and remote users' icons are left as they are.
        if (user.isLocalUser()) {
            binding.ivAudio.setVolume(user.volume)
        }
    }

    fun bindNoOpFirst(user: ARoomUser) {}

    fun bindNoOpSecond(user: ARoomUser) {}

    private fun setNameText(name: String?, startPos: Int, endPos: Int) {
        // Only a non-null empty name is replaced with the unknown-user text. A null name goes on
        // to the code below.
        if (name?.isEmpty() == true) {
            binding.tvName.text = StringUtils.getString(R.string.unknown_user)
            return
        }
        // When the start and end positions are equal, there is no range to colour. With start 2
        // and end 5, characters 2 to 4 of the name are drawn in colorPrimary.
        if (startPos != endPos) {
            val spannableString = SpannableString(name)
            spannableString.setSpan(
                ForegroundColorSpan(colorPrimary),
                startPos,
                endPos,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvName.text = spannableString
        } else {
            binding.tvName.text = name
        }
    }

    private fun setAliasText(alias: String?, startPos: Int, endPos: Int) {
        // Unlike the name, the alias has no fallback for empty text.
        if (startPos != endPos) {
            val spannableString = SpannableString(alias)
            spannableString.setSpan(
                ForegroundColorSpan(colorPrimary),
                startPos,
                endPos,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvAlias.text = spannableString
        } else {
            binding.tvAlias.text = alias
        }
    }

    /**
     * The order matters. bindInviter runs after bindDepartment, bindSpeaking runs after bindAudio
     * and refines the audio icon, and listeners are bound last so that a recycled row reports this
     * user.
     */
    fun bindUser(aRoomUser: ARoomUser) {
        bindName(aRoomUser)
        bindHost(aRoomUser)
        bindRecordingStatus(aRoomUser)
        bindNoOpFirst(aRoomUser)
        bindNonLogin(aRoomUser)
        bindDepartment(aRoomUser)
        bindInviter(aRoomUser)
        bindAudio(aRoomUser)
        bindVideo(aRoomUser)
        bindSpeaking(aRoomUser)
        bindNoOpSecond(aRoomUser)
        bindShare(aRoomUser)
        bindClickListeners(aRoomUser)
    }

    // Hides the tag row when none of its tags applies to the user
    private fun updateTagVisibility(user: ARoomUser) {
        // A logged-in user with no share stream, audio dump or cloud recording hides the row. A
        // user who is not logged in always keeps it visible.
        binding.fblTag.visibility =
            if (!user.hasShareStream() && !user.isAudioDumping && user.isThirdPartyLoggedIn &&
                !user.isCloudRecording
            ) View.GONE else View.VISIBLE
    }
}
