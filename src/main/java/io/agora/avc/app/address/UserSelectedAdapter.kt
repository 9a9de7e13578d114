/*
 * Lists the selected members as avatar-only rows and passes each tap on a row to one optional
 * listener.
 */
package io.agora.avc.app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.agora.avc.R
import io.agora.avc.databinding.ItemUserSelectedBinding
import io.agora.frame.base.BaseRecyclerAdapter

class UserSelectedAdapter : BaseRecyclerAdapter<MemberNode, UserSelectedViewHolder>() {
    private var listener: OnItemClickListener? = null

    override fun bindViewHolder(parent: ViewGroup, viewType: Int): UserSelectedViewHolder {
        // The cast works only if item_user_selected's generated binding is
        // ItemUserSelectedBinding, otherwise it throws ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_user_selected,
            parent,
            false
        ) as ItemUserSelectedBinding
        return UserSelectedViewHolder(binding)
    }

    override fun convert(holder: UserSelectedViewHolder, list: MutableList<MemberNode>?, position: Int) {
        holder.bind(data[position])
        // The click lambda reads data at the position captured at bind time.
        holder.itemView.setOnClickListener { listener?.onItemClick(data[position], position) }
    }

    /**
     * Passing null clears the listener, so taps then do nothing.
     */
    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(node: MemberNode, position: Int)
    }
}
