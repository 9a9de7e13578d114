/*
 * Reads the begin offset that a guideline keeps in its ConstraintLayout params.
 */
package io.agora.avc.extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

/**
 * Reads a guideline's offsets.
 */
object GuidelineUtils {
    /**
     * The cast throws ClassCastException if the guideline's params are not ConstraintLayout
     * params.
     */
    fun getGuideBegin(guideline: Guideline): Int =
        (guideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin
}
