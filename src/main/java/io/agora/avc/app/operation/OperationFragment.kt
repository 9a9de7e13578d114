/*
 * Shows a bottom sheet of actions for one room user: switching their audio or video on or off and,
 * for anyone other than the local user, kicking them out. The user key arrives as a fragment
 * argument and is passed to the view model in onViewCreated. Three observed streams (the user, the
 * permission flag and the room) each store their latest value in a field and call refreshControls,
 * which redraws the whole sheet from those fields. A tap on the local user's own controls goes
 * through a runtime permission request, while a tap on a remote user's controls opens a
 * confirmation dialog held in requestDialog. Each confirmed path ends by closing the sheet, and
 * the sheet's width follows the screen orientation.
 */
package io.agora.avc.app.operation

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.agora.avc.R
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.Room
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.databinding.FragmentOperationBinding
import io.agora.avc.extensions.getDisplayName
import io.agora.frame.base.BaseSheetDialogFragment
import io.agora.logger.Logger

class OperationFragment : BaseSheetDialogFragment<OperationViewModel, FragmentOperationBinding>() {

    /**
     * Activity-scoped view model fetched in initialize; the shown code only uses it to pass on
     * permission denials.
     */
    private var mainViewModel: MainViewModel? = null

    /**
     * Latest values from the observers; refreshControls reads only these fields, so the observers
     * may fire in any order, and hasPermission starts true so the controls are clickable before
     * the first emission.
     */
    private var operationUser: ARoomUser? = null
    private var roomInfo: Room? = null
    private var hasPermission = true

    override fun getLayoutId(): Int = R.layout.fragment_operation

    override fun allocObserver() {
        // A null user closes the sheet instead of drawing empty controls.
        mViewModel.operationUser().observe(this) { aRoomUser: ARoomUser? ->
            if (null == aRoomUser) {
                onBackPressed()
            } else {
                operationUser = aRoomUser
                refreshControls()
            }
        }

        mViewModel.hasPermission().observe(this) {
            hasPermission = it
            refreshControls()
        }

        mViewModel.room().observe(this) {
            roomInfo = it
            refreshControls()
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Taken from the activity's store, so it is the same instance the activity and its other
        // fragments use.
        mainViewModel = getViewModel(requireActivity().viewModelStore, MainViewModel::class.java)
        mBinding.also {
            it.touchOutside.setOnClickListener {
                onBackPressed()
            }
            // The requested state is the inverse of what the icon currently shows, so tapping an
            // opened microphone asks to close it; the local user goes through a permission
            // request, a remote user gets a confirmation dialog.
            it.audioAction.setOnClickListener {
                Logger.i(logTag, "local user click audio button, operationUser:$operationUser")
                operationUser?.let { user ->
                    val audioState = mBinding.ivAudio.getOpened()
                    when (user) {
                        is LocalUser -> requestMicrophonePermission(user, !audioState)
                        else -> showAudioRequestDialog(user, !audioState)
                    }
                }
            }
            it.videoAction.setOnClickListener {
                Logger.i(logTag, "local user click video button, operationUser:$operationUser")
                operationUser?.let { user ->
                    val videoState = mBinding.ivVideo.getOpened()
                    when (user) {
                        is LocalUser -> requestCameraPermission(user, !videoState)
                        else -> showVideoRequestDialog(user, !videoState)
                    }
                }
            }
            // refreshControls hides this button for the local user, so in practice only remote
            // users reach the kick dialog.
            it.hangUp.setOnClickListener {
                Logger.i(logTag, "local user click hangup button, operationUser:$operationUser")
                operationUser?.let { user ->
                    showKickOutDialog(user)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument no user is set on the view model, and the sheet keeps its default
        // closed controls.
        arguments?.getString(argumentUserKey)?.let {
            mViewModel.setOperationUser(it)
        }
    }

    /**
     * Applies the new audio state and closes the sheet only when RECORD_AUDIO is among the granted
     * permissions; a grant without it leaves the sheet open and changes nothing. Both denial lists
     * go to mainViewModel.u0.
     */
    private fun requestMicrophonePermission(user: LocalUser, audioState: Boolean) {
        PermissionUtils.permission("MICROPHONE").callback(object :
            PermissionUtils.FullCallback {
            private fun microphonePermissions() = arrayOf("android.permission.RECORD_AUDIO")

            override fun onGranted(permissionsGranted: MutableList<String>) {
                if (permissionsGranted.containsAll(microphonePermissions().toList())) {
                    mViewModel.setAudioState(user, audioState)
                    onBackPressed()
                }
            }

            override fun onDenied(
                permissionsDeniedForever: MutableList<String>,
                permissionsDenied: MutableList<String>
            ) {
                mainViewModel?.u0(permissionsDeniedForever, permissionsDenied)
            }
        }).request()
    }

    /**
     * Same flow as the microphone request, gated on CAMERA being granted before the video state is
     * applied.
     */
    private fun requestCameraPermission(user: LocalUser, videoState: Boolean) {
        PermissionUtils.permission("CAMERA").callback(object :
            PermissionUtils.FullCallback {
            private fun cameraPermissions() = arrayOf("android.permission.CAMERA")

            override fun onGranted(permissionsGranted: MutableList<String>) {
                if (permissionsGranted.containsAll(cameraPermissions().toList())) {
                    mViewModel.setVideoState(user, videoState)
                    onBackPressed()
                }
            }

            override fun onDenied(
                permissionsDeniedForever: MutableList<String>,
                permissionsDenied: MutableList<String>
            ) {
                mainViewModel?.u0(permissionsDeniedForever, permissionsDenied)
            }
        }).request()
    }

    /**
     * The name is always rebuilt, and a null user also shows the hang-up button because null is
     * not a LocalUser.
     */
    private fun refreshControls() {
        mBinding.tvUserName.text = buildUserNameText()
        mBinding.hangUp.visibility = if (operationUser !is LocalUser) View.VISIBLE else View.GONE
        operationUser?.let {
            mBinding.ivAudio.setOpened(it.audioState)
            mBinding.ivAudio.setLoading(it.isAudioPending)
            mBinding.tvAudio.text =
                getString(if (it.audioState) R.string.audio_operation_disable_text else R.string.audio_operation_enable_text)
            mBinding.ivVideo.setOpened(it.videoState)
            mBinding.ivVideo.setLoading(it.isVideoPending)
            mBinding.tvVideo.text =
                getString(if (it.videoState) R.string.video_operation_disable_text else R.string.video_operation_enable_text)
        } ?: run {
            mBinding.ivAudio.setOpened(false)
            mBinding.ivAudio.setLoading(false)
            mBinding.tvAudio.text = getString(R.string.audio_operation_enable_text)
            mBinding.ivVideo.setOpened(false)
            mBinding.ivVideo.setLoading(false)
            mBinding.tvVideo.text = getString(R.string.video_operation_enable_text)
        }

        // Runs after setLoading so a pending change blocks taps: with hasPermission true and
        // isAudioPending true, audioAction is not clickable while its icon stays activated.
        mBinding.audioAction.isClickable = (hasPermission && !mBinding.ivAudio.getLoading())
        mBinding.ivAudio.isActivated = hasPermission
        mBinding.tvAudio.isActivated = hasPermission
        mBinding.videoAction.isClickable = (hasPermission && !mBinding.ivVideo.getLoading())
        mBinding.ivVideo.isActivated = hasPermission
        mBinding.tvVideo.isActivated = hasPermission
        mBinding.hangUp.isClickable = hasPermission
        mBinding.ivHangup.isActivated = hasPermission
        mBinding.tvHangup.isActivated = hasPermission
    }

    /**
     * One slot shared by the audio, video and kick dialogs; each new dialog dismisses the previous
     * one, so at most one is on screen.
     */
    private var requestDialog: AlertDialog? = null

    private val primaryColor: Int by lazy {
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        typedValue.data
    }

    /**
     * Resolved from the theme on first use; if there is no context, the TypedValue is left
     * unfilled and data stays 0.
     */
    private val textColorSecondary: Int by lazy {
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
        typedValue.data
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so only its buttons close it; Cancel
     * leaves the sheet open, Confirm applies the state and closes the sheet.
     */
    private fun showAudioRequestDialog(user: ARoomUser, audioState: Boolean) {
        context?.let {
            if (isRequestDialogShowing()) {
                requestDialog?.dismiss()
            }
            requestDialog = MaterialAlertDialogBuilder(it, R.style.CustomMaterialAlertDialog)
                .setTitle(R.string.start_request)
                .setCancelable(false)
                .setMessage(buildRequestMessage(it, true, audioState, user.getDisplayName()))
                .setNegativeButton(R.string.cancel) { _, _ ->
                    // do nothing.
                }
                .setPositiveButton(R.string.confirm) { _, _ ->
                    Logger.i(logTag, "I request mute remote user(${user.streamId}) audio")
                    mViewModel.setAudioState(user, audioState)
                    onBackPressed()
                }.show()
        }
    }

    /**
     * Mirrors the audio dialog, with isAudio false choosing the camera messages.
     */
    private fun showVideoRequestDialog(user: ARoomUser, videoState: Boolean) {
        context?.let {
            if (isRequestDialogShowing()) {
                requestDialog?.dismiss()
            }
            requestDialog = MaterialAlertDialogBuilder(it, R.style.CustomMaterialAlertDialog)
                .setTitle(R.string.start_request)
                .setCancelable(false)
                .setMessage(buildRequestMessage(it, false, videoState, user.getDisplayName()))
                .setNegativeButton(R.string.cancel) { _, _ ->
                    // do nothing.
                }
                .setPositiveButton(R.string.confirm) { _, _ ->
                    Logger.i(logTag, "I request mute remote user(${user.streamId}) video")
                    mViewModel.setVideoState(user, videoState)
                    onBackPressed()
                }.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets outside taps dismiss the sheet in addition to the touchOutside view's own handler.
        mDialog.setCanceledOnTouchOutside(true)
        val configuration = resources.configuration
        // Applies the orientation layout from the current configuration each time the sheet
        // starts, so the first display matches the orientation without waiting for a change.
        onConfigurationChanged(configuration)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLand) {
            setLandscapeLayout()
        } else {
            setPortraitLayout()
        }
    }

    /**
     * Landscape takes half the screen width anchored right, e.g. 2400 px wide gives a 1200 px
     * sheet; skipCollapsed with STATE_EXPANDED keeps it from resting at peek height.
     */
    private fun setLandscapeLayout() {
        mBinding.container.layoutParams = mBinding.container.layoutParams.apply {
            // Assumes the container's parent is a FrameLayout; any other layout params type throws
            // ClassCastException here.
            this as FrameLayout.LayoutParams
            width = ScreenUtils.getScreenWidth() / 2
            gravity = Gravity.RIGHT
        }
        mBehavior.skipCollapsed = true
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Portrait restores the full screen width, undoing the landscape half width and right gravity.
     */
    private fun setPortraitLayout() {
        mBinding.container.layoutParams = mBinding.container.layoutParams.apply {
            this as FrameLayout.LayoutParams
            width = ScreenUtils.getScreenWidth()
            gravity = Gravity.LEFT
        }
        mBehavior.skipCollapsed = true
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the dialog does not outlive the fragment's view,
        // and the field is cleared so it is not held afterwards.
        if (isRequestDialogShowing()) {
            requestDialog?.dismiss()
        }
        requestDialog = null
        super.onDestroyView()
    }

    /**
     * Picks one of four strings from isAudio and shouldOpen, e.g. isAudio false and shouldOpen
     * true gives peer_invite_camera_confirm; a null name falls back to unknown_user.
     */
    private fun buildRequestMessage(
        context: Context,
        isAudio: Boolean,
        shouldOpen: Boolean,
        userName: CharSequence?
    ): String {
        val name = userName ?: context.getString(R.string.unknown_user)
        return if (isAudio) {
            if (shouldOpen) {
                StringUtils.getString(R.string.peer_invite_microphone_confirm, name)
            } else {
                StringUtils.getString(R.string.peer_invite_microphone_mute_confirm, name)
            }
        } else {
            if (shouldOpen) {
                StringUtils.getString(R.string.peer_invite_camera_confirm, name)
            } else {
                StringUtils.getString(R.string.peer_invite_camera_mute_confirm, name)
            }
        }
    }

    private fun buildUserNameText(): SpannableStringBuilder {
        val spannableString = SpanUtils()
        // In an internal room with a third-party login, the third-party name is shown, and a
        // non-empty alias is added on a second line at 12 sp in the secondary text color;
        // otherwise the plain name is shown. Both branches fall back to unknown_user, which also
        // covers a null user.
        if (roomInfo?.isInternal == true && operationUser?.isThirdPartyLoggedIn == true) {
            spannableString.append(operationUser?.thirdPartyName ?: StringUtils.getString(R.string.unknown_user))
            operationUser?.thirdPartyAlias?.takeIf { it.isNotEmpty() }?.let {
                spannableString.append("\n").append(it)
                    .setFontSize(SizeUtils.sp2px(12f))
                    .setForegroundColor(textColorSecondary)
            }
        } else {
            spannableString.append(operationUser?.name ?: StringUtils.getString(R.string.unknown_user))
        }

        return spannableString.create()
    }

    private fun isRequestDialogShowing() = requestDialog?.isShowing == true

    /**
     * Confirming kicks the user and closes the sheet; the null negative listener only dismisses
     * the dialog.
     */
    private fun showKickOutDialog(user: ARoomUser) {
        context?.let {
            if (isRequestDialogShowing()) {
                requestDialog?.dismiss()
            }
            requestDialog = MaterialAlertDialogBuilder(it, R.style.CustomMaterialAlertDialog)
                .setTitle(R.string.kick_out)
                .setCancelable(false)
                .setMessage(it.getString(R.string.pop_confirm_kick, user.getDisplayName()))
                .setPositiveButton(R.string.kick_out_action) { _, _ ->
                    mViewModel.kickOut(user)
                    onBackPressed()
                }
                .setNegativeButton(R.string.cancel, null).show()
        }
    }

    companion object {
        private const val logTag = "[UI][Operation]"
        /**
         * Public so callers that build the arguments use the same key that onViewCreated reads.
         */
        const val argumentUserKey = "argument_user"
    }
}
