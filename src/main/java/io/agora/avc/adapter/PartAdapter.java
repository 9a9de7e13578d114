/*
 * Fills a RecyclerView with the meeting's participants, with an empty margin row above and below
 * them, and lets the viewer remove users or change their audio and video. getItemCount and
 * getItemViewType map list positions onto mDatas with a one-row offset, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder fills the participant rows. Binding first picks each
 * icon from the host state (hasHost, isHost, mHost), the local uid and the mute flags. It then
 * attaches click handlers by checking which icon ended up shown, so the icon choice also decides
 * what a tap does. Actions on other users fetch a token and then send a room-control request,
 * while actions on the viewer's own stream are sent as a broadcast; setHost replaces the host
 * state and rebinds every row.
 */
package io.agora.avc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.avc.MyApplication;
import io.agora.avc.R;
import io.agora.avc.bean.ErrorResult;
import io.agora.avc.bean.RoomCtrlBody;
import io.agora.avc.bean.RoomCtrlResult;
import io.agora.avc.bean.TokenResult;
import io.agora.avc.bean.User;
import io.agora.avc.net.NetApi;
import io.agora.avc.net.NetConstants;
import io.agora.avc.utils.ErrorMsgUtils;
import io.agora.avc.utils.ImgUtils;
import io.agora.avc.utils.TokenUtils;
import io.agora.avc.utils.glide.GlideApp;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class PartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, Glide loads, string lookups, TokenUtils calls, toasts, broadcasts and
     * the confirmation dialog; AlertDialog needs an Activity-backed context to show.
     */
    private Context mContext;
    private MyApplication mApplication;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself is kept, so changes to it appear once the caller notifies the
     * adapter; each user row reads index position - 1.
     */
    private List<User> mDatas;
    /**
     * hasHost says whether the room has a host, isHost whether the local user is that host, and
     * mHost is the host's uid compared with each row's uid; mHost is only read when hasHost is
     * true.
     */
    private boolean hasHost;
    private boolean isHost;
    private String mHost;
    /**
     * Channel name put into every room-control request body.
     */
    private String mChannel;

    public PartAdapter(Context context, MyApplication application, List<User> datas, boolean hasHost, boolean isHost, String host, String channel) {
        this.mContext = context;
        this.mApplication = application;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        this.hasHost = hasHost;
        this.isHost = isHost;
        this.mHost = host;
        this.mChannel = channel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case -1:
                view = mInflater.inflate(R.layout.item_part_margin, parent, false);
                RecyclerView.ViewHolder margin = new MarginViewHolder(view);
                return margin;
            case 0:
                view = mInflater.inflate(R.layout.item_part, parent, false);
                RecyclerView.ViewHolder part = new PartViewHolder(view);
                return part;
            case 1:
                // Share entries get an empty View with no content, so nothing is drawn for them
                // and onBindViewHolder leaves them alone.
                RecyclerView.ViewHolder share = new ShareViewHolder(new View(mContext));
                return share;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only participant rows are bound: position 0 and size + 1 are margins, and share entries
        // have no widgets, so they fall through with nothing to do.
        if (position > 0 && position < (mDatas.size() + 1) && !mDatas.get(position - 1).isShare()) {
            // item is final so the click handlers below can capture it; each handler acts on the
            // user bound when it was attached.
            final User item = mDatas.get(position - 1);
            PartViewHolder partViewHolder = (PartViewHolder) holder;
            // The last user row hides its divider; with three users, position 3 is the last one
            // and the margin at position 4 follows it.
            if (position == mDatas.size()) {
                partViewHolder.div.setVisibility(View.GONE);
            } else {
                partViewHolder.div.setVisibility(View.VISIBLE);
            }
            // Users marked unknown get a default picture, grey icons and no click handlers; the
            // listeners are cleared because holders are recycled from rows that may have had them.
            if (item.isUnknown()) {
                partViewHolder.name.setText(item.getName());
                partViewHolder.portait.setImageResource(R.mipmap.head_default);
                partViewHolder.out.setImageResource(R.mipmap.part_kick_grey);
                partViewHolder.video.setImageResource(R.mipmap.part_video_grey);
                partViewHolder.audio.setImageResource(R.mipmap.part_audio_grey);
                partViewHolder.out.setOnClickListener(null);
                partViewHolder.video.setOnClickListener(null);
                partViewHolder.audio.setOnClickListener(null);
            } else {
                // The portrait is fetched from the account/portrait path of the TYPE_1 base URL,
                // keyed by the user's portrait id.
                GlideApp.with(mContext)
                        .load(NetConstants.getBaseUrl(NetConstants.BaseUrlType.TYPE_1) + "account/portrait?portraitId=" + item.getPortraitId())
                        .into(partViewHolder.portait);
                /* Portrait's border color */
                if (hasHost) {
                    // The host row gets a blue border and its name followed by a blue host label;
                    // the name is HTML-escaped first so characters such as < or & show literally
                    // instead of being read as markup by Html.fromHtml.
                    if (mHost.equals(item.getUid())) {
                        ((CircleImageView) partViewHolder.portait).setBorderColor(Color.parseColor("#007AFF"));
                        String username = "<font color='#FF030303'>" + TextUtils.htmlEncode(item.getName()) + " (</font>"
                                + "<font color='#007AFF'>" + mContext.getString(R.string.host) + "</font>" + ")";
                        partViewHolder.name.setText(Html.fromHtml(username), TextView.BufferType.SPANNABLE);
                    } else {
                        ((CircleImageView) partViewHolder.portait).setBorderColor(Color.parseColor("#CCCCCC"));
                        partViewHolder.name.setText(item.getName());
                    }
                } else {
                    ((CircleImageView) partViewHolder.portait).setBorderColor(Color.parseColor("#CCCCCC"));
                    partViewHolder.name.setText(item.getName());
                }

                /* Media */
                if (hasHost) {
                    if (isHost) {
                        if (mHost.equals(item.getUid())) {
                            partViewHolder.out.setImageResource(R.mipmap.part_kick_grey);
                            // Mute flag 0 shows the normal icon and 1 the crossed-out one; any
                            // other value sets no icon.
                            if (item.getAudioMuted() == 0) {
                                partViewHolder.audio.setImageResource(R.mipmap.part_audio);
                            } else if (item.getAudioMuted() == 1) {
                                partViewHolder.audio.setImageResource(R.mipmap.part_disable_audio);
                            }
                            if (item.getVideoMuted() == 0) {
                                partViewHolder.video.setImageResource(R.mipmap.part_video);
                            } else if (item.getVideoMuted() == 1) {
                                partViewHolder.video.setImageResource(R.mipmap.part_disable_video);
                            }
                        } else {
                            partViewHolder.out.setImageResource(R.mipmap.part_kick);
                            if (item.getAudioMuted() == 0) {
                                partViewHolder.audio.setImageResource(R.mipmap.part_audio);
                            } else if (item.getAudioMuted() == 1) {
                                partViewHolder.audio.setImageResource(R.mipmap.part_disable_audio);
                            }
                            if (item.getVideoMuted() == 0) {
                                partViewHolder.video.setImageResource(R.mipmap.part_video);
                            } else if (item.getVideoMuted() == 1) {
                                partViewHolder.video.setImageResource(R.mipmap.part_disable_video);
                            }
                        }
                    } else {
                        partViewHolder.out.setImageResource(R.mipmap.part_kick_grey);
                        // The local uid from TokenUtils decides whether this row is the viewer's
                        // own; only that row keeps colored icons when the viewer is not host.
                        if (TokenUtils.getLocalUid(mContext).equals(item.getUid())) {
                            if (item.getAudioMuted() == 0) {
                                partViewHolder.audio.setImageResource(R.mipmap.part_audio);
                            } else if (item.getAudioMuted() == 1) {
                                partViewHolder.audio.setImageResource(R.mipmap.part_disable_audio);
                            }
                            if (item.getVideoMuted() == 0) {
                                partViewHolder.video.setImageResource(R.mipmap.part_video);
                            } else if (item.getVideoMuted() == 1) {
                                partViewHolder.video.setImageResource(R.mipmap.part_disable_video);
                            }
                        } else {
                            if (item.getAudioMuted() == 0) {
                                partViewHolder.audio.setImageResource(R.mipmap.part_audio_grey);
                            } else if (item.getAudioMuted() == 1) {
                                partViewHolder.audio.setImageResource(R.mipmap.part_disable_audio_grey);
                            }
                            if (item.getVideoMuted() == 0) {
                                partViewHolder.video.setImageResource(R.mipmap.part_video_grey);
                            } else if (item.getVideoMuted() == 1) {
                                partViewHolder.video.setImageResource(R.mipmap.part_disable_video_grey);
                            }
                        }
                    }
                } else {
                    // Without a host, the viewer gets the remove action on everyone except itself.
                    if (TokenUtils.getLocalUid(mContext).equals(item.getUid())) {
                        partViewHolder.out.setImageResource(R.mipmap.part_kick_grey);
                    } else {
                        partViewHolder.out.setImageResource(R.mipmap.part_kick);
                    }
                    if (item.getAudioMuted() == 0) {
                        partViewHolder.audio.setImageResource(R.mipmap.part_audio);
                    } else if (item.getAudioMuted() == 1) {
                        partViewHolder.audio.setImageResource(R.mipmap.part_disable_audio);
                    }
                    if (item.getVideoMuted() == 0) {
                        partViewHolder.video.setImageResource(R.mipmap.part_video);
                    } else if (item.getVideoMuted() == 1) {
                        partViewHolder.video.setImageResource(R.mipmap.part_disable_video);
                    }
                }

                /* Click listeners, chosen by the icon currently shown */
                if (ImgUtils.checkImageResource(mContext, partViewHolder.out, R.mipmap.part_kick)) {
                    partViewHolder.out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping remove first asks for confirmation; only the positive button
                            // sends a request, and the negative button just closes the dialog.
                            AlertDialog dialog = new AlertDialog.Builder(mContext)
                                    .setMessage(mContext.getString(R.string.confirm_kick, item.getName()))
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // A token is fetched first and flatMap turns it into
                                            // the room-control call, so the request always carries
                                            // the token header; the body names the channel, the
                                            // "ban" action and a one-element list with this user's
                                            // uid.
                                            TokenUtils
                                                    .getToken(mContext)
                                                    .flatMap(new Function<TokenResult, ObservableSource<RoomCtrlResult>>() {
                                                        @Override
                                                        public ObservableSource<RoomCtrlResult> apply(TokenResult tokenResult) throws Exception {
                                                            Map<String, String> header = new HashMap<>();
                                                            header.put(TokenUtils.HEADER_TOKEN, tokenResult.getToken());
                                                            String[] users = new String[]{item.getUid()};
                                                            RoomCtrlBody body = new RoomCtrlBody(mChannel, "ban", new ArrayList<>(Arrays.asList(users)));
                                                            return NetApi.ctrlRoom(header, body);
                                                        }
                                                    })
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new DisposableObserver<RoomCtrlResult>() {
                                                        @Override
                                                        public void onNext(RoomCtrlResult roomCtrlResult) {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            // HTTP errors carry a JSON error body that Gson maps
                                                            // onto ErrorResult, whose code picks the toast text;
                                                            // an unreadable or malformed body is only logged,
                                                            // with no toast. Any other failure shows the message
                                                            // for code 1001.
                                                            if (e instanceof HttpException) {
                                                                ResponseBody errorBody = ((HttpException) e).response().errorBody();
                                                                try {
                                                                    Gson gson = new Gson();
                                                                    ErrorResult errorResult = gson.fromJson(errorBody.string(), ErrorResult.class);
                                                                    if (errorResult != null) {
                                                                        Toast.makeText(mContext, ErrorMsgUtils.generateErrorMsg(mContext, errorResult.getCode()), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (IOException | JsonParseException ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                            } else {
                                                                e.printStackTrace();
                                                                Toast.makeText(mContext, ErrorMsgUtils.generateErrorMsg(mContext, 1001), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    });
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .create();
                            dialog.show();
                        }
                    });
                } else {
                    partViewHolder.out.setOnClickListener(null);
                }
                // A row whose stream id equals the local stream id is the viewer's own: both the
                // on and off video icons broadcast a MEDIA_CTRL intent with video_state=update,
                // leaving the toggle to the receiver of that action; any other icon gets no
                // handler.
                if (item.getStreamId() == TokenUtils.getLocalStreamId(mContext)) {
                    if (ImgUtils.checkImageResource(mContext, partViewHolder.video, R.mipmap.part_video)) {
                        partViewHolder.video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("io.agora.avc.action.MEDIA_CTRL");
                                intent.putExtra("video_state", "update");
                                mContext.sendBroadcast(intent);
                            }
                        });
                    } else if (ImgUtils.checkImageResource(mContext, partViewHolder.video, R.mipmap.part_disable_video)) {
                        partViewHolder.video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("io.agora.avc.action.MEDIA_CTRL");
                                intent.putExtra("video_state", "update");
                                mContext.sendBroadcast(intent);
                            }
                        });
                    } else {
                        partViewHolder.video.setOnClickListener(null);
                    }
                } else {
                    // On another user's row only the active video icon gets a handler, which sends
                    // "muteVideo"; a muted or grey icon gets none, so this row can turn another
                    // user's video off but offers no way to turn it back on.
                    if (ImgUtils.checkImageResource(mContext, partViewHolder.video, R.mipmap.part_video)) {
                        partViewHolder.video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TokenUtils
                                        .getToken(mContext)
                                        .flatMap(new Function<TokenResult, ObservableSource<RoomCtrlResult>>() {
                                            @Override
                                            public ObservableSource<RoomCtrlResult> apply(TokenResult tokenResult) throws Exception {
                                                Map<String, String> header = new HashMap<>();
                                                header.put(TokenUtils.HEADER_TOKEN, tokenResult.getToken());
                                                String[] users = new String[]{item.getUid()};
                                                // Sent like the remove request, with "muteVideo" as
                                                // the action and the same error handling.
                                                RoomCtrlBody body = new RoomCtrlBody(mChannel, "muteVideo", new ArrayList<>(Arrays.asList(users)));
                                                return NetApi.ctrlRoom(header, body);
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DisposableObserver<RoomCtrlResult>() {
                                            @Override
                                            public void onNext(RoomCtrlResult roomCtrlResult) {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (e instanceof HttpException) {
                                                    ResponseBody errorBody = ((HttpException) e).response().errorBody();
                                                    try {
                                                        Gson gson = new Gson();
                                                        ErrorResult errorResult = gson.fromJson(errorBody.string(), ErrorResult.class);
                                                        if (errorResult != null) {
                                                            Toast.makeText(mContext, ErrorMsgUtils.generateErrorMsg(mContext, errorResult.getCode()), Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (IOException | JsonParseException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                } else {
                                                    e.printStackTrace();
                                                    Toast.makeText(mContext, ErrorMsgUtils.generateErrorMsg(mContext, 1001), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                        });
                    } else {
                        partViewHolder.video.setOnClickListener(null);
                    }
                }
                // Audio follows the same split as video: the viewer's own row broadcasts
                // audio_state=update for either icon, and other rows send "muteAudio" only while
                // the active audio icon is shown.
                if (item.getStreamId() == TokenUtils.getLocalStreamId(mContext)) {
                    if (ImgUtils.checkImageResource(mContext, partViewHolder.audio, R.mipmap.part_audio)) {
                        partViewHolder.audio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("io.agora.avc.action.MEDIA_CTRL");
                                intent.putExtra("audio_state", "update");
                                mContext.sendBroadcast(intent);
                            }
                        });
                    } else if (ImgUtils.checkImageResource(mContext, partViewHolder.audio, R.mipmap.part_disable_audio)) {
                        partViewHolder.audio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("io.agora.avc.action.MEDIA_CTRL");
                                intent.putExtra("audio_state", "update");
                                mContext.sendBroadcast(intent);
                            }
                        });
                    } else {
                        partViewHolder.audio.setOnClickListener(null);
                    }
                } else {
                    if (ImgUtils.checkImageResource(mContext, partViewHolder.audio, R.mipmap.part_audio)) {
                        partViewHolder.audio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TokenUtils
                                        .getToken(mContext)
                                        .flatMap(new Function<TokenResult, ObservableSource<RoomCtrlResult>>() {
                                            @Override
                                            public ObservableSource<RoomCtrlResult> apply(TokenResult tokenResult) throws Exception {
                                                Map<String, String> header = new HashMap<>();
                                                header.put(TokenUtils.HEADER_TOKEN, tokenResult.getToken());
                                                String[] users = new String[]{item.getUid()};
                                                RoomCtrlBody body = new RoomCtrlBody(mChannel, "muteAudio", new ArrayList<>(Arrays.asList(users)));
                                                return NetApi.ctrlRoom(header, body);
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DisposableObserver<RoomCtrlResult>() {
                                            @Override
                                            public void onNext(RoomCtrlResult roomCtrlResult) {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (e instanceof HttpException) {
                                                    ResponseBody errorBody = ((HttpException) e).response().errorBody();
                                                    try {
                                                        Gson gson = new Gson();
                                                        ErrorResult errorResult = gson.fromJson(errorBody.string(), ErrorResult.class);
                                                        if (errorResult != null) {
                                                            Toast.makeText(mContext, ErrorMsgUtils.generateErrorMsg(mContext, errorResult.getCode()), Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (IOException | JsonParseException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                } else {
                                                    e.printStackTrace();
                                                    Toast.makeText(mContext, ErrorMsgUtils.generateErrorMsg(mContext, 1001), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                        });
                    } else {
                        partViewHolder.audio.setOnClickListener(null);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two margin rows wrap the users, so three users give five rows; an empty list returns 0
        // so the margins alone are never shown.
        return mDatas.size() == 0 ? 0 : mDatas.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and the position after the last user are margins (-1); the rest map to
        // mDatas[position - 1] and split into share entries (1) and participants (0). With users
        // A, B (share) and C, positions 0 to 4 give -1, 0, 1, 0, -1.
        if (position == 0 || position == (mDatas.size() + 1)) {
            return -1;
        } else if (mDatas.get(position - 1).isShare()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Row widgets are looked up once from item_part so binding does not search the view tree each
     * time; portait is later cast to CircleImageView for its border.
     */
    public class PartViewHolder extends RecyclerView.ViewHolder {

        ImageView portait;
        TextView name;
        ImageView out;
        ImageView audio;
        ImageView video;
        View div;

        public PartViewHolder(View itemView) {
            super(itemView);
            portait = itemView.findViewById(R.id.part_portrait);
            name = itemView.findViewById(R.id.part_name);
            out = itemView.findViewById(R.id.part_out);
            audio = itemView.findViewById(R.id.part_audio);
            video = itemView.findViewById(R.id.part_video);
            div = itemView.findViewById(R.id.part_item_div);
        }
    }

    /**
     * Holder for the top and bottom spacer rows from item_part_margin; they have no widgets and
     * are never bound.
     */
    public class MarginViewHolder extends RecyclerView.ViewHolder {

        public MarginViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for share entries; its empty View has nothing to bind.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {

        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the host state together and calls notifyDataSetChanged so every row recomputes its
     * border, label, icons and click handlers; without the notify, bound rows would keep the old
     * state. RecyclerView updates like this belong on the main thread.
     */
    public void setHost(boolean hasHost, boolean isHost, String host) {
        this.hasHost = hasHost;
        this.isHost = isHost;
        this.mHost = host;
        notifyDataSetChanged();
    }
}
