/*
 * Fills one address-book member row: the checkbox state, a name label that adds the alias in
 * parentheses when there is one, and a round avatar loaded through GlideImages. Only MemberNode
 * items are bound.
 */
package io.agora.avc.app.address

import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.databinding.ItemAddressBookMemberBinding
import io.agora.avc.glide.GlideImages
import io.agora.avc.utils.RatingLabels

class MemberViewHolder(val binding: ItemAddressBookMemberBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: AddressItem?) {
        when (data) {
            is MemberNode -> {
                data.run {
                    // Members who have already joined keep their check mark but can't be toggled.
                    binding.checkbox.isEnabled = !isJoined
                    binding.checkbox.isChecked = isChecked
                    // For example, name "Ann" with alias "A" shows "Ann(A)", and an empty alias
                    // shows just "Ann".
                    if (RatingLabels.isEmptyString(alias)) {
                        binding.tvName.text = name.toString()
                    } else {
                        binding.tvName.text = "$name($alias)"
                    }
                    GlideImages.with(binding.root.context).load(avatar).circle().into(binding.ivPhoto)
                }
            }
        }
    }
}
