/*
 * Shows the room's users in a RecyclerView. submitList replaces the whole list and redraws every
 * row. While the list is empty, the adapter reports a single row of the empty type, so the
 * placeholder stands in for the list. Each user row gets the click listener given to the
 * constructor.
 */
package io.agora.avc.app.attendees

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.databinding.ItemAttendeeBinding
import io.agora.avc.databinding.ItemEmptyViewBinding

/**
 * The attendee list: one AttendeesViewHolder per user of the room, or an EmptyViewHolder while
 * there is none.
 */
class AttendeesAdapter(private val attendeeClickListener: AttendeeClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AttendeeClickListener {
        fun onAttendeeClick(user: ARoomUser)
    }

    private val users = mutableListOf<ARoomUser>()

    /**
     * Returns the adapter's own list, not a copy, so it reflects later submitList calls.
     */
    fun getCurrentList(): List<ARoomUser> = users

    fun submitList(list: List<ARoomUser>) {
        users.clear()
        users.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Never zero: no users gives one row (the placeholder), and three users give three rows.
     */
    override fun getItemCount(): Int = if (users.isEmpty()) 1 else users.size

    override fun getItemViewType(position: Int): Int = if (users.isEmpty()) TYPE_EMPTY else TYPE_USER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_EMPTY) {
            EmptyViewHolder(ItemEmptyViewBinding.inflate(inflater, parent, false))
        } else {
            AttendeesViewHolder(ItemAttendeeBinding.inflate(inflater, parent, false)).apply {
                setOnAttendeeClickListener(attendeeClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder binds nothing. User rows index users directly, which holds because the
        // placeholder exists only while users is empty.
        if (holder is AttendeesViewHolder) holder.bindUser(users[position])
    }

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_EMPTY = 1
    }
}
