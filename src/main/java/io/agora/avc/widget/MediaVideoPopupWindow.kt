package io.agora.avc.widget

import android.app.Activity
import android.view.View
import io.agora.avc.databinding.PopMediaVideoBinding

/**
 * The camera button's popup: close the video or switch the camera; a choice closes it.
 */
class MediaVideoPopupWindow(activity: Activity, onClick: (View) -> Unit) :
    TipPopupWindow(activity, PopMediaVideoBinding.inflate(activity.layoutInflater).root) {

    init {
        val binding = PopMediaVideoBinding.bindView(contentView)
        listOf(binding.closeVideoLayout, binding.convertCameraLayout).forEach { item ->
            item.setOnClickListener {
                onClick(it)
                dismiss()
            }
        }
    }
}
