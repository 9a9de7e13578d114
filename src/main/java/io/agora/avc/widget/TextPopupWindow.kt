package io.agora.avc.widget

import android.app.Activity
import io.agora.avc.databinding.LayoutTextTipBinding

/**
 * A tip of one text (the dump notice, the text tips of the screens).
 */
class TextPopupWindow(activity: Activity, text: String? = null) :
    TipPopupWindow(activity, LayoutTextTipBinding.inflateLayout(activity.layoutInflater).root) {

    init {
        updateText(text)
    }

    fun updateText(text: String?) {
        (contentView as android.widget.TextView).text = text
    }
}
