/*
 * Drives the audio-only meeting screen. Its view model's LiveData fills in the subtitle, the room
 * name, the connection and signal state and the local user. Clicks on hang-up, back and speaker
 * become view-model calls or dialogs. Local audio visuals are redrawn only while isAudioVisible is
 * true, which the host sets through setAudioVisible. The last emitted user is cached in localUser
 * so that later visibility changes and speaker clicks can read its audio state.
 */
package io.agora.avc.app.audio

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.agora.avc.R
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.LocalUser
import io.agora.avc.databinding.FragmentAudioBinding
import io.agora.avc.url.ServerUrls
import io.agora.avc.widget.MediaPopupWindow
import io.agora.avc.widget.danceview.NougatBoot
import io.agora.frame.base.HolderFragment
import io.agora.logger.LogConverter
import io.agora.logger.Logger

/**
 * 纯音频模式下的 fragment
 */
class AudioFragment : HolderFragment<AudioViewModel, FragmentAudioBinding>() {

    /**
     * Gates refreshAudioState and is changed only by setAudioVisible, so user updates that arrive
     * while hidden are cached but not drawn.
     */
    private var isAudioVisible = false
    /**
     * When true and local audio is off, a speaker click shows a yes/no dialog before requesting
     * permission.
     */
    private var openAudioConfirm = false
    /**
     * Last user emitted by o(). While it is null, isLocalAudioOn reports false and hang-up skips
     * the recording dialog.
     */
    private var localUser: LocalUser? = null
    /**
     * Kept so that a new microphone dialog replaces an earlier one and onPause can close it.
     */
    private var unifiedDialog: AlertDialog? = null

    private var onBackPressListener: (() -> Unit)? = null

    /**
     * Installed as the speaker icon's indeterminate drawable in initialize. setUpLocalAudio starts
     * its dance only when audio is enabled.
     */
    private val nougatBoot by lazy { NougatBoot() }

    private val mediaPopupWindow by lazy { MediaPopupWindow(requireActivity()) }

    /**
     * Scoped to the activity's ViewModelStore, so this instance is shared with the activity rather
     * than owned by this fragment.
     */
    private val mainViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, MainViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_audio
    }

    override fun allocObserver() {

        // The emitted value is written straight into the subtitleText view. Each observer uses the
        // fragment itself as the lifecycle owner.
        mViewModel?.p()?.observe(this,
            { subtitle -> mBinding.root.findViewById<TextView>(R.id.subtitleText).text = subtitle }
        )

        mViewModel?.o()?.observe(this,
            { localUser ->
                Logger.i(TAG, "local user status changed, user:${localUser.logString()}, audio status:${LogConverter.enable(localUser.audioState)}")
                this.localUser = localUser
                refreshAudioState(localUser)
            }
        )

        mViewModel?.n()?.observe(this,
            { connected ->
                updateConnected(connected)
            }
        )

        mViewModel?.q()?.observe(this,
            { room ->
                room?.run {
                    // The name is updated only for a non-null room, so a null emission leaves the
                    // previous name on screen.
                    mBinding.roomNameText.text = room.name
                }
            }
        )
    }

    override fun initialize(savedInstanceState: Bundle?) {
        mBinding.hangupIcon.setOnClickListener {
            Logger.i(TAG, "user hang up the meeting")
            // A cloud-recording user is sent to the keep-recording dialog first; any other user,
            // including a null one, triggers u() at once.
            if (localUser?.isCloudRecording == true) {
                // 如果当前正在云录制，显示保持录制对话框
                showKeepRecordingDialog()
            } else {
                // 我们始终允许用户退出会议
                mViewModel?.u()
            }
        }
        mBinding.speakerIcon.indeterminateDrawable = nougatBoot

        mBinding.btnBack.setOnClickListener {
            onBackPressed()
        }

        mBinding.speakerLayout.setOnClickListener {
            onLocalAudioClick()
        }

        // Redraws a user cached before the view was set up; refreshAudioState still does nothing
        // while the screen is hidden.
        localUser?.run {
            refreshAudioState(localUser!!)
        }
    }

    /**
     * 可见时刷新本地音频状态
     */
    private fun refreshAudioState(localUser: LocalUser) {
        if (isAudioVisible) {
            setUpLocalAudio(localUser.audioState)
            updateSignalQuality(localUser)
        }
    }

    private fun setUpLocalAudio(enable: Boolean) {
        Logger.i(TAG, "set up local audio open:$enable")
        if (enable) {
            nougatBoot.startDance()
        } else {
            nougatBoot.stopDance()
        }
        // The audio button's opened state mirrors enable, and the dance animation is started or
        // stopped to match.
        mBinding?.audioButton?.setOpened(enable)
    }

    private fun updateSignalQuality(localUser: LocalUser) {
        mBinding.signalIcon.setQuality(localUser.quality)
    }

    /**
     * Uses the system window insets as relative padding on the root layout so the content stays
     * clear of the system bars.
     */
    fun applyWindowInsets(windowInsets: WindowInsets) {
        val left = windowInsets.systemWindowInsetLeft
        val right = windowInsets.systemWindowInsetRight
        val top = windowInsets.systemWindowInsetTop
        val bottom = windowInsets.systemWindowInsetBottom
        mBinding.rootLayout.setPaddingRelative(left, top, right, bottom)
    }

    fun setAudioVisible(visible: Boolean) {
        isAudioVisible = visible
        Logger.i(TAG, "audio fragment, visible:${LogConverter.visible(visible)}")
        if (visible) {
            // When shown, the calls run in this order: the main model's D(), then v() and
            // onResume, then a redraw of the cached user. Hiding calls w() and then E(), and
            // switches the audio visuals off without touching localUser.
            mainViewModel.D()
            mViewModel?.v()
            mViewModel?.onResume()
            localUser?.run {
                refreshAudioState(localUser!!)
            }
        } else {
            mViewModel?.w()
            mainViewModel.E()
            setUpLocalAudio(false)
        }
    }

    fun setOpenAudioConfirm(enable: Boolean) {
        openAudioConfirm = enable
    }

    fun isAudioVisible(): Boolean {
        return isAudioVisible
    }

    fun isOpenAudioConfirm(): Boolean {
        return openAudioConfirm
    }

    override fun onBackPressed() {
        Logger.i(TAG, "user clicks the back button to exit pure audio mode")
        onBackPressListener?.invoke()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val set = ConstraintSet()
        // A fresh layout is inflated only to copy its constraints. Applying them to the live root
        // picks up the new configuration's layout while keeping the existing views.
        set.clone(FragmentAudioBinding.inflate(LayoutInflater.from(context)).rootLayout)
        set.applyTo(mBinding.rootLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPopupWindow.dismiss()
    }

    override fun onPause() {
        super.onPause()
        unifiedDialog?.dismiss()
    }

    /**
     * Paired with w() in onStop, the same pair that setAudioVisible calls.
     */
    override fun onStart() {
        super.onStart()
        mViewModel?.v()
    }

    override fun onStop() {
        super.onStop()
        mViewModel?.w()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun isLocalAudioOn(): Boolean {
        // A missing user counts as audio off.
        return localUser?.audioState ?: false
    }

    private fun requestAudioPermission() {
        Logger.i(TAG, "Trigger speaker click")
        // "MICROPHONE" is a permission group name for the library's PermissionUtils. The
        // callback's own permissions() lists the exact permission that must be granted.
        PermissionUtils.permission("MICROPHONE")
            .callback(object : PermissionUtils.FullCallback {
                private fun permissions(): Array<String> {
                    return arrayOf("android.permission.RECORD_AUDIO")
                }

                override fun onGranted(permissionsGranted: MutableList<String>) {
                    // m() runs only if every entry in permissions() is in the granted list, and it
                    // receives the audio state as it was before the click.
                    if (io.agora.avc.dao.PermissionUtils.hasAllPermissions(permissionsGranted, permissions())) {
                        mViewModel?.m(isLocalAudioOn())
                    }
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    // Both the permanently denied and the denied lists are handed to the shared
                    // main model.
                    mainViewModel.apply {
                        u0(permissionsDeniedForever, permissionsDenied)
                    }
                }
            }).request()
    }

    private fun onLocalAudioClick() {
        Logger.i(TAG, "Trigger local audio click")
        // With confirmation enabled and audio off, the dialog appears and Yes starts the request.
        // With audio already on, or confirmation disabled, the request starts directly.
        if (isOpenAudioConfirm() && !isLocalAudioOn()) {
            showMicrophoneRequestDialog { requestAudioPermission() }
        } else {
            requestAudioPermission()
        }
    }

    fun getOnBackPressListener(): (() -> Unit)? {
        return onBackPressListener
    }

    fun setOnBackPressListener(listener: (() -> Unit)?) {
        onBackPressListener = listener
    }

    private fun showKeepRecordingDialog() {
        // The recording URL is copied to the clipboard before the dialog appears. The dialog
        // cannot be cancelled: Cancel does nothing, and confirm calls u().
        ClipboardUtils.copyText(ServerUrls.atlasRecordingUrl)
        MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog)
            .setTitle(R.string.notice_keep_recording_title)
            .setCancelable(false)
            .setMessage(getString(R.string.notice_keep_recording_message))
            .setNegativeButton(R.string.notice_keep_recording_cancel) { _, _ -> }
            .setPositiveButton(R.string.notice_keep_recording_confirm) { _, _ ->
                mViewModel?.u()
            }
            .show()
    }

    private fun showMicrophoneRequestDialog(onPermit: () -> Unit) {
        // Any earlier dialog is closed first, and nothing is shown while the fragment has no
        // activity.
        unifiedDialog?.dismiss()
        activity?.run {
            unifiedDialog = MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog)
                .setCancelable(false)
                .setMessage(getString(R.string.microphone_multiplayer_request))
                .setNegativeButton(R.string.no_button) { _, _ -> }
                .setPositiveButton(R.string.yes_button) { _, _ -> onPermit() }
                .show()
        }
    }

    private fun updateConnected(connected: Boolean) {
        // The connection flag goes to the same signal icon that updateSignalQuality feeds with
        // link quality.
        mBinding.signalIcon.setBizConnected(connected)
    }

    companion object {
        private const val TAG = "[UI][Audio]"
    }
}
