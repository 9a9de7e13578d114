/*
 * Chip group that builds one chip per pair of tag and string resource, and reads and sets the
 * selection by those integer tags rather than by view ids. addItems inflates each chip, stores the
 * pair's first value as the chip's tag and the resolved string as its text. getCheckedTags maps
 * checked chip ids back to those tags, and setChecked checks the children whose tag matches.
 */
package io.agora.avc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.agora.avc.R

class CallRatingChips @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    private fun addItem(item: Pair<Int, Int>) {
        val chip = createItem()

        chip.tag = item.first
        chip.text = context.getString(item.second)
        addView(chip)
    }

    private fun createItem(): Chip {
        // attachToRoot is false, so the chip is only added when addItem calls addView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_call_rating_chip, this, false)

        return view as Chip
    }

    fun addItems(list: List<Pair<Int, Int>>) {
        list.forEach { item ->
            addItem(item)
        }
    }

    fun getCheckedTags(): MutableList<Int> {
        return checkedChipIds.map {
            // Reads back the Int stored from item.first in addItem.
            findViewById<View>(it).tag as Int
        } as MutableList<Int>
    }

    fun hasChecked(): Boolean = checkedChipIds.isNotEmpty()

    fun setChecked(tag: Int) {
        val count = childCount
        if (count > 0) {
            for (p in 0 until count) {
                val view = getChildAt(p)
                // The boxed tag is compared with equals, so every child whose tag matches is
                // checked.
                if (view.tag == tag) {
                    check(view.id)
                }
            }
        }
    }
}
