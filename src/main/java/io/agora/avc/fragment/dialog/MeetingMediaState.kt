package io.agora.avc.fragment.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.agora.avc.R
import io.agora.avc.bo.RemoteRequest
import io.agora.avc.callback.DeviceAccessCallback

/**
 * The dialog that asks the local user to accept the host's request to turn on the microphone or
 * the camera.
 */
class MeetingMediaState : DialogFragment() {

    companion object {
        private const val KEY_AUDIO = "audio"

        /**
         * Whether no microphone (audio) or camera (video) request is waiting for an answer.
         */
        @JvmStatic
        var audio = true
        @JvmStatic
        var video = true

        /**
         * Tells the user that the host asks to turn the medium on.
         */
        @JvmStatic
        fun showRequest(activity: Activity, isAudio: Boolean, request: RemoteRequest) {
            if (isAudio) audio = false else video = false
            ToastUtils.showShort(activity.getString(
                if (isAudio) R.string.host_asks_microphone_on else R.string.host_asks_camera_on,
                request.requesterName ?: activity.getString(R.string.host)))
        }

        /**
         * Shows the request dialog once per tag; accepting calls the callback of its medium.
         */
        @JvmStatic
        fun showAccessDialog(fm: FragmentManager, tag: String, isAudio: Boolean, callback: DeviceAccessCallback) {
            val shown = fm.findFragmentByTag(tag)
            // A dialog restored after the activity was recreated answers to the new activity.
            if (shown is MeetingMediaState) shown.callback = callback
            if (shown != null || fm.isStateSaved) return
            MeetingMediaState().apply {
                arguments = Bundle().apply { putBoolean(KEY_AUDIO, isAudio) }
                this.callback = callback
            }.show(fm, tag)
        }
    }

    private var callback: DeviceAccessCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val isAudio = requireArguments().getBoolean(KEY_AUDIO)
        return MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog)
            .setMessage(getString(
                if (isAudio) R.string.host_asks_microphone_on else R.string.host_asks_camera_on,
                getString(R.string.host)))
            .setNegativeButton(R.string.no_button) { _, _ ->
                if (isAudio) audio = true else video = true
            }
            .setPositiveButton(R.string.yes_button) { _, _ ->
                if (isAudio) {
                    audio = true
                    callback?.onAudioAccepted()
                } else {
                    video = true
                    callback?.onVideoAccepted()
                }
            }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (requireArguments().getBoolean(KEY_AUDIO)) audio = true else video = true
    }
}
