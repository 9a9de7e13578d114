/*
 * Keeps its own copy of the user list and binds one MeetingViewHolder per user. On every bind it
 * hands the holder the current click listener, and it releases each holder when it is recycled.
 */
package io.agora.avc.app.meeting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.databinding.ItemMeetingBinding

/**
 * The meeting tiles: one MeetingViewHolder per user with media in the room.
 */
class MeetingAdapter : RecyclerView.Adapter<MeetingViewHolder>() {

    interface OnItemListener {
        fun onItemClick(user: ARoomUser)

        fun onItemLongClick(user: ARoomUser)
    }

    private val users = mutableListOf<ARoomUser>()

    var onItemListener: OnItemListener? = null

    /**
     * Copies the list, so later changes to the caller's list show only after the next call; every
     * tile is redrawn.
     */
    fun setUsers(list: List<ARoomUser>) {
        users.clear()
        users.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetingViewHolder =
        MeetingViewHolder(ItemMeetingBinding.inflateAttached(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MeetingViewHolder, position: Int) {
        holder.setItemListener(onItemListener)
        holder.bind(users[position], false)
    }

    /**
     * Runs when a holder leaves use, before it is bound to another user.
     */
    override fun onViewRecycled(holder: MeetingViewHolder) {
        holder.release()
    }
}
