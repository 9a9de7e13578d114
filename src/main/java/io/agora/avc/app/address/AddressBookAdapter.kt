/*
 * Renders a mixed address-book list in which each AddressItem names its own row layout.
 * getItemViewType passes that layout id to RecyclerView, bindViewHolder inflates the matching
 * binding and holder, and convert fills the holder and wires its controls to AddressBookListener.
 * Every click path looks the item up again in data, using the position captured in convert.
 */
package io.agora.avc.app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.R
import io.agora.avc.app.attendees.EmptyViewHolder
import io.agora.avc.databinding.ItemAddressBookGroupBinding
import io.agora.avc.databinding.ItemAddressBookMemberBinding
import io.agora.avc.databinding.ItemAddressBookUnknownBinding
import io.agora.avc.databinding.ItemEmptyGroupViewBinding
import io.agora.avc.databinding.ItemEmptyMemberViewBinding
import io.agora.avc.databinding.ItemEmptyViewBinding
import io.agora.avc.databinding.ItemErrorViewBinding
import io.agora.avc.databinding.ItemMyGroupBinding
import io.agora.frame.base.BaseRecyclerAdapter

class AddressBookAdapter @JvmOverloads constructor(private val addressBookListener: AddressBookListener? = null) : BaseRecyclerAdapter<AddressItem, RecyclerView.ViewHolder>() {

    /**
     * A viewType must be one of the layout ids handled here, and any other id, zero included,
     * falls through to the unknown-row layout.
     */
    override fun bindViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == R.layout.item_my_group) {
            val binding = DataBindingUtil.inflate<ItemMyGroupBinding>(
                LayoutInflater.from(parent.context), R.layout.item_my_group, parent, false
            )
            holder = MyGroupViewHolder(binding)
        } else {
            when (viewType) {
                R.layout.item_address_book_group -> {
                    val binding = DataBindingUtil.inflate<ItemAddressBookGroupBinding>(
                        LayoutInflater.from(parent.context), R.layout.item_address_book_group, parent, false
                    )
                    holder = GroupViewHolder(binding)
                }
                R.layout.item_address_book_member -> {
                    val binding = DataBindingUtil.inflate<ItemAddressBookMemberBinding>(
                        LayoutInflater.from(parent.context), R.layout.item_address_book_member, parent, false
                    )
                    holder = MemberViewHolder(binding)
                }
                R.layout.item_empty_group_view -> {
                    val binding = DataBindingUtil.inflate<ItemEmptyGroupViewBinding>(
                        LayoutInflater.from(parent.context), R.layout.item_empty_group_view, parent, false
                    )
                    holder = EmptyGroupViewHolder(binding)
                }
                R.layout.item_empty_member_view -> {
                    val binding = DataBindingUtil.inflate<ItemEmptyMemberViewBinding>(
                        LayoutInflater.from(parent.context), R.layout.item_empty_member_view, parent, false
                    )
                    holder = EmptyMemberViewHolder(binding)
                }
                R.layout.item_empty_view -> {
                    val binding = DataBindingUtil.inflate<ItemEmptyViewBinding>(
                        LayoutInflater.from(parent.context), R.layout.item_empty_view, parent, false
                    )
                    holder = EmptyViewHolder(binding)
                }
                R.layout.item_error_view -> {
                    val binding = DataBindingUtil.inflate<ItemErrorViewBinding>(
                        LayoutInflater.from(parent.context), R.layout.item_error_view, parent, false
                    )
                    holder = ErrorViewHolder(binding)
                }
                else -> {
                    val binding = DataBindingUtil.inflate<ItemAddressBookUnknownBinding>(
                        LayoutInflater.from(parent.context), R.layout.item_address_book_unknown, parent, false
                    )
                    holder = UnknownViewHolder(binding)
                }
            }
        }
        return holder
    }

    /**
     * Each lambda below captures this position and reads data[position] only when tapped, so rows
     * must be rebound after items move, or a tap reports whichever item now sits at that index.
     */
    override fun convert(holder: RecyclerView.ViewHolder, list: MutableList<AddressItem>?, position: Int) {
        if (holder is MemberViewHolder) {
            holder.bind(data[position])
            // Ticking a member's checkbox reports the same onItemClick as tapping the row, so the
            // listener cannot tell the two apart.
            holder.binding.checkbox.setOnClickListener {
                addressBookListener?.onItemClick(data[position], position)
            }
        } else if (holder is GroupViewHolder) {
            holder.bindNode(data[position])
            // Group and my-group checkboxes both report onGroupClick, while a tap elsewhere on
            // those rows still reaches onItemClick below.
            holder.binding.checkbox.setOnClickListener {
                addressBookListener?.onGroupClick(data[position], position)
            }
        } else if (holder is MyGroupViewHolder) {
            holder.bind(data[position])
            holder.binding.checkbox.setOnClickListener {
                addressBookListener?.onGroupClick(data[position], position)
            }
        } else if (holder is EmptyViewHolder) {
        } else if (holder is EmptyMemberViewHolder) {
        } else if (holder is ErrorViewHolder) {
            // Of the placeholder rows, only the error and empty-group rows get a button action;
            // the empty, empty-member and unknown rows get only the row listeners below.
            holder.binding.btnConfirm.setOnClickListener {
                addressBookListener?.onErrorRetry()
            }
        } else if (holder is EmptyGroupViewHolder) {
            holder.binding.btnConfirm.setOnClickListener {
                addressBookListener?.onEmptyGroupAction()
            }
        } else if (holder is UnknownViewHolder) {
        }

        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same gesture.
        holder.itemView.setOnLongClickListener {
            addressBookListener?.onItemLongClick(data[position], position)
            true
        }

        // This is set for every holder type, so a tap on an empty, error or unknown row also
        // reaches onItemClick with that row's item.
        holder.itemView.setOnClickListener {
            addressBookListener?.onItemClick(data[position], position)
        }
    }

    /**
     * The item's viewType doubles as the layout resource id that bindViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }
}
