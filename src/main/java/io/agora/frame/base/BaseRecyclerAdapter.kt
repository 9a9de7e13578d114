/*
 * Holds the item list. Assigning data replaces the list and refreshes every row. Subclasses create
 * holders in bindViewHolder and fill them in convert, which receives the whole list together with
 * the position.
 */
package io.agora.frame.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list: subclasses make the holders and bind a position.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = mutableListOf()
        set(value) {
            // Only a reassignment notifies the adapter; changes made to the list in place are not
            // reported until notified separately.
            field = value
            notifyDataSetChanged()
        }

    abstract fun bindViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun convert(holder: VH, list: MutableList<T>?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = bindViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data, position)

    override fun getItemCount(): Int = data.size
}
