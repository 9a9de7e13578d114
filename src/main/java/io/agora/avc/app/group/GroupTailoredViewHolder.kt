/*
 * Fills one member row with a name, a circular avatar loaded through GlideImages and a delete
 * icon. The icon is wired to the callback the adapter passes in. Items that are not MemberNode
 * leave the row unchanged.
 */
package io.agora.avc.app.group

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import io.agora.avc.app.address.AddressItem
import io.agora.avc.app.address.MemberNode
import io.agora.avc.databinding.ItemGroupTailoredMemberBinding
import io.agora.avc.glide.GlideImages
import io.agora.avc.utils.RatingLabels

class GroupTailoredViewHolder(val binding: ItemGroupTailoredMemberBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(data: AddressItem?, onDel: () -> Unit) {

        if (data is MemberNode) {
            // For example, name "Ann" with alias "A" shows "Ann(A)". With an empty alias it shows
            // only "Ann".
            if (RatingLabels.isEmpty(data.alias)) {
                binding.tvName.text = "${data.name}"
            } else {
                binding.tvName.text = "${data.name}(${data.alias})"
            }

            GlideImages.with(binding.root.context)
                .load(data.avatar)
                .circleCrop()
                .into(binding.ivPhoto)

            // Clickability is restored on every bind because a recycled holder may have been
            // disabled by an earlier tap.
            binding.ivDel.isClickable = true
            binding.ivDel.setOnClickListener {
                // The icon is disabled before onDel runs, so a quick second tap cannot remove a
                // second row.
                binding.ivDel.isClickable = false
                onDel.invoke()
            }
        }
    }
}
