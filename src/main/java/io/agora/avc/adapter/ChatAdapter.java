/*
 * Backs a chat RecyclerView with a blank head row followed by one bubble per ChatItem, laid out on
 * the left for type 0 and on the right for type 1. The item's type drives both getItemViewType and
 * the cast in onBindViewHolder, so the two must agree for that cast to succeed. Adapter position p
 * shows mDatas index p - 1. An empty list shows no rows at all, not even the head.
 */
package io.agora.avc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.agora.avc.R;
import io.agora.avc.bean.ChatItem;
import io.agora.avc.utils.glide.GlideApp;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
    private List<ChatItem> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ChatAdapter(Context context, List<ChatItem> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is the head row; 0 and 1 are the left and right bubbles. Any other type gets no
        // holder.
        switch (viewType){
            case -1:
                View headView = mInflater.inflate(R.layout.item_chat_head,parent,false);
                return new ChatHeadViewHolder(headView);
            case 0:
                View leftView = mInflater.inflate(R.layout.item_chat_left,parent,false);
                return new ChatLeftViewHolder(leftView);
            case 1:
                View rightView = mInflater.inflate(R.layout.item_chat_right,parent,false);
                return new ChatRightViewHolder(rightView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the head row and has nothing to bind.
        if (position > 0) {
            ChatItem chatItem = mDatas.get(position - 1);
            // Switches on the same getType value that getItemViewType returned for this position,
            // so the holder is of the matching class. A type other than 0 or 1 is skipped.
            switch (chatItem.getType()){
                case 0:
                    ChatLeftViewHolder leftHolder = (ChatLeftViewHolder) holder;
                    leftHolder.name.setText(chatItem.getName());
                    leftHolder.content.setText(chatItem.getContent());
                    // Glide loads the portrait from imgUrl asynchronously into the recycled
                    // ImageView, replacing any earlier request on that view.
                    GlideApp.with(mContext).load(chatItem.getImgUrl()).into(leftHolder.img);
                    break;
                case 1:
                    ChatRightViewHolder rightHolder = (ChatRightViewHolder) holder;
                    rightHolder.name.setText(chatItem.getName());
                    rightHolder.content.setText(chatItem.getContent());
                    GlideApp.with(mContext).load(chatItem.getImgUrl()).into(rightHolder.img);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Three messages give 4 rows (head plus 3), while zero messages give 0, so the head never
        // shows on its own.
        return mDatas.size() == 0 ? 0 : mDatas.size() + 1;
    }

    public class ChatLeftViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView name,content;
        public ChatLeftViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.left_portrait);
            name = itemView.findViewById(R.id.left_name);
            content = itemView.findViewById(R.id.left_content);
        }
    }

    public class ChatRightViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView name,content;
        public ChatRightViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.right_portrait);
            name = itemView.findViewById(R.id.right_name);
            content = itemView.findViewById(R.id.right_content);
        }
    }

    public class ChatHeadViewHolder extends RecyclerView.ViewHolder {
        public ChatHeadViewHolder(View headView) {
            super(headView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return -1;
        } else {
            // Shifted by one for the head row, so position 1 reads mDatas index 0.
            return mDatas.get(position - 1).getType();
        }
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}
