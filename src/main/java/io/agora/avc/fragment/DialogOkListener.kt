/*
 * Sets the shared AppSettings flag to true on any dialog button click.
 */
package io.agora.avc.fragment

import android.content.DialogInterface
import io.agora.avc.m.AppSettings

object DialogOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppSettings.settings.setFlag(true)
    }
}
