/*
 * Shows a group row: the checkbox mirrors isChecked, unchecked for a null item, and the name is
 * filled only for GroupNode items.
 */
package io.agora.avc.app.address

import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.databinding.ItemAddressBookGroupBinding

class GroupViewHolder(val binding: ItemAddressBookGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindNode(data: AddressItem?) {
        binding.checkbox.isChecked = data?.isChecked ?: false
        if (data is GroupNode) {
            binding.tvName.text = data.name
        }
    }
}
