/*
 * Shows a selected member's avatar cropped to a circle, passing node?.avatar, which is null when
 * node is null.
 */
package io.agora.avc.app.address

import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.databinding.ItemUserSelectedBinding
import io.agora.avc.glide.GlideImages

class UserSelectedViewHolder(val binding: ItemUserSelectedBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(node: MemberNode?) {
        GlideImages.with(binding.root.context).load(node?.avatar).circle().into(binding.ivPhoto)
    }
}
