/*
 * Finishes the given activity when any dialog button using this listener is clicked.
 */
package io.agora.avc.fragment

import android.content.DialogInterface
import io.agora.avc.activity.BaseActivity

class DialogFinishListener(private val activity: BaseActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
