package io.agora.avc.app.address

import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.databinding.ItemAddressBookUnknownBinding

/**
 * Fallback row for items no other holder handles; the layout stays as inflated.
 */
class UnknownViewHolder(val binding: ItemAddressBookUnknownBinding) : RecyclerView.ViewHolder(binding.root) {
    // Unknown items show nothing to bind
    fun bind() {

    }
}
