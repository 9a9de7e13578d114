/*
 * Connects two view models to the meeting views: the fragment-scoped MeetingViewModel (users,
 * signal, recording, rating, prompts, sharing) and the activity-scoped MainViewModel (room,
 * leaving, quality report). LiveData observed with viewLifecycleOwner feeds the adapter, the
 * controller and the helpers (windows and popups, full screen, picture-in-picture, screen
 * sharing), and clicks go back to view-model calls or to navigation. A rotation detaches and
 * reattaches this fragment, so onViewCreated runs again on a new binding. State that must survive,
 * such as the audio panel and the network prompt, is read back from child fragments and LiveData.
 * Screen sharing ends only in onDestroy.
 */
package io.agora.avc.app.meeting

import android.content.res.Configuration
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.audio.AudioFragment
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.Room
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.databinding.FragmentMeetingBinding
import io.agora.avc.databinding.FragmentMeetingBindingLandImpl
import io.agora.avc.widget.helper.PictureInPictureHelper
import io.agora.avc.screenshare.ScreenShareController
import io.agora.avc.video.VideoStatus
import io.agora.avc.widget.RoomMenuPopupWindow
import io.agora.avc.widget.VideoRatingDialog
import io.agora.avc.inject.session.VideoScore
import io.agora.avc.extensions.getDisplayName
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The meeting screen: the room name, a tile per user, and the controller (microphone, camera,
 * attendees, menu, hang up).
 */
class MeetingFragment : Fragment() {

    /**
     * The same activity-scoped instance that EnterFragment uses, so the room it set is here.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), (requireActivity() as MainActivity).viewModelFactory)
            .get(MainViewModel::class.java)
    }

    /**
     * Detaching keeps the fragment and its view-model store, so after a rotation the new view gets
     * the last LiveData values again.
     */
    val viewModel by lazy {
        ViewModelProvider(this, (requireActivity() as MainActivity).viewModelFactory)
            .get(MeetingViewModel::class.java)
    }

    /**
     * Belongs to the fragment rather than the view, so it is reused and set on each new
     * RecyclerView.
     */
    private val adapter = MeetingAdapter()

    /**
     * The helpers are lazy because they need the activity; first use must come after attach.
     */
    private val windowHelper by lazy { MeetingWindowHelper(requireActivity()) }

    private val fullScreenHelper by lazy { MeetingFullScreenHelper(requireActivity(), this) }

    private val pipHelper by lazy { PictureInPictureHelper(requireActivity(), PipCallback(this)) }

    /**
     * Set again on each onCreateView. In landscape it is a FragmentMeetingBindingLandImpl, which
     * onConfigurationChanged checks.
     */
    lateinit var mBinding: FragmentMeetingBinding

    /** Screen sharing, toggled by the room menu's share entry (onShareScreenStateChange). */
    val screenShareController by lazy { ScreenShareController(this, shareListener) }

    /**
     * screenShareController is lazy, so it reads this listener only after construction has set it.
     */
    private val shareListener = object : ScreenShareController.Listener {
        override fun onStart(hasWatermark: Boolean) = viewModel.applyScreenShare(hasWatermark)
        override fun onStop() = viewModel.cancelScreenShare()
        override fun onFailed() = viewModel.cancelScreenShare()
        override fun onStatusChanged(status: Int) {
            // Posted so that the label changes on the view's thread; when no view exists, the
            // status is dropped.
            view?.post {
                mBinding.ivLabelScreenShare.visibility =
                    if (status == VideoStatus.RUNNING.value) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMeetingBinding.inflate(inflater, container, false).also { mBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = mBinding.tvTitle
        val switchCamera = view.findViewById<View>(R.id.ivSwitchCamera)
        mBinding.rvMediaList.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.rvMediaList.adapter = adapter
        val controller = mBinding.bottomBar.binding
        // executePendingBindings applies the click listener now rather than at the next frame.
        controller.setClickListener { onControllerClick(it) }
        controller.executePendingBindings()
        switchCamera.setOnClickListener { viewModel.switchCamera() }
        windowHelper.bind(mBinding)
        fullScreenHelper.initialize(mBinding) { resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT }
        mBinding.callLayout.setOnClickListener {
            // A tap closes the popups first; else it turns full screen on or off.
            if (windowHelper.isAnyPopupShowing()) windowHelper.dismissAllPopups() else fullScreenHelper.toggleFullScreen()
        }
        // Observers tied to viewLifecycleOwner end with the view and are added again for the next
        // one.
        windowHelper.observeNetworkSignal(viewLifecycleOwner, viewModel.networkSignal)
        mBinding.flSignal.setOnClickListener { windowHelper.refreshSignalQualityPopup() }
        mBinding.llTitle.setOnClickListener {
            val room = mainViewModel.getRoom()
            // With no room the popup still shows, but copying does nothing.
            windowHelper.showCopyLinkPopup(room) { room?.let { viewModel.copyInviteLink(it) } }
        }
        viewModel.networkSignal.observe(viewLifecycleOwner) { mBinding.ivSignal.setQuality(it.quality) }
        viewModel.networkPrompt.observe(viewLifecycleOwner) { (type, action) -> onNetworkPrompt(type, action) }
        // a view made anew (a rotation) shows the audio view the user is in
        if (childFragmentManager.findFragmentById(R.id.audioFragmentContainer) != null) setAudioMode(true)
        mBinding.flDumpProgressBar.setOnClickListener { windowHelper.showRoomDumpTip() }
        viewModel.isIssueDumpingLiveData.observe(viewLifecycleOwner) {
            mBinding.flDumpProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        mBinding.ivSetting.setOnClickListener { findNavController().navigate(R.id.roomSettings) }
        mBinding.ivBugReport.setOnClickListener { findNavController().navigate(R.id.bugReport) }
        // Every recording value restarts the one-second tick in showRecordTime.
        viewModel.mCloudRecordingInfoLiveData.observe(viewLifecycleOwner) { showRecordTime(it) }

        // A null name falls back to MainViewModel's: the engine's room id, else the stored room's
        // name.
        viewModel.roomName().observe(viewLifecycleOwner) { title.text = it ?: mainViewModel.getRoomName() }
        viewModel.unReadMessageChangedLiveData.observe(viewLifecycleOwner) {
            // ivDot is nullable in the binding, so a layout without it shows no dot.
            controller.ivDot?.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        windowHelper.observeUnreadMessage(viewLifecycleOwner, viewModel.unReadMessageChangedLiveData)
        windowHelper.observeVideoRating(viewLifecycleOwner, viewModel.videoRatingChangedLiveData, viewModel.videoRatingTimingLiveData)
        // The local controls and the room menu are refreshed from viewModel.localUser() on every
        // list change.
        viewModel.users().observe(viewLifecycleOwner) { users ->
            adapter.setUsers(users)
            val local = viewModel.localUser()
            controller.ivLocalAudio.setMute(!local.audioState)
            controller.ivLocalVideo.opened = local.videoState
            switchCamera.visibility = if (local.videoState) View.VISIBLE else View.GONE
            windowHelper.updateRoomMenu(viewModel.isSharingScreen(), local.isThirdPartyLoggedIn, local.isCloudRecording,
                mainViewModel.getRoom()?.isInternal ?: false)
            // Picture-in-picture takes its aspect ratio from the tile getMainScreenUser picks.
            getMainScreenUser()?.let { pipHelper.changeAspectRatioInPicMode(it) }
        }
        // Every shareInfo value starts a share session.
        viewModel.shareInfo().observe(viewLifecycleOwner) { screenShareController.startShareSession(it) }
        viewModel.videoRatingStart.observe(viewLifecycleOwner) { showVideoRatingUsers(it) }
        viewModel.videoRatingFinish.observe(viewLifecycleOwner) { showVideoRatingDialog(it) }
    }

    /**
     * The activity lives through a rotation: the view is made anew when the orientation's layout
     * (layout-land) differs from the one shown.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape with a portrait binding gives true != false, so the view is rebuilt; landscape
        // with the land binding gives true == true, so nothing happens.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) != (mBinding is FragmentMeetingBindingLandImpl)) {
            // commitNow on both steps runs onDestroyView and then onCreateView here, before the
            // method returns, inflating the layout for the new orientation. The attach also marks
            // this fragment as the primary navigation fragment again.
            parentFragmentManager.beginTransaction().detach(this).commitNow()
            parentFragmentManager.beginTransaction().attach(this).setPrimaryNavigationFragment(this).commitNow()
        }
    }

    /** The room menu's share entry: open asks for the capture (trial rooms: the watermark first). */
    fun onShareScreenStateChange(view: View, open: Boolean) =
        screenShareController.startScreenShare(open, mainViewModel.getRoom()?.isInternal == true)

    @Deprecated("the screen-capture permission comes back here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The controller checks the request code itself.
        screenShareController.handleProjectionResult(requestCode, resultCode, data)
    }

    private fun onControllerClick(view: View) {
        val local = viewModel.localUser()
        when (view.id) {
            // Flips the microphone from its current state.
            R.id.ivLocalAudio -> viewModel.setAudioEnabled(!local.audioState)
            // With the camera on, its button offers closing the video or switching the camera.
            R.id.ivLocalVideo -> if (local.videoState) {
                windowHelper.showMediaVideoPopup({ viewModel.setVideoEnabled(false) }, { viewModel.switchCamera() })
            } else {
                viewModel.setVideoEnabled(true)
            }
            R.id.flHangup -> showLeaveDialog()
            R.id.ivAttendees -> findNavController().navigate(R.id.attendees)
            R.id.flMenu -> windowHelper.showRoomMenuPopup(viewModel.isSharingScreen(), local, mainViewModel.getRoom(),
                viewModel.developerOptions(), (viewModel.unReadMessageChangedLiveData.value ?: 0) > 0, menuCallback)
        }
    }

    /**
     * Only asks for an update. The next tick is posted when showRecordTime gets the new value,
     * which makes a one-second loop while info is not null.
     */
    private val recordTimeTick = Runnable { viewModel.updateCloudRecordingInfo() }

    /** The recording's running time in tvTime, counted on every second while it records. */
    private fun showRecordTime(info: MeetingViewModel.CloudRecordingInfo?) {
        // Removing the pending tick first keeps at most one tick scheduled when values arrive
        // quickly.
        mBinding.tvTime.removeCallbacks(recordTimeTick)
        mBinding.tvTime.visibility = if (info == null) View.GONE else View.VISIBLE
        // Null hides the time and ends the loop.
        info ?: return
        mBinding.tvTime.text = info.recordTime
        mBinding.tvTime.postDelayed(recordTimeTick, 1000)
    }

    /** The remote user whose video is rated: one of the names the rating manager lists. */
    private fun showVideoRatingUsers(users: List<ARoomUser>) {
        // Each entry reads display name plus stream id, for example "name(12)". The list order
        // matches users, so which indexes the chosen user.
        val names = users.map { it.getDisplayName() + "(${it.streamId})" }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog)
            .setItems(names) { _, which -> viewModel.startVideoRating(users[which].streamId) }
            .show()
    }

    /** After the dump the rating dialog asks for the score, which goes to the score file. */
    private fun showVideoRatingDialog(videoScore: VideoScore) {
        // Declared before assignment so the listener can dismiss the dialog that show() returns.
        var dialog: AlertDialog? = null
        dialog = VideoRatingDialog(requireContext(), videoScore = videoScore)
            .setOnRatingClickListener(object : VideoRatingDialog.OnRatingClickListener {
                override fun onRatingClick(videoScore: VideoScore) {
                    viewModel.saveVideoScore(videoScore)
                    dialog?.dismiss()
                }
            }).show()
    }

    private val menuCallback = object : RoomMenuPopupWindow.MenuCallback {
        override fun onShareScreenStateChange(view: View, open: Boolean) {
            this@MeetingFragment.onShareScreenStateChange(view, open)
        }

        override fun onCloudRecordingChange(view: View, open: Boolean) {
            // The toggle object carries the requested state into the confirm dialog.
            windowHelper.showCloudRecordingDialog(open, CloudRecordingToggle(open, this@MeetingFragment))
        }

        override fun onVideoRatingClicked() = viewModel.toggleVideoRating()

        override fun onQualityReportClicked() = mainViewModel.reportQuality()

        override fun onClickChat() {
            findNavController().navigate(R.id.chat)
        }
    }

    /**
     * During cloud recording leaving asks to keep the recording (its link is copied).
     */
    private fun showLeaveDialog() {
        if (viewModel.localUser().isCloudRecording) {
            windowHelper.showKeepRecordingDialog(LeaveRoomAction(this))
        } else {
            // With no stored room, a Room is built from the shown name with a null password.
            val room = getRoom() ?: mainViewModel.getRoomName()?.let { Room(it, null) }
            windowHelper.showLeaveRoomDialog(room, CancelLeaveLogger, LeaveRoomAction(this))
        }
    }

    /**
     * The core's network prompt: poor network offers audio-only mode; taking it (or the prompt
     * closing with that action) switches to the audio panel.
     */
    private fun onNetworkPrompt(type: Int, action: Int) {
        when {
            // (1, 1) shows the audio-mode offer, (0, 1) switches to the audio panel, and any other
            // pair, such as (0, 0), closes the offer.
            type == PROMPT_POOR_NETWORK && action == PROMPT_ACTION_AUDIO_MODE -> windowHelper.showNetworkPromptDialog(
                { viewModel.closeNetworkPrompt() }, { viewModel.tryNetworkPromptAction() })
            type == PROMPT_CLOSED && action == PROMPT_ACTION_AUDIO_MODE -> {
                setAudioMode(true)
                // taken once: a view made anew (a rotation) sees a closed prompt, not the switch again
                viewModel.networkPrompt.value = Pair(PROMPT_CLOSED, PROMPT_ACTION_NONE)
            }
            else -> windowHelper.dismissNetworkPromptDialog()
        }
    }

    /**
     * The watermark dialog and the record tick are cleared before the view goes; popups are closed
     * after.
     */
    override fun onDestroyView() {
        screenShareController.dismissWatermarkDialog()
        mBinding.tvTime.removeCallbacks(recordTimeTick)
        super.onDestroyView()
        windowHelper.dismissAllPopups()
    }

    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()

    fun isFullScreen(): Boolean = fullScreenHelper.isFullScreen

    /**
     * Leaves the room; the host activity returns to the enter screen when the room is left.
     */
    fun leaveRoom() = mainViewModel.leaveRoom()

    companion object {
        /** The core's network prompt codes (onNetworkQualityPrompt's type and action). */
        private const val PROMPT_CLOSED = 0
        private const val PROMPT_POOR_NETWORK = 1
        private const val PROMPT_ACTION_NONE = 0
        private const val PROMPT_ACTION_AUDIO_MODE = 1
    }

    /**
     * Does nothing: key events are not handled here.
     */
    fun onKeyEvent(keyCode: Int, event: KeyEvent?) {}

    /**
     * Leaving the app in a room goes on in picture-in-picture.
     */
    fun handleUserLeaveHint() = pipHelper.onUserLeaveHint()

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        pipHelper.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onDestroy() {
        // Stopped only when the fragment is destroyed, not when a rotation rebuilds the view, so
        // sharing goes on through a rotation.
        if (screenShareController.isSharing()) screenShareController.stopScreenShare()
        super.onDestroy()
        pipHelper.onDestroy()
        fullScreenHelper.release()
    }

    /**
     * The user picture-in-picture shows: the first tile with video, else the first tile.
     */
    fun getMainScreenUser(): ARoomUser? = viewModel.users().value?.let { users ->
        users.firstOrNull { it.videoState } ?: users.firstOrNull()
    }

    fun getRoom(): Room? = mainViewModel.getRoom()

    /**
     * True when the audio container is shown, which setAudioMode sets.
     */
    fun isInAudioMode(): Boolean = mBinding.audioFragmentContainer.visibility == View.VISIBLE

    /**
     * Audio-only mode: the audio panel (AudioFragment) in the audio container over the tiles; its
     * back returns to the tiles.
     */
    fun setAudioMode(on: Boolean) {
        // A panel added earlier and kept through a rebuild is found here, so a second one is not
        // added.
        val current = childFragmentManager.findFragmentById(R.id.audioFragmentContainer) as AudioFragment?
        mBinding.audioFragmentContainer.visibility = if (on) View.VISIBLE else View.GONE
        // Calling setAudioMode(true) twice adds one panel; turning it off with no panel only hides
        // the container.
        if (on && current == null) {
            val audio = AudioFragment()
            // commitNow makes the panel exist before its listener and visibility are set.
            childFragmentManager.beginTransaction().add(R.id.audioFragmentContainer, audio).commitNow()
            audio.setOnBackPressListener { setAudioMode(false) }
            audio.setAudioVisible(true)
        } else if (!on && current != null) {
            // The panel is told it is hidden before it is removed.
            current.setAudioVisible(false)
            childFragmentManager.beginTransaction().remove(current).commitNow()
        }
    }
}
