/*
 * Binds the chat list to an inner adapter and keeps it in step with three view-model streams. A
 * full list replaces the adapter data, and a single received message is appended unless it is
 * already there. A status change redraws only the row at the given "index". After a full list or a
 * received message, the list scrolls to the last row and the view model is asked to mark messages
 * read. The input text and the send icon both only navigate to the chat input destination.
 */
package io.agora.avc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.R
import io.agora.avc.app.chat.ChatLeftViewHolder
import io.agora.avc.app.chat.ChatViewModel
import io.agora.avc.bo.Message
import io.agora.avc.call.CallEngine
import io.agora.avc.databinding.FragmentChatBinding
import io.agora.avc.databinding.ItemChatLeftBinding
import io.agora.avc.databinding.ItemChatRightBinding
import io.agora.avc.utils.TimeFormatter
import io.agora.frame.base.BaseRecyclerAdapter
import io.agora.frame.base.NovelFragment

/**
 * The room's chat: the messages (others' on the left, the local user's on the right), new and
 * updated ones while open; reading them clears the unread count. The input line opens the chat
 * input, which sends.
 */
class ChatFragment : NovelFragment<ChatViewModel, FragmentChatBinding>() {

    /**
     * Created once per fragment instance, so its data list is kept for as long as the fragment
     * object lives.
     */
    private val chatAdapter = ChatAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_chat

    override fun initialize(savedInstanceState: Bundle?) {
        mBinding.rvChatList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvChatList.adapter = chatAdapter
        mBinding.tvInput.setOnClickListener { findNavController().navigate(R.id.chatInput) }
        mBinding.ivSend.setOnClickListener { findNavController().navigate(R.id.chatInput) }
    }

    override fun allocObserver() {
        mViewModel?.messageListLiveData?.observe(viewLifecycleOwner) {
            // The copy is a new list, so the append on a later received message does not change
            // the view model's own list.
            chatAdapter.data = it.toMutableList()
            // The whole list may differ, so every row is redrawn rather than diffed.
            chatAdapter.notifyDataSetChanged()
            scrollToLast()
            mViewModel?.markMessagesRead()
        }
        mViewModel?.chatMessageReceivedLiveData?.observe(viewLifecycleOwner) { message ->
            if (message != null && !chatAdapter.data.contains(message)) {
                chatAdapter.data.add(message)
                // The appended message is the new last row, e.g. with 5 existing messages it is
                // inserted at position 5.
                chatAdapter.notifyItemInserted(chatAdapter.itemCount - 1)
                scrollToLast()
            }
            mViewModel?.markMessagesRead()
        }
        mViewModel?.messageStatusChangedLiveData?.observe(viewLifecycleOwner) {
            // Only the changed row is rebound, which is where convert shows or hides the
            // failed-state icon.
            chatAdapter.notifyItemChanged(it["index"] as Int)
        }
    }

    private fun scrollToLast() {
        // Guarded because an empty list would give position -1.
        if (chatAdapter.itemCount > 0) mBinding.rvChatList.scrollToPosition(chatAdapter.itemCount - 1)
    }

    /** Rows: 0 = another user's message (left), 1 = the local user's (right, failed ones resend). */
    private inner class ChatAdapter : BaseRecyclerAdapter<Message, RecyclerView.ViewHolder>() {

        /**
         * If the view model or local user is missing, the comparison is against null, so rows go
         * left unless senderId is also null.
         */
        override fun getItemViewType(position: Int): Int =
            if (data[position].senderId == mViewModel?.getLocalUser()?.uid) 1 else 0

        override fun bindViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                ChatLeftViewHolder(ItemChatLeftBinding.inflate(inflater, parent, false))
            } else {
                // This holder keeps no binding; convert re-binds the right layout from itemView on
                // each call.
                object : RecyclerView.ViewHolder(ItemChatRightBinding.inflate(inflater, parent, false).root) {}
            }
        }

        override fun convert(holder: RecyclerView.ViewHolder, list: MutableList<Message>?, position: Int) {
            // An out-of-range position gives null, and the fields below then show nothing.
            val message = list?.getOrNull(position)
            if (holder is ChatLeftViewHolder) {
                holder.bind(message)
                return
            }
            val binding = ItemChatRightBinding.bind(holder.itemView)
            binding.tvContent.text = message?.textContent
            // A message without a timestamp shows an empty time.
            binding.tvTime.text = message?.timestamp?.let { TimeFormatter.formatTime(it) } ?: ""
            binding.ivState.visibility = if (message?.status == CallEngine.CHAT_FAILED) View.VISIBLE else View.GONE
            // The position is read at click time rather than captured at bind time, so it still
            // points at this row after later inserts.
            binding.ivState.setOnClickListener { mViewModel?.onMessageClick(holder.bindingAdapterPosition) }
        }
    }
}
