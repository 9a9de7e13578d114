package io.agora.avc.widget

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A small popup pointing at a place in the window: centred on the location's x, below it for
 * direction 1, above it otherwise; [inset] keeps it clear of the window's insets.
 */
open class TipPopupWindow(protected val activity: Activity, content: View) :
    PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false) {

    init {
        isOutsideTouchable = true
    }

    fun showAtLocation(location: IntArray, direction: Int, inset: Rect? = null) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = maxOf(location[0] - contentView.measuredWidth / 2, inset?.left ?: 0)
        val y = if (direction == 1) location[1] else location[1] - contentView.measuredHeight
        showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, x, y)
    }
}
