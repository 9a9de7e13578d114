/*
 * Places popups next to an anchor view: each function computes a point centred horizontally on the
 * target and moved vertically by its height, then passes that point and the direction to the
 * popup's showAtLocation.
 */
package io.agora.avc.extensions

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import io.agora.avc.widget.TextPopupWindow
import io.agora.avc.widget.TipPopupWindow

fun showTipPopup(
    target: View,
    direction: Int = 1,
    initPop: () -> TipPopupWindow
) {
    val locations = IntArray(2)
    // Uses window coordinates, unlike showTextPopup, which uses screen coordinates; a target at
    // y=100 with height 40 gives 140 for direction 1 and 60 for any other direction.
    target.getLocationInWindow(locations)
    locations[0] = locations[0] + target.width / 2
    // direction 1 places the popup below the target, anything else above it
    if (direction == 1) {
        locations[1] = locations[1] + target.height
    } else {
        locations[1] = locations[1] - target.height
    }
    initPop().showAtLocation(locations, direction)
}

fun showTextPopup(
    activity: Activity,
    target: View,
    @StringRes stringRes: Int,
    direction: Int = 1,
    dismissListener: PopupWindow.OnDismissListener? = null
) {
    val locations = IntArray(2)
    target.getLocationOnScreen(locations)
    locations[0] = locations[0] + target.width / 2
    // Always offset below the target, whatever direction is passed on to the popup.
    locations[1] = locations[1] + target.height
    val text: String = StringUtils.getString(stringRes)
    val pop = TextPopupWindow(activity, text)
    pop.showAtLocation(locations, direction)
    if (dismissListener != null) {
        pop.setOnDismissListener { notifyDismiss(dismissListener) }
    }
}

private fun notifyDismiss(listener: PopupWindow.OnDismissListener) {
    listener.onDismiss()
}
