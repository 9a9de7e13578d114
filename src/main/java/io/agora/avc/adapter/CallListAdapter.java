/*
 * Feeds a RecyclerView with a header row followed by one video tile per user, starting from the
 * third user in the list. Each tile shows speaking, host, share, signal and mute state, read from
 * the User and from MyApplication. When a user's video is not muted, the tile gets a fresh
 * SurfaceView, registered with the RtcEngine as the renderer for that user's stream. Position 0 is
 * the header and position p shows mDatas index p + 1. An optional click listener, if set before
 * binding, receives the adapter position and the tile's screen coordinates.
 */
package io.agora.avc.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.agora.avc.MyApplication;
import io.agora.avc.R;
import io.agora.avc.bean.User;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.List;

public class CallListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;//头部view
    private static final int TYPE_ITEM = 1;//普通的小view

    private List<User> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyApplication mApplication;
    /**
     * Engine that each bound tile's SurfaceView is registered with as a remote renderer.
     */
    private RtcEngine mRtcEngine;

    public CallListAdapter(final Context context, MyApplication application,List<User> datas, RtcEngine rtcEngine) {
        mContext = context;
        mApplication = application;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
        mRtcEngine = rtcEngine;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only TYPE_HEADER or TYPE_ITEM, so one of these cases is taken.
        switch (viewType){
            case TYPE_HEADER:
                View headerView = mInflater.inflate(R.layout.item_call_list_header,parent,false);
                return new HeaderViewHolder(headerView);
            case TYPE_ITEM:
                View smallView = mInflater.inflate(R.layout.item_call_list,parent,false);
                return new CallViewHolder(smallView);
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Header rows carry no data and stay as inflated.
        if (holder instanceof CallViewHolder){
            // position 0 is the header; list items start at user index 2
            final User user = mDatas.get(position - 1 + 2);
            CallViewHolder callViewHolder = (CallViewHolder) holder;
            //绑定说话动的状态
            if (user.getStreamId() == mApplication.getSpeaking()){
                callViewHolder.speakState.setImageResource(R.mipmap.speak_state);
            } else {
                // Resource 0 clears the image. This matters because holders are reused across
                // users and would otherwise keep a previous user's icon.
                callViewHolder.speakState.setImageResource(0);
            }
            //绑定主持人的状态
            if (mApplication.getHost().equals(user.getUid())){
                callViewHolder.host.setImageResource(R.mipmap.host);
            } else {
                callViewHolder.host.setImageResource(0);
            }
            //绑定分享的状态
            if (user.isShare()) {
                callViewHolder.share.setImageResource(R.mipmap.share);
            } else {
                callViewHolder.share.setImageResource(0);
            }
            //绑定网络质量状态
            switch (user.getSignal()){
                case Constants.QUALITY_UNKNOWN:
                    callViewHolder.signal.setImageResource(R.mipmap.signal_unknown);
                    break;
                case Constants.QUALITY_EXCELLENT:
                case Constants.QUALITY_GOOD:
                    callViewHolder.signal.setImageResource(R.mipmap.signal_good);
                    break;
                case Constants.QUALITY_POOR:
                case Constants.QUALITY_BAD:
                    callViewHolder.signal.setImageResource(R.mipmap.signal_soft);
                    break;
                case Constants.QUALITY_VBAD:
                case Constants.QUALITY_DOWN:
                    callViewHolder.signal.setImageResource(R.mipmap.signal_weak);
                    break;
                default:
                    callViewHolder.signal.setImageResource(0);
                    break;
            }
            // Only the value 1 counts as muted. Then the spacer is hidden and the muted-mic icon
            // takes its place; otherwise the reverse.
            if (user.getAudioMuted() == 1){
                callViewHolder.space.setVisibility(View.GONE);
                callViewHolder.audioDisabled.setVisibility(View.VISIBLE);
            } else {
                callViewHolder.space.setVisibility(View.VISIBLE);
                callViewHolder.audioDisabled.setVisibility(View.GONE);
            }
            if (user.getVideoMuted() == 1){
                // Removing old children first keeps a recycled holder from showing another user's
                // surface.
                callViewHolder.container.removeAllViews();
                callViewHolder.container.setBackgroundResource(R.mipmap.disable_video);
            } else {
                callViewHolder.container.removeAllViews();
                // A new SurfaceView is created on every bind. setZOrderMediaOverlay places it
                // above other surfaces in the window.
                SurfaceView surfaceView = RtcEngine.CreateRendererView(mContext);
                surfaceView.setZOrderMediaOverlay(true);
                callViewHolder.container.addView(surfaceView);
                // RENDER_MODE_HIDDEN fills the tile and crops any overflow. The canvas is tied to
                // the user's stream id, so the engine draws that remote stream here.
                mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, user.getStreamId()));
            }
            callViewHolder.callName.setText(user.getName());

            if (mOnItemClickListener != null){
                // The click handler is attached only if a listener was set before this bind; a
                // listener set later takes effect when the rows are rebound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int[] location = new int[2];
                        // location receives the item's on-screen x and y, in that order.
                        holder.itemView.getLocationOnScreen(location);
                        // position is the adapter position including the header, so position 1
                        // refers to mDatas index 2.
                        mOnItemClickListener.onClick(position,location);
                    }
                });
            }
        }
    }

    /**
     * 返回item数量，包括头部view
     */
    @Override
    public int getItemCount() {
         // Counts the header plus the users from index 2 on, and never goes below 1. With 5 users,
         // 5 - 2 + 1 = 4 > 0 gives 1 + 3 = 4 rows. With 1 or 0 users the test fails and only the
         // header row is shown.
         return mDatas.size() - 2 + 1 > 0 ? 1 + (mDatas.size() - 2) : 1;
    }

    /**
     * 头部view
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    /**
     * 普通的小view
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public  ImageView speakState,signal,share,host,audioDisabled;
        public TextView callName;
        public View space;
        public  FrameLayout container,bg;
        public CallViewHolder(View smallView) {
            super(smallView);
            bg = smallView.findViewById(R.id.small_bg);
            container = smallView.findViewById(R.id.item_container);
            speakState = smallView.findViewById(R.id.small_speak_state);
            signal = smallView.findViewById(R.id.small_signal_state);
            share = smallView.findViewById(R.id.small_share_state);
            host = smallView.findViewById(R.id.small_host_state);
            audioDisabled = smallView.findViewById(R.id.small_audio_disabled);
            space = smallView.findViewById(R.id.space);
            callName = smallView.findViewById(R.id.call_name);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a user tile.
        if (position == 0){
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public interface OnItemClickListener{
        /**
         * position is the adapter position, and location holds the tile's on-screen x and y.
         */
        void onClick(int position,int[] location);
    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
}
