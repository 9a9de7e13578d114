package io.agora.avc.app.attendees

import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.databinding.ItemEmptyViewBinding

/**
 * The row the attendee list shows while it has no users.
 */
class EmptyViewHolder(val binding: ItemEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
