package io.agora.avc.app.meeting

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.databinding.FragmentMeetingBinding
import io.agora.avc.widget.RoomMenuPopupWindow
import androidx.navigation.fragment.findNavController

/**
 * The meeting screen: the room name, a tile per user, and the controller (microphone, camera,
 * attendees, menu, hang up).
 */
class MeetingFragment : Fragment() {

    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), (requireActivity() as MainActivity).viewModelFactory)
            .get(MainViewModel::class.java)
    }

    private val viewModel by lazy {
        ViewModelProvider(this, (requireActivity() as MainActivity).viewModelFactory)
            .get(MeetingViewModel::class.java)
    }

    private val adapter = MeetingAdapter()

    lateinit var mBinding: FragmentMeetingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMeetingBinding.inflate(inflater, container, false).also { mBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = mBinding.tvTitle
        val switchCamera = view.findViewById<View>(R.id.ivSwitchCamera)
        mBinding.rvMediaList.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.rvMediaList.adapter = adapter
        val controller = mBinding.bottomBar.binding
        controller.setClickListener { onControllerClick(it) }
        controller.executePendingBindings()
        switchCamera.setOnClickListener { viewModel.switchCamera() }

        viewModel.roomName().observe(viewLifecycleOwner) { title.text = it ?: mainViewModel.getRoomName() }
        viewModel.unReadMessageChangedLiveData.observe(viewLifecycleOwner) {
            controller.ivDot?.visibility = if (it > 0) View.VISIBLE else View.GONE
            menuPopupWindow?.updateHasUnreadMessage(it > 0)
        }
        viewModel.users().observe(viewLifecycleOwner) { users ->
            adapter.setUsers(users)
            val local = viewModel.localUser()
            controller.ivLocalAudio.setMute(!local.audioState)
            controller.ivLocalVideo.opened = local.videoState
            switchCamera.visibility = if (local.videoState) View.VISIBLE else View.GONE
        }
    }

    private fun onControllerClick(view: View) {
        val local = viewModel.localUser()
        when (view.id) {
            R.id.ivLocalAudio -> viewModel.setAudioEnabled(!local.audioState)
            R.id.ivLocalVideo -> viewModel.setVideoEnabled(!local.videoState)
            R.id.flHangup -> showLeaveDialog()
            R.id.flMenu -> showRoomMenuPopup()
        }
    }

    private var menuPopupWindow: RoomMenuPopupWindow? = null

    /**
     * The room menu over the controller, as MeetingWindowHelper.showRoomMenuPopup opens it: a
     * second tap closes it; it shows the unread dot while open.
     */
    private fun showRoomMenuPopup() {
        menuPopupWindow?.let { it.dismiss(); return }
        val room = mainViewModel.getRoom()
        val local = viewModel.localUser()
        menuPopupWindow = RoomMenuPopupWindow(requireActivity(), viewModel.isSharingScreen(),
            local.isThirdPartyLoggedIn, local.isCloudRecording, room?.isInternal ?: false, null, false,
            (viewModel.unReadMessageChangedLiveData.value ?: 0) > 0, 0, menuCallback).apply {
            showUpAnchorView(mBinding.bottomBar)
            setOnDismissListener { menuPopupWindow = null }
        }
    }

    private val menuCallback = object : RoomMenuPopupWindow.MenuCallback {
        override fun onShareScreenStateChange(view: View, open: Boolean) {}

        override fun onCloudRecordingChange(view: View, open: Boolean) {}

        override fun onVideoRatingClicked() {}

        override fun onQualityReportClicked() {}

        override fun onClickChat() {
            findNavController().navigate(R.id.chat)
        }
    }

    private fun showLeaveDialog() {
        val leave = LeaveRoomAction(this)
        MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog)
            .setTitle(R.string.notice_leave_room_title)
            .setMessage(getString(R.string.notice_leave_room_message, mainViewModel.getRoomName()))
            .setNegativeButton(R.string.notice_leave_room_cancel) { _, _ -> CancelLeaveLogger() }
            .setPositiveButton(R.string.notice_leave_room_confirm) { _, _ -> leave() }
            .show()
    }

    /**
     * Leaves the room; the host activity returns to the enter screen when the room is left.
     */
    fun leaveRoom() = mainViewModel.leaveRoom()

    fun onKeyEvent(keyCode: Int, event: KeyEvent?) {}

    fun handleUserLeaveHint() {}
}
