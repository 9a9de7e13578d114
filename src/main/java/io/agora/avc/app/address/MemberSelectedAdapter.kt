/*
 * Lists the chosen members, one MemberSelectedViewHolder per MemberNode, and forwards each row's
 * delete tap to the listener set through setOnMemberSelectedListener, together with the node and
 * its position.
 */
package io.agora.avc.app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import io.agora.avc.databinding.ItemMemberSelectedBinding
import io.agora.frame.base.BaseRecyclerAdapter

class MemberSelectedAdapter : BaseRecyclerAdapter<MemberNode, MemberSelectedViewHolder>() {

    private var memberSelectedListener: OnMemberSelectedListener? = null

    interface OnMemberSelectedListener {
        fun onSelected(node: MemberNode, position: Int)
    }

    override fun bindViewHolder(parent: ViewGroup, viewType: Int): MemberSelectedViewHolder {
        val binding = ItemMemberSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberSelectedViewHolder(binding)
    }

    override fun convert(holder: MemberSelectedViewHolder, list: MutableList<MemberNode>?, position: Int) {
        // The node is read from data when the delete icon is tapped, using the position captured
        // at bind time; if no listener is set, the tap does nothing.
        holder.bindNode(data[position]) {
            memberSelectedListener?.onSelected(data[position], position)
        }
    }

    fun setOnMemberSelectedListener(listener: OnMemberSelectedListener?) {
        memberSelectedListener = listener
    }
}
