/*
 * Attaches to a RecyclerView an ItemTouchHelper that allows only swipes toward the end edge. Each
 * finished swipe passes the item's adapter position to ItemTouchHelperAdapter.onItemDismiss.
 */
package io.agora.avc.widget.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SlideRemoveHelper(
    private val adapter: ItemTouchHelperAdapter) :
    ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return makeMovementFlags(0, ItemTouchHelper.END)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // With zero drag flags the helper starts no drag itself. When called, this passes both
            // positions to the adapter and always reports the move as accepted.
            adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            adapter.onItemDismiss(viewHolder.adapterPosition)
        }
    }
)
