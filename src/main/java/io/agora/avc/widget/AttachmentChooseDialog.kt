/*
 * Builds a Material alert dialog that shows an inflated layout with three buttons: library, camera
 * and cancel. Each button forwards its tap to one optional OnMenuClickListener. The listener is
 * read at tap time, so it can be registered after construction, and taps before then do nothing.
 */
package io.agora.avc.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.agora.avc.R
import io.agora.avc.databinding.DialogChooseAttachmentSourceBinding

class AttachmentChooseDialog constructor(
    context: Context,
    int: Int = R.style.CustomMaterialAlertDialog
) :
    MaterialAlertDialogBuilder(
        context,
        int
    ) {

    /**
     * Null until setOnMenuClickListener runs; the safe calls in the click handlers turn taps into
     * no-ops while it is null.
     */
    private var menuClickListener: OnMenuClickListener? = null

    init {
        // Inflated with no parent and attachToRoot false so the root can be passed to setView
        // below.
        val binding = DataBindingUtil.inflate<DialogChooseAttachmentSourceBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_choose_attachment_source,
            null,
            false
        )
        binding.choose0Button.apply {
            setOnClickListener {
                menuClickListener?.takeFromLibrary()
            }
        }
        binding.choose1Button.apply {
            setOnClickListener {
                menuClickListener?.takeFromCamera()
            }
        }
        binding.cancelButton.apply {
            setOnClickListener {
                menuClickListener?.cancel()
            }
        }
        setView(binding.root)
    }

    interface OnMenuClickListener {
        fun takeFromLibrary()
        fun takeFromCamera()
        fun cancel()
    }

    /**
     * Returns this so it chains with the other builder calls before create or show.
     */
    fun setOnMenuClickListener(listener: OnMenuClickListener): AttachmentChooseDialog {
        menuClickListener = listener
        return this
    }
}
