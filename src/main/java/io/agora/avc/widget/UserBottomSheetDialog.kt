/*
 * Shows one user's audio, video and kick-out actions in a bottom sheet and passes taps to a
 * listener the caller sets. onCreate inflates the layout and calls initViews, which wires the
 * click handlers and then runs refreshViews for icon states and labels, followed by
 * enableActionInternal for which actions accept taps. refreshUser looks the user up again in the
 * current room and repeats those two steps, so an open sheet can follow changes. A kick-out tap
 * goes through a confirmation dialog before the listener hears of it.
 */
package io.agora.avc.widget

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.agora.avc.R
import io.agora.avc.biz.BizSession
import io.agora.avc.bo.User
import io.agora.avc.dao.RoomStatus
import io.agora.avc.dao.UserDao
import io.agora.avc.databinding.LayoutBottomSheetBinding

class UserBottomSheetDialog(ctx: Context, var user: User) : BottomSheetDialog(ctx) {

    private lateinit var binding: LayoutBottomSheetBinding

    private lateinit var hangUpIcon: StateView

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private var mUserOperationListener: IUserOperationListener? = null

    /**
     * Actions are enabled only if the sheet shows the viewer themself or the viewer is host. Each
     * action is also disabled while that user's matching requesting flag is set, but its text
     * stays activated on the first check alone.
     */
    private fun enableActionInternal() {
        val enable = UserDao.isSelf(user) || UserDao.isHost(BizSession.currentUser())
        binding.audioAction.isClickable = enable && !user.isAudioRequesting
        binding.audioIcon.setIconActivated(enable && !user.isAudioRequesting)
        binding.audioActionText.isActivated = enable
        binding.videoAction.isClickable = enable && !user.isVideoRequesting
        binding.videoIcon.setIconActivated(enable && !user.isVideoRequesting)
        binding.videoActionText.isActivated = enable
        binding.hangUp.isClickable = enable && !user.isKickRequesting
        hangUpIcon.isActivated = enable && !user.isKickRequesting
        binding.hangUpText.isActivated = enable
        if (user.isKickRequesting) {
            binding.hangUpIcon.setState(1)
        } else {
            binding.hangUpIcon.setState(0)
        }
    }

    private fun initViews() {
        binding.userName.text = UserDao.displayName(user, !UserDao.isSelf(user))

        // This must be assigned before enableActionInternal runs at the end of this method,
        // because that method reads this lateinit field.
        hangUpIcon = binding.root.findViewById(R.id.hangUpIcon)
        // The check uses the viewer's own status, not the target user's, so the video action is
        // hidden for every user when the viewer is audio-only.
        val isAudioOnly = RoomStatus.isAudioOnly(BizSession.currentUser().status)
        if (!isAudioOnly) {
            binding.videoAction.visibility = View.VISIBLE
        } else {
            binding.videoAction.visibility = View.GONE
        }
        // Hang-up is hidden when the sheet shows the viewer themself.
        binding.hangUp.visibility = if (UserDao.isSelf(user)) View.GONE else View.VISIBLE
        binding.audioAction.setOnClickListener {
            mUserOperationListener?.onAudioMuteClicked(user)
            dismiss()
        }
        binding.videoAction.setOnClickListener {
            mUserOperationListener?.onVideoMuteClicked(user)
            dismiss()
        }
        // The sheet is dismissed right after the confirmation dialog opens; that dialog is built
        // on the same context, so it stays up on its own.
        binding.hangUp.setOnClickListener {
            kickOut(user)
            dismiss()
        }
        refreshViews()
        enableActionInternal()
    }

    private fun kickOut(user: User) {
        // The listener is called only from the positive button. setCancelable(false) stops back or
        // outside taps from closing the dialog, so a button must be pressed.
        MaterialAlertDialogBuilder(context, R.style.CustomMaterialAlertDialog)
            .setTitle(R.string.kick_out)
            .setCancelable(false)
            .setMessage(context.getString(R.string.confirm_kick, UserDao.displayName(user)))
            .setPositiveButton(R.string.kick_out_action) { _, _ ->
                mUserOperationListener?.onKickOutClicked(user)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Labels name the opposite action: if audio is enabled, the text offers to disable it.
     */
    private fun refreshViews() {
        val audioEnabled = RoomStatus.isAudioEnabled(user.status)
        val videoEnabled = RoomStatus.isVideoEnabled(user.status)
        binding.audioIcon.setState(audioEnabled)
        binding.audioIcon.setLoading(user.isAudioRequesting)
        binding.audioActionText.text =
            context.getString(if (audioEnabled) R.string.audio_operation_disable_text else R.string.audio_operation_enable_text)

        binding.videoIcon.setState(videoEnabled)
        binding.videoIcon.setLoading(user.isVideoRequesting)
        binding.videoActionText.text =
            context.getString(if (videoEnabled) R.string.video_operation_disable_text else R.string.video_operation_enable_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_bottom_sheet, null, false)
        setContentView(binding.root)

        initViews()

        // The behavior is read from the parent that setContentView put the root into, so this line
        // must come after setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as View)

        dismissWithAnimation = true
        // The peek height is set once the sheet is shown, after layout has given the root its
        // measured height.
        setOnShowListener {
            bottomSheetBehavior.peekHeight = binding.root.height
        }
    }

    override fun onStart() {
        super.onStart()
        this.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // requestFocus is posted so it runs after the pending layout pass.
        binding.audioAction.post {
            binding.audioAction.requestFocus()
        }
    }

    fun refreshUser() {
        // If there is no current room, or the user is no longer in it, the sheet keeps its old
        // data.
        val users = BizSession.currentRoom()?.users ?: return
        val sameUser = users.find { UserDao.isSameUser(it, user) }
        sameUser?.let {
            user = it
            refreshViews()
            enableActionInternal()
        }
    }

    fun setUserOperationListener(mUserOperationListener: IUserOperationListener?) {
        this.mUserOperationListener = mUserOperationListener
    }

    interface IUserOperationListener {
        fun onKickOutClicked(targetUser: User)

        fun onAudioMuteClicked(targetUser: User)

        fun onVideoMuteClicked(targetUser: User)
    }
}
