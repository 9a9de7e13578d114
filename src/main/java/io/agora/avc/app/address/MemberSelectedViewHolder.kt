/*
 * Binds a selected-member row: the name with the alias in parentheses, a circle-cropped avatar
 * loaded through GlideImages, and a delete icon that calls onDel; a null node leaves the row
 * untouched.
 */
package io.agora.avc.app.address

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.databinding.ItemMemberSelectedBinding
import io.agora.avc.glide.GlideImages
import io.agora.avc.utils.RatingLabels

class MemberSelectedViewHolder(val binding: ItemMemberSelectedBinding) : RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun bindNode(node: MemberNode?, onDel: () -> Unit) {
        node?.let {
            // When RatingLabels.isEmpty reports the alias empty, only the name shows; otherwise
            // name N with alias X shows as "N(X)".
            if (RatingLabels.isEmpty(it.alias)) {
                binding.tvName.text = "${it.name}"
            } else {
                binding.tvName.text = "${it.name}(${node.alias})"
            }

            GlideImages.with(binding.root.context)
                .load(it.avatar)
                .circleCrop()
                .into(binding.ivPhoto)
            binding.ivDel.isClickable = true
            binding.ivDel.setOnClickListener {
                // Turning off clicks before calling onDel lets one bind fire onDel at most once,
                // until bindNode runs again and re-enables it.
                binding.ivDel.isClickable = false
                onDel.invoke()
            }
        }
    }
}
