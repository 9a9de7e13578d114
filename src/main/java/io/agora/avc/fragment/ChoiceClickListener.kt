/*
 * Stores the index of the tapped dialog item into a shared IntRef, so the holder of that reference
 * can read the choice.
 */
package io.agora.avc.fragment

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

private class ChoiceClickListener(private val selected: Ref.IntRef) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            selected.element = which
        }
    }
