package io.agora.avc.widget

import android.app.Activity
import android.view.View
import io.agora.avc.databinding.PopCopyLinkBinding

/**
 * The room title's popup: the room name and password, and the copy-link button.
 */
class CopyLinkPopupWindow(activity: Activity, name: String, pwd: String, onClickListener: View.OnClickListener) :
    TipPopupWindow(activity, PopCopyLinkBinding.inflateLayout(activity.layoutInflater).root) {

    init {
        val binding = PopCopyLinkBinding.bindLayout(contentView)
        binding.roomNameText.text = name
        binding.passwordText.text = pwd
        binding.copyLinkButton.setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }
    }
}
