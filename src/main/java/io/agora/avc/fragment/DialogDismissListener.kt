/*
 * Does nothing on click, so a button using it only dismisses the dialog.
 */
package io.agora.avc.fragment

import android.content.DialogInterface

object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
