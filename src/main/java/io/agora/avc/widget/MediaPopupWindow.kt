package io.agora.avc.widget

import android.app.Activity
import io.agora.avc.databinding.LayoutMediaTipBinding

/**
 * The microphone/camera tip of the meeting screen; [tipType] says what it points at (1 the
 * microphone, 2 the camera, 3 both).
 */
class MediaPopupWindow(activity: Activity) :
    TipPopupWindow(activity, LayoutMediaTipBinding.inflate(activity.layoutInflater).root) {

    var tipType = 0
}
