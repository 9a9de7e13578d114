/*
 * Focuses the check box and links focus between it and both buttons, doing nothing unless the
 * activity reports it is ready.
 */
package io.agora.avc.fragment

import android.widget.Button
import android.widget.CheckBox
import io.agora.avc.activity.BaseActivity

class FocusRunnable(private val activity: BaseActivity,
                    private val checkBox: CheckBox,
                    private val negativeButton: Button,
                    private val positiveButton: Button) : Runnable {
    override fun run() {
        if(!activity.isReady)
            return
        checkBox.requestFocus()
        // Down-focus starts at the negative button, matching the unchecked state that
        // CheckChangeFocusListener later updates.
        checkBox.nextFocusDownId = negativeButton.id
        negativeButton.nextFocusUpId = checkBox.id
        positiveButton.nextFocusUpId = checkBox.id
    }
}
