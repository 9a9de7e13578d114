/*
 * Shows a list of resolution options, drawing selected ones in blue on a selected background and
 * the rest in grey. Taps are reported by position to a listener the caller registers.
 */
package io.agora.avc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.agora.avc.R;
import io.agora.avc.bean.ResoOpt;

import java.util.List;

public class ResoAdapter extends RecyclerView.Adapter<ResoAdapter.ResoViewHolder> {

    private Context mContext;
    /**
     * The caller's list is used as given; the highlight comes from each option's isSelected flag,
     * so the caller changes flags and notifies the adapter to move it.
     */
    private List<ResoOpt> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public ResoAdapter(Context mContext, List<ResoOpt> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ResoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_resolution, parent, false);
        ResoViewHolder resoViewHolder = new ResoViewHolder(view);
        return resoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ResoViewHolder holder, final int position) {
        holder.opt.setText(mDatas.get(position).getContent());
        if (mDatas.get(position).isSelected()) {
            holder.opt.setTextColor(Color.parseColor("#007AFF"));
            holder.opt.setBackgroundResource(R.drawable.bg_resolution_selected);
        } else {
            holder.opt.setTextColor(Color.parseColor("#979797"));
            holder.opt.setBackgroundResource(R.drawable.bg_resolution_unselected);
        }
        // The listener is attached during binding, so one registered after rows are bound only
        // takes effect once they rebind; the position passed is the one captured at bind time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ResoViewHolder extends RecyclerView.ViewHolder {

        TextView opt;

        public ResoViewHolder(View itemView) {
            super(itemView);
            opt = itemView.findViewById(R.id.reso_option);
        }
    }

    /**
     * Receives the position of the tapped option, which indexes the same list given to the
     * constructor.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }

}
