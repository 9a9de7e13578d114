/*
 * Turns a list of AddressItem entries into rows of two kinds: an error row with a refresh button,
 * or a removable member row. Each item's viewType chooses the kind. bindViewHolder builds the
 * holder and convert wires it up. A member row's delete callback removes its item from the list
 * passed to convert and notifies the removal. The error row's button calls the onRefreshClicked
 * lambda.
 */
package io.agora.avc.app.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.agora.avc.R
import io.agora.avc.app.address.AddressItem
import io.agora.avc.app.address.ErrorViewHolder
import io.agora.avc.databinding.ItemErrorViewBinding
import io.agora.avc.databinding.ItemGroupTailoredMemberBinding
import io.agora.frame.base.BaseRecyclerAdapter

class GroupTailoredAdapter(
    private val onRefreshClicked: () -> Unit
) : BaseRecyclerAdapter<AddressItem, RecyclerView.ViewHolder>() {

    override fun bindViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType is a layout resource id, because getItemViewType returns the item's own
        // viewType. Any value other than the error layout gets a member row.
        if (viewType == R.layout.item_error_view) {
            return ErrorViewHolder(
                ItemErrorViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return GroupTailoredViewHolder(
            ItemGroupTailoredMemberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: RecyclerView.ViewHolder, items: MutableList<AddressItem>?, position: Int) {
        when (holder) {
            is GroupTailoredViewHolder -> {

                holder.bind(items?.get(position)) {
                    // The position is read when the click happens, not when the row was bound,
                    // because earlier removals shift later rows. NO_POSITION means the holder is
                    // no longer tied to a row, so nothing is removed.
                    val clickedPosition = holder.adapterPosition
                    if (items != null && clickedPosition != RecyclerView.NO_POSITION) {
                        items.removeAt(clickedPosition)
                        notifyItemRemoved(clickedPosition)
                    }
                }
            }
            is ErrorViewHolder -> {
                holder.binding.btnConfirm.setOnClickListener(this::onRefreshClick)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The value returned here is what bindViewHolder compares against
        // R.layout.item_error_view.
        return data[position].viewType
    }

    private fun onRefreshClick(view: View?) {
        onRefreshClicked.invoke()
    }
}
