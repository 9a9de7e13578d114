// Stand-in for the native meeting core libvaloran (not in the tree): the client of a remote user,
// simulated in this process. It is in the room on the meeting server (MeetingServer), has a
// stream in the room's RTC channel (io.agora.rtc.RtcNetwork) and is logged in to RTM as its user
// id, in the room's RTM channel. It answers the local user's requests (turn on mic/camera) as its
// user would, and sends chat and requests of its own through RTM.
package com.evdedex.standin;

import com.evdedex.valoran.ValoranEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.agora.rtc.RtcNetwork;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

final class RemoteClient implements RtmClientListener {
    final MeetingServer.Room room;
    final Member member;
    /** How this user answers requests to turn on the mic or camera. */
    boolean acceptRequests = true;

    final List<String> receivedChats = new ArrayList<>();
    final List<String> receivedAnswers = new ArrayList<>();
    final List<Integer> receivedRequests = new ArrayList<>();
    int failedSends;

    private RtmClient rtm;
    private RtmChannel channel;
    private boolean online;
    private boolean inChannel;
    private boolean gone;
    private final List<Runnable> afterLogin = new ArrayList<>();
    private final List<Runnable> afterChannel = new ArrayList<>();

    RemoteClient(MeetingServer.Room room, Member member) {
        this.room = room;
        this.member = member;
    }

    /** Joins the room: server, RTC channel, RTM login and RTM channel. */
    void enter() {
        RtcNetwork.addRemoteStream(room.rid, member.streamId, member.audio, member.video);
        room.remoteJoined(this);
        try {
            rtm = RtmClient.createInstance(ValoranEngine.sContext, MeetingServer.APP_ID, this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        rtm.login(MeetingServer.newToken("rtm", member.uid), member.uid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                if (gone) return;
                online = true;
                runAll(afterLogin);
                channel = rtm.createChannel(room.rid, channelListener);
                channel.join(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        if (gone) return;
                        inChannel = true;
                        runAll(afterChannel);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        failedSends++;
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                failedSends++;
            }
        });
    }

    /** Leaves the room (by itself, or kicked out by the host). */
    void leave(boolean kicked) {
        if (gone) return;
        gone = true;
        if (member.shareId != 0) stopShare();
        RtcNetwork.removeRemoteStream(room.rid, member.streamId);
        room.remoteLeft(this, kicked);
        if (channel != null) channel.release();
        if (rtm != null) rtm.release();
    }

    boolean isGone() {
        return gone;
    }

    void setAudio(boolean on) {
        if (member.audio == on) return;
        member.audio = on;
        if (on) member.audioPending = false;
        RtcNetwork.setRemoteStreamAudio(room.rid, member.streamId, on);
        room.memberChanged(member, Codes.REASON_AUDIO);
    }

    void setVideo(boolean on) {
        if (member.video == on) return;
        member.video = on;
        if (on) member.videoPending = false;
        RtcNetwork.setRemoteStreamVideo(room.rid, member.streamId, on);
        room.memberChanged(member, Codes.REASON_VIDEO);
    }

    void startShare() {
        if (member.shareId != 0) return;
        member.shareId = MeetingServer.nextStreamId();
        room.shareStarted(member);
        RtcNetwork.addRemoteStream(room.rid, member.shareId, false, true);
    }

    void stopShare() {
        if (member.shareId == 0) return;
        int id = member.shareId;
        room.shareEnded(member);
        member.shareId = 0;
        RtcNetwork.removeRemoteStream(room.rid, id);
    }

    /** A chat message to the room (RTM channel message), sent once this client is in the channel. */
    void sendChat(String text) {
        JSONObject o = message("chat");
        put(o, "text", text);
        final String json = o.toString();
        whenInChannel(() -> channel.sendMessage(rtm.createMessage(json), countFailure()));
    }

    /** A peer message to the local user, sent once this client is logged in. */
    void sendToLocal(JSONObject o) {
        final String json = o.toString();
        whenOnline(() -> {
            ValoranCore core = room.local;
            if (core == null || core.localUid() == null) {
                failedSends++;
                return;
            }
            rtm.sendMessageToPeer(core.localUid(), rtm.createMessage(json), new SendMessageOptions(), countFailure());
        });
    }

    static JSONObject message(String cmd) {
        JSONObject o = new JSONObject();
        put(o, "cmd", cmd);
        return o;
    }

    static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- messages from the local user ----

    @Override
    public void onMessageReceived(RtmMessage message, String peerId) {
        JSONObject o;
        try {
            o = new JSONObject(message.getText());
        } catch (JSONException e) {
            return;
        }
        switch (o.optString("cmd")) {
            case "chat":
                receivedChats.add(o.optString("text"));
                break;
            case "request": {
                // The local user (as host) asks this user to turn the mic or camera on.
                int type = o.optInt("type");
                receivedRequests.add(type);
                boolean accept = acceptRequests;
                if (accept) {
                    if (type == Codes.REQUEST_AUDIO) setAudio(true);
                    else if (type == Codes.REQUEST_VIDEO) setVideo(true);
                }
                JSONObject answer = message("answer");
                put(answer, "type", type);
                put(answer, "accept", accept);
                rtm.sendMessageToPeer(peerId, rtm.createMessage(answer.toString()), new SendMessageOptions(), countFailure());
                break;
            }
            case "answer":
                receivedAnswers.add(o.optInt("type") + ":" + o.optBoolean("accept"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) {
    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    @Override
    public void onTokenExpired() {
        rtm.renewToken(MeetingServer.newToken("rtm", member.uid), null);
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
    }

    private final RtmChannelListener channelListener = new RtmChannelListener() {
        @Override
        public void onMemberCountUpdated(int memberCount) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember) {
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember) {
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
        }
    };

    // ---- internals ----

    private ResultCallback<Void> countFailure() {
        return new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                failedSends++;
            }
        };
    }

    private void whenOnline(Runnable r) {
        if (gone) return;
        if (online) r.run();
        else afterLogin.add(r);
    }

    private void whenInChannel(Runnable r) {
        if (gone) return;
        if (inChannel) r.run();
        else afterChannel.add(r);
    }

    private static void runAll(List<Runnable> list) {
        List<Runnable> copy = new ArrayList<>(list);
        list.clear();
        for (Runnable r : copy) r.run();
    }
}
