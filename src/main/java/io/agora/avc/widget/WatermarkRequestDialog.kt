/*
 * showDialog builds and shows a new Material alert dialog each time it is called, and returns that
 * dialog. Its two buttons are routed to the listener; setOnItemClickListener returns this so calls
 * can be chained.
 */
package io.agora.avc.widget

import android.app.Dialog
import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.agora.avc.R

/**
 * Asks whether the shared screen carries a watermark: confirm shares with it, cancel without.
 */
class WatermarkRequestDialog(private val context: Context) {

    interface OnItemClickListener {
        fun onCancelClick()
        fun onConfirmClick()
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener): WatermarkRequestDialog {
        this.listener = listener
        return this
    }

    /**
     * The listener is read when a button is clicked, so a listener set after showing still
     * receives the click. With no listener, the buttons just close the dialog. Cancelling by back
     * or an outside touch calls neither listener method.
     */
    fun showDialog(): Dialog = MaterialAlertDialogBuilder(context, R.style.CustomMaterialAlertDialog)
        .setTitle(R.string.screen_share_watermark_title)
        .setMessage(R.string.screen_share_watermark_message)
        .setNegativeButton(R.string.screen_share_watermark_cancel) { _, _ -> listener?.onCancelClick() }
        .setPositiveButton(R.string.screen_share_watermark_confirm) { _, _ -> listener?.onConfirmClick() }
        .show()
}
