/*
 * Callback for a click on an action text.
 */
package io.agora.avc.widget

interface OnActionTxtClickListener {
    fun onActionTxtClicked()
}
