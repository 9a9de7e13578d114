/*
 * Enables the positive button only while the check box is checked, and points the check box's
 * down-focus at the positive or the negative button.
 */
package io.agora.avc.fragment

import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton

class CheckChangeFocusListener(private val positiveButton: Button?,
                               private val checkBox: CheckBox,
                               private val negativeButton: Button) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        positiveButton?.isEnabled = isChecked
        // Checked sends focus down to the positive button; unchecked sends it to the negative one.
        val bt = if (isChecked) positiveButton!! else negativeButton
        checkBox.nextFocusDownId = bt.id
    }
}
