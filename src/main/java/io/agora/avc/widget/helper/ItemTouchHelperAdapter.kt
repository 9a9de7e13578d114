package io.agora.avc.widget.helper

/**
 * An adapter whose items can be moved and swiped away (SlideRemoveHelper reports both to it).
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDismiss(position: Int)
}
