/*
 * Binds one incoming chat message to a list row. The row shows the sender name in bold, a line
 * break and the message text in tvContent, with the formatted timestamp in tvTime.
 */
package io.agora.avc.app.chat

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import io.agora.avc.R
import io.agora.avc.bo.Message
import io.agora.avc.databinding.ItemChatLeftBinding
import io.agora.avc.utils.TimeFormatter

class ChatLeftViewHolder(val binding: ItemChatLeftBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A null message, a null sender name and an empty sender name all fall back to the
     * unknown_user string resource.
     */
    private fun resolveSenderName(message: Message?): String {
        val senderName = message?.senderName
        return if (!senderName.isNullOrEmpty()) {
            senderName
        } else {
            binding.tvContent.context.getString(R.string.unknown_user)
        }
    }

    /**
     * A null message still binds: the row shows the fallback name above an empty body.
     */
    fun bind(message: Message?) {
        binding.tvContent.text = SpanUtils()
            .append(resolveSenderName(message))
            .setBold()
            .append("\n")
            .append(message?.textContent.orEmpty())
            .create()
        // With no timestamp, tvTime is cleared.
        binding.tvTime.text = message?.timestamp?.let { TimeFormatter.formatTime(it.toLong()) } ?: ""
    }
}
