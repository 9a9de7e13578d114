/*
 * Manages the popup windows and alert dialogs shown over the meeting screen, and keeps them in
 * step with meeting state. The host passes an activity to the constructor and must call bind
 * before any method that reads view positions from mBinding. The observe methods connect LiveData
 * streams to cached fields (network signal, video-rating flag and countdown) and to any popup that
 * is open. The show methods build a popup or dialog, place it at window coordinates taken from
 * views in the binding, and store it in a field. Most popup fields are reset to null by their
 * dismiss listeners, and four dialogs share one slot, so opening one of them closes the previous
 * one. After clearActivity, calls that build windows create nothing new.
 */
package io.agora.avc.app.meeting

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.agora.avc.app.developer.DeveloperOptions
import io.agora.avc.activity.MainActivity
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.NetworkSignal
import io.agora.avc.bo.NoticeCode
import io.agora.avc.bo.Room
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.url.ServerUrls
import io.agora.avc.databinding.FragmentMeetingBinding
import io.agora.avc.extensions.GuidelineUtils
import io.agora.avc.extensions.showTipPopup
import io.agora.avc.widget.CopyLinkPopupWindow
import io.agora.avc.widget.MediaPopupWindow
import io.agora.avc.widget.MediaVideoPopupWindow
import io.agora.avc.widget.RoomMenuPopupWindow
import io.agora.avc.widget.SignalQualityPopupWindow
import io.agora.avc.widget.TextPopupWindow
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger

/**
 * The activity may be null at any time, so every window-building path first goes through
 * activity?.let.
 */
class MeetingWindowHelper(activity: Activity?) {

    companion object {
        private const val TAG = "[UI][MeetingWindowHelper]"
    }

    /**
     * Kotlin's lazy runs this once and caches the result, including a null one, so if activity is
     * null on first access this stays null for the helper's lifetime.
     */
    private val mediaPopupWindow: MediaPopupWindow? by lazy {
        this.activity?.let { MediaPopupWindow(it) }
    }

    var activity: Activity? = activity

    /**
     * Last signal received by observeNetworkSignal, kept so refreshSignalQualityPopup can rebuild
     * the popup without waiting for a new emission.
     */
    private var networkSignal: NetworkSignal? = null

    /**
     * Assigned when the menu opens and reset to null by its dismiss listener, so non-null means
     * open; showRoomMenuPopup uses that as its open/close toggle.
     */
    private var menuPopupWindow: RoomMenuPopupWindow? = null
    private var copyLinkPopupWindow: CopyLinkPopupWindow? = null
    private var signalQualityPopupWindow: SignalQualityPopupWindow? = null
    private var mediaVideoPopupWindow: MediaVideoPopupWindow? = null
    private var dumpTipPopupWindow: TextPopupWindow? = null

    /**
     * One slot shared by the cloud-recording, leave-room, keep-recording and microphone-request
     * dialogs; each of them dismisses whatever is here before showing its own.
     */
    private var unifiedDialog: AlertDialog? = null

    /**
     * Kept apart from unifiedDialog so the poor-network prompt can show alongside it and be closed
     * on its own by dismissNetworkPromptDialog.
     */
    private var networkPromptDialog: AlertDialog? = null

    /**
     * Cached so that a menu built later by showRoomMenuPopup starts with the current rating state.
     */
    private var isVideoRating: Boolean = false

    /**
     * Remaining rating seconds last computed in observeVideoRating; reset to 0 when rating stops.
     */
    private var videoRatingTiming: Int = 0

    /**
     * Reading this before bind runs throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentMeetingBinding

    fun bind(binding: FragmentMeetingBinding) {
        this.mBinding = binding
    }

    fun observeNetworkSignal(lifecycleOwner: LifecycleOwner, networkSignalChangedLiveData: MutableLiveData<NetworkSignal>?) {
        networkSignalChangedLiveData?.observe(lifecycleOwner) { netWorkSignal ->
            Logger.i(TAG, "network signal changed live data, netWorkSignal:$netWorkSignal")
            // The fast path runs when bizConnected has not changed since the last signal, or when
            // no signal popup exists; it only refreshes the popup in place, if there is one.
            if ((networkSignal != null && netWorkSignal.bizConnected == networkSignal?.bizConnected)
                || signalQualityPopupWindow == null
            ) {
                signalQualityPopupWindow?.setNetWorkSignal(netWorkSignal)
                networkSignal = netWorkSignal
                return@observe
            }
            // Reached only when bizConnected changed, or on the first signal while a popup exists;
            // an open popup is rebuilt with the new signal, e.g. true to false while showing.
            if (signalQualityPopupWindow?.isShowing == true) {
                showSignalQualityPopup(netWorkSignal)
            }
            networkSignal = netWorkSignal
        }
    }

    /**
     * NoticeCode events set the tip type and show the media tip; events with any other data are
     * ignored, and orientation is read when each event arrives.
     */
    fun observePopupNotice(lifecycleOwner: LifecycleOwner, popupLiveData: EventLiveData<AppEvent2>?, isScreenPortrait: () -> Boolean) {
        popupLiveData?.observe(lifecycleOwner) {
            val eventCode = it.data
            if (eventCode is NoticeCode) {
                when (eventCode) {
                    // Show microphone prompt
                    NoticeCode.CODE_DEFAULT_MICROPHONE -> {
                        mediaPopupWindow?.tipType = 1
                        postShowTipPopup(isScreenPortrait.invoke())
                    }
                    // Show camera prompt
                    NoticeCode.CODE_DEFAULT_CAMERA -> {
                        mediaPopupWindow?.tipType = 2
                        postShowTipPopup(isScreenPortrait.invoke())
                    }
                    // Show microphone and camera prompt
                    NoticeCode.CODE_DEFAULT_BOTH -> {
                        mediaPopupWindow?.tipType = 3
                        postShowTipPopup(isScreenPortrait.invoke())
                    }
                    else -> {}
                }
            }
        }
    }

    fun observeUnreadMessage(lifecycleOwner: LifecycleOwner, unReadMessageChangedLiveData: MutableLiveData<Int>?) {
        unReadMessageChangedLiveData?.observe(lifecycleOwner) {
            // Only an open menu is updated; the count is not stored, so callers pass
            // hasUnreadMessage to showRoomMenuPopup when they open the menu.
            menuPopupWindow?.updateHasUnreadMessage(it > 0)
        }
    }

    fun observeVideoRating(lifecycleOwner: LifecycleOwner, videoRatingChangedLiveData: MutableLiveData<Boolean>?, videoRatingTimingLiveData: EventLiveData<Long>?) {
        videoRatingChangedLiveData?.observe(lifecycleOwner) {
            isVideoRating = it
            // When rating stops, the countdown is cleared both here and in any open menu, so the
            // next menu starts from 0.
            if (!it) {
                videoRatingTiming = 0
                menuPopupWindow?.videoRateReset()
            }
        }

        videoRatingTimingLiveData?.observe(lifecycleOwner) {
            // The event is elapsed milliseconds turned into remaining seconds out of 60; for
            // example, 15500 ms gives 15 s elapsed and 45 remaining.
            val ratingTime = 60 - (it / 1000).toInt()
            videoRatingTiming = ratingTime
            menuPopupWindow?.updateVideoRateTime(ratingTime)
        }
    }

    fun updateRoomMenu(isScreenSharing: Boolean, isThirdPartyLoggedIn: Boolean, isCloudRecording: Boolean, isInternal: Boolean) {
        // Has no effect unless the menu is open; a new menu takes these values from its
        // constructor.
        menuPopupWindow?.apply {
            updateCloudRecord(isThirdPartyLoggedIn, isCloudRecording, isInternal)
            updateShareItem(isScreenSharing)
        }
    }

    fun showCloudRecordingDialog(start: Boolean, action: () -> Unit) {
        val messageResId: Int
        val positiveBtnResId: Int
        val titleResId: Int
        if (start) {
            // -1 means no title; the check further down then skips setTitle.
            titleResId = -1
            messageResId = io.agora.avc.R.string.cloud_recording_start_reminder
            positiveBtnResId = io.agora.avc.R.string.cloud_recording_start_button
        } else {
            // The recording URL is copied as soon as the end dialog is requested, whichever button
            // the user later presses.
            ClipboardUtils.copyText(ServerUrls.atlasRecordingUrl)
            titleResId = io.agora.avc.R.string.cloud_recording_end_reminder_title
            messageResId = io.agora.avc.R.string.cloud_recording_end_content
            positiveBtnResId = io.agora.avc.R.string.terminate_button
        }
        // The dialog is not cancelable, so it closes only through its buttons; Cancel runs
        // nothing.
        unifiedDialog?.dismiss()
        activity?.let {
            val builder = MaterialAlertDialogBuilder(it, io.agora.avc.R.style.CustomMaterialAlertDialog)
            if (titleResId != -1) builder.setTitle(titleResId)
            unifiedDialog = builder.setCancelable(false)
                .setMessage(messageResId)
                .setNegativeButton(io.agora.avc.R.string.cancel_button) { _, _ -> }
                .setPositiveButton(positiveBtnResId) { _, _ -> action.invoke() }
                .show()
        }
    }

    fun showRoomDumpTip() {
        // A second call closes the previous dump tip before building a new one.
        dumpTipPopupWindow?.dismiss()
        activity?.let { activity ->
            showTipPopup(mBinding.flDumpProgressBar, 1) {
                TextPopupWindow(activity).apply {
                    updateText(activity.getString(io.agora.avc.R.string.room_dump))
                    setOnDismissListener { dumpTipPopupWindow = null }
                    dumpTipPopupWindow = this
                }
            }
        }
    }

    fun showLeaveRoomDialog(room: Room?, onNegativeClick: () -> Unit, onPositiveClick: () -> Unit) {
        // Returns when room or its name is null, without closing an existing unified dialog.
        val msgPrefix = room?.name ?: return
        unifiedDialog?.dismiss()
        activity?.let { activity ->
            unifiedDialog = MaterialAlertDialogBuilder(activity, io.agora.avc.R.style.CustomMaterialAlertDialog)
                .setTitle(io.agora.avc.R.string.notice_leave_room_title)
                .setCancelable(false)
                .setMessage(activity.getString(io.agora.avc.R.string.notice_leave_room_message, msgPrefix))
                .setNegativeButton(io.agora.avc.R.string.notice_leave_room_cancel) { _, _ -> onNegativeClick.invoke() }
                .setPositiveButton(io.agora.avc.R.string.notice_leave_room_confirm) { _, _ -> onPositiveClick.invoke() }
                .show()
        }
    }

    fun showKeepRecordingDialog(action: () -> Unit) {
        // As in the end-recording dialog, the URL is copied before the user chooses.
        ClipboardUtils.copyText(ServerUrls.atlasRecordingUrl)
        unifiedDialog?.dismiss()
        activity?.let {
            unifiedDialog = MaterialAlertDialogBuilder(it, io.agora.avc.R.style.CustomMaterialAlertDialog)
                .setTitle(io.agora.avc.R.string.notice_keep_recording_title)
                .setCancelable(false)
                .setMessage(it.getString(io.agora.avc.R.string.notice_keep_recording_message))
                .setNegativeButton(io.agora.avc.R.string.notice_keep_recording_cancel) { _, _ -> }
                .setPositiveButton(io.agora.avc.R.string.notice_keep_recording_confirm) { _, _ -> action.invoke() }
                .show()
        }
    }

    private fun postShowTipPopup(isScreenPortrait: Boolean) {
        // Posting waits until bottomBar has been laid out, so the window positions and widths read
        // here are real and not zero.
        mBinding.bottomBar.post {
            val mutePos = IntArray(2)
            val cameraPos = IntArray(2)
            val localVideoPos = IntArray(2)
            mBinding.bottomBar.getLocationInWindow(localVideoPos)

            if (activity != null) {
                if (isScreenPortrait) {
                    mBinding.bottomBar.binding.ivLocalAudio.getLocationInWindow(mutePos)
                    // The x coordinate moves to the button's horizontal center: a button at x=100
                    // with width 48 gives 124.
                    mutePos[0] += mBinding.bottomBar.binding.ivLocalAudio.width / 2
                    mBinding.bottomBar.binding.ivLocalVideo.getLocationInWindow(cameraPos)
                    cameraPos[0] += mBinding.bottomBar.binding.ivLocalVideo.width / 2
                } else {
                    mBinding.bottomBar.binding.ivLocalAudio.getLocationInWindow(mutePos)
                    mutePos[0] += mBinding.bottomBar.binding.ivLocalAudio.width / 2
                    mBinding.bottomBar.binding.ivLocalVideo.getLocationInWindow(cameraPos)
                    cameraPos[0] += mBinding.bottomBar.binding.ivLocalVideo.width / 2
                }
            }
            // Point at the microphone, the camera, or midway between both
            mediaPopupWindow?.showAtLocation(
                when (mediaPopupWindow?.tipType) {
                    // tipType 3 points midway, e.g. microphone 124 and camera 224 give x 174,
                    // using the microphone's y. If activity is null, both positions stay at 0,0.
                    1 -> mutePos
                    2 -> cameraPos
                    else -> intArrayOf((mutePos[0] + cameraPos[0]) / 2, mutePos[1])
                },
                0
            )
        }
    }

    fun showRoomMenuPopup(
        isSharingScreen: Boolean, localUser: LocalUser?, room: Room?, developerOptions: DeveloperOptions?,
        hasUnreadMessage: Boolean,
        callback: RoomMenuPopupWindow.MenuCallback
    ) {
        activity?.let {
            // Acts as a toggle: with no menu, one is built from the cached state and shown above
            // bottomBar; otherwise the open menu is dismissed, and its listener clears the field
            // so the next call opens it again.
            if (menuPopupWindow == null) {
                menuPopupWindow = RoomMenuPopupWindow(
                    it, isSharingScreen, localUser?.isThirdPartyLoggedIn ?: false, localUser?.isCloudRecording ?: false,
                    room?.isInternal ?: false, developerOptions, isVideoRating, hasUnreadMessage, videoRatingTiming,
                    callback
                )
                menuPopupWindow!!.showUpAnchorView(mBinding.bottomBar)
                menuPopupWindow!!.setOnDismissListener { menuPopupWindow = null }
            } else {
                menuPopupWindow?.dismiss()
            }
        }
    }

    fun showMediaVideoPopup(onCloseVideo: () -> Unit,
                            onConvertCamera: () -> Unit) {
        // A fresh popup is built on every call; an open one is dismissed first so two are never
        // shown at once.
        activity?.let { activity ->
            if (mediaVideoPopupWindow?.isShowing == true) {
                mediaVideoPopupWindow?.dismiss()
            }
            val anchorView = mBinding.bottomBar.binding.ivLocalVideo
            val loc = IntArray(2)
            anchorView.getLocationInWindow(loc)
            // Anchored at the horizontal center of the camera button.
            loc[0] += anchorView.width / 2
            // Raised by 32dp above the camera button's top edge.
            loc[1] -= SizeUtils.dp2px(32f)
            mediaVideoPopupWindow = MediaVideoPopupWindow(activity) {
                // Clicks on views other than the two known items are ignored.
                when (it.id) {
                    io.agora.avc.R.id.llCloseVideo -> {
                        onCloseVideo()
                    }
                    io.agora.avc.R.id.llConvertCamera -> {
                        onConvertCamera()
                    }
                    else -> {}
                }
            }.also {
                it.showAtLocation(loc, 0)
            }
        }
    }

    fun refreshSignalQualityPopup() {
        // Opens or reopens the signal popup with the cached signal, which may be null if none has
        // arrived yet.
        showSignalQualityPopup(networkSignal)
    }

    fun showCopyLinkPopup(room: Room?, onClickListener: View.OnClickListener) {
        val location = IntArray(2)
        // The position is computed even when activity is null; in that case nothing is shown.
        mBinding.llTitle.getLocationInWindow(location)
        // Anchored near the right edge of the copy-link view, inset by 3dp, at its bottom
        // edge.
        location[0] += mBinding.llTitle.width - SizeUtils.dp2px(3f)
        location[1] += mBinding.llTitle.height
        activity?.let { activity ->
            copyLinkPopupWindow?.dismiss()
            copyLinkPopupWindow = CopyLinkPopupWindow(
                activity,
                room?.name ?: "",
                room?.pwd ?: "",
                onClickListener
            ).apply {
                // The Rect passes the left guideline offset of insetLeftView as a left inset; the
                // other sides are 0.
                showAtLocation(location, 1, Rect(
                    GuidelineUtils.getGuideBegin(mBinding.insetLeftView), 0, 0, 0))
                setOnDismissListener { copyLinkPopupWindow = null }
            }
        }
    }

    /**
     * The network prompt: the network is poor, switch to audio only? Closed when the network
     * recovers.
     */
    fun showNetworkPromptDialog(onNegativeClick: () -> Unit, onPositiveClick: () -> Unit) {
        // Only one network prompt exists at a time; showing it again replaces the open one.
        networkPromptDialog?.dismiss()
        activity?.let {
            networkPromptDialog = MaterialAlertDialogBuilder(it, io.agora.avc.R.style.CustomMaterialAlertDialog)
                .setCancelable(false)
                .setMessage(io.agora.avc.R.string.network_poor_prompt)
                .setNegativeButton(io.agora.avc.R.string.cancel_button) { _, _ -> onNegativeClick.invoke() }
                .setPositiveButton(io.agora.avc.R.string.network_poor_audio_mode) { _, _ -> onPositiveClick.invoke() }
                .show()
        }
    }

    fun dismissNetworkPromptDialog() {
        networkPromptDialog?.dismiss()
    }

    fun showMicrophoneRequestDialog(action: () -> Unit) {
        // Choosing No closes the dialog and runs nothing.
        unifiedDialog?.dismiss()
        activity?.let {
            unifiedDialog = MaterialAlertDialogBuilder(it, io.agora.avc.R.style.CustomMaterialAlertDialog)
                .setCancelable(false)
                .setMessage(it.getString(io.agora.avc.R.string.microphone_multiplayer_request))
                .setNegativeButton(io.agora.avc.R.string.no_button) { _, _ -> }
                .setPositiveButton(io.agora.avc.R.string.yes_button) { _, _ -> action.invoke() }
                .show()
        }
    }

    private fun showSignalQualityPopup(networkSignal: NetworkSignal?) {
        val location = IntArray(2)
        mBinding.flSignal.getLocationInWindow(location)
        // Anchored at the horizontal center of flSignal's bottom edge.
        location[0] += mBinding.flSignal.width / 2
        location[1] += mBinding.flSignal.height
        activity?.let { activity ->
            signalQualityPopupWindow?.dismiss()
            signalQualityPopupWindow = SignalQualityPopupWindow(activity, networkSignal)
                .apply {
                    showAtLocation(location, 1)
                    setOnDismissListener { signalQualityPopupWindow = null }
                }
        }
    }

    fun dismissAllPopups() {
        // Popups that have dismiss listeners clear their own fields as a result.
        menuPopupWindow?.dismiss()
        mediaPopupWindow?.dismiss()
        copyLinkPopupWindow?.dismiss()
        signalQualityPopupWindow?.dismiss()
        mediaVideoPopupWindow?.dismiss()
        dumpTipPopupWindow?.dismiss()
        unifiedDialog?.dismiss()
        networkPromptDialog?.dismiss()
    }

    /**
     * Also includes the host MainActivity's dialogs. That check is false when the activity is
     * any other type or has been cleared.
     */
    fun isAnyPopupShowing(): Boolean {
        // networkPromptDialog is not part of this check.
        if ((mediaPopupWindow?.isShowing == true)
                || (copyLinkPopupWindow?.isShowing == true)
                || (mediaVideoPopupWindow?.isShowing == true)
                || (signalQualityPopupWindow?.isShowing == true)
                || (dumpTipPopupWindow?.isShowing == true)
                || (menuPopupWindow?.isShowing == true)
                || (unifiedDialog?.isShowing == true)
                || isActivityDialogShowing()) {
            return true
        }
        return false
    }

    fun clearActivity() {
        // After this, the lazy media popup is still usable if it was already created; every other
        // builder does nothing.
        activity = null
    }

    private fun isActivityDialogShowing(): Boolean {
        val curAtv = activity
        return if (curAtv is MainActivity) {
            return curAtv.isDialogShowing()
        } else {
            return false
        }
    }

}
