/*
 * Fills one group row with its icon, an optional arrow and its name.
 */
package io.agora.avc.app.address

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.R
import io.agora.avc.databinding.ItemMyGroupBinding

class MyGroupViewHolder(val binding: ItemMyGroupBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: AddressItem?) {
        // The checkbox is set for any item before the type check, and shows unchecked when the
        // item is null.
        binding.checkbox.isChecked = data?.isChecked ?: false
        when (data) {
            is GroupNode -> {
                // The id "-2147483648" marks the user's own group
                binding.ivPhoto.setImageResource(if (data.groupId == "-2147483648") R.drawable.ic_mine_group else R.drawable.ic_group)
                // GONE, rather than INVISIBLE, also removes the arrow's space from the layout.
                binding.ivArrow.visibility = if (data.hideArrow) View.GONE else View.VISIBLE
                binding.tvName.text = data.name
            }
        }
    }
}
