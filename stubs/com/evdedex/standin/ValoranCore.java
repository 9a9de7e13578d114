// Stand-in for the native meeting core libvaloran (System.loadLibrary("valoran"), not in the
// tree). One core per ValoranEngine: it is built by ShadowValoranEngine.init, answers the
// engine's native methods, and hears the bridges' native callbacks (ShadowRtcInterfaceImpl,
// ShadowRtmInterfaceImpl, ShadowHttpInterfaceImpl). It keeps one room in memory - room id,
// password, mode and state, the local user, the host, the remote users, the media list and the
// chat - and answers through the ValoranEventsWrapper methods native code calls (the wrapper
// posts them to the main looper). It drives the RTC bridge (engine set-up, channel join with the
// local stream id, mute calls, video views) and the RTM bridge (login, room channel, peer
// messages for requests and chat) as the bridges expect. Remote users are simulated clients
// (RemoteClient) in a room of the simulated meeting server (MeetingServer). The set*Audio/Video
// parameters are read as ValoranEngine names them: true means mute.
package com.evdedex.standin;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.evdedex.valoran.Constants;
import com.evdedex.valoran.IValoranEvents;
import com.evdedex.valoran.bean.ChatMessage;
import com.evdedex.valoran.bean.HttpResponse;
import com.evdedex.valoran.bean.RoomInfo;
import com.evdedex.valoran.bean.RoomUser;
import com.evdedex.valoran.bean.SimpleRoomUser;
import com.evdedex.valoran.bean.UserJoinInfo;
import com.evdedex.valoran.internal.HttpInterfaceImpl;
import com.evdedex.valoran.internal.RtcInterfaceImpl;
import com.evdedex.valoran.internal.RtmInterfaceImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ValoranCore {
    private static final String TAG = "[VALORAN][CORE-STANDIN]";

    /** The cores by bridge object, so the bridge shadows find theirs. */
    private static final Map<Object, ValoranCore> byBridge = Collections.synchronizedMap(new IdentityHashMap<>());
    private static volatile ValoranCore current;

    private final IValoranEvents events;
    private final RtcInterfaceImpl rtc;
    private final RtmInterfaceImpl rtm;
    private final HttpInterfaceImpl http;
    final boolean production;
    final String logDir;
    private final boolean rtcReady;
    private final boolean rtmReady;
    private boolean cleared;

    // configuration
    final Map<Integer, String> parameters = new LinkedHashMap<>();
    final Map<Integer, String> effects = new LinkedHashMap<>();
    final List<String> biRecords = new ArrayList<>();
    final Map<String, Integer> calls = new HashMap<>();
    final Map<Integer, HttpResponse> httpResponses = Collections.synchronizedMap(new LinkedHashMap<>());
    String clientUid;
    int clientEncryption;
    long clientTimestamp;
    String clientSignature;
    String clientNonce;
    String clientCustomInfo;
    int userType;
    String userCode;
    String userPayload;
    int resolution = 1;
    int logCount;

    // the room
    private MeetingServer.Room room;
    private int state = Codes.ROOM_IDLE;
    private Member local;
    private final int defaultStreamId;
    private final List<Member> users = new ArrayList<>();
    private final List<Member> media = new ArrayList<>();
    private final Set<Integer> rtcStreams = new HashSet<>();
    private final Set<String> rtmMembers = new HashSet<>();
    private boolean rtmInChannel;
    private final List<Chat> chats = new ArrayList<>();
    private final Map<Long, Integer> chatSends = new HashMap<>();
    private final Map<Long, int[]> requestSends = new HashMap<>();
    private final Map<Long, String> requestTargets = new HashMap<>();
    private final Map<Integer, String> incomingRequests = new HashMap<>();
    /** The answers the local user gave to invitations pushed to it: request id to accepted. */
    private final Map<String, Boolean> invitationAnswers = new HashMap<>();
    private int majorStreamId;
    private boolean audioMode;
    private boolean issueDumping;
    private int issueType;
    private String issue;
    private long issueSince;
    private String shareToken;
    private String shareKey;
    private boolean shareEncrypted;

    // network
    private int localQuality;
    private int lastMileQuality;
    private boolean promptShown;
    private boolean promptClosed;

    private static final class Chat {
        String ownerUid;
        String content;
        long ts;
        String name;
        String thirdPartyName;
        String thirdPartyAlias;
        String portraitId;
        int status;
        final Set<Long> pending = new HashSet<>();
        boolean failed;
    }

    private ValoranCore(IValoranEvents events, RtcInterfaceImpl rtc, RtmInterfaceImpl rtm, HttpInterfaceImpl http,
                        boolean production, String logDir) {
        this.events = events;
        this.rtc = rtc;
        this.rtm = rtm;
        this.http = http;
        this.production = production;
        this.logDir = logDir == null ? "" : logDir;
        this.defaultStreamId = MeetingServer.nextStreamId();
        // The bridges are reached by reflection. A false result or an exception inside initEngine
        // leaves rtcReady false, so every later RTC step is skipped and WARN_MEDIA_UNAVAILABLE
        // stands in for media.
        Object rtcOk = call(rtc, "initEngine", new Class<?>[]{String.class, String.class, int.class, int.class},
                MeetingServer.APP_ID, this.logDir + "/agorasdk.log", 2048, 0x000f);
        this.rtcReady = Boolean.TRUE.equals(rtcOk);
        Object rtmOk = call(rtm, "initClient", new Class<?>[]{String.class}, MeetingServer.APP_ID);
        this.rtmReady = Boolean.TRUE.equals(rtmOk);
        call(http, "initClient", new Class<?>[]{int.class}, 10_000);
        if (rtcReady) {
            rtc.setChannelProfile(1);
            rtc.setClientRole(1);
            rtc.setAudioProfile(0, 1);
            rtc.enableAudio();
            rtc.enableVideo();
            rtc.enableDualStreamMode(true);
            rtc.enableAudioVolumeIndication(300, 3, true);
            rtc.enableDeepLearningDenoise(true);
            applyResolution();
        } else {
            events.onWarning(Codes.WARN_MEDIA_UNAVAILABLE);
        }
        if (rtmReady) {
            rtm.configLog(this.logDir + "/agorartm.log", 2048, 0x0f);
        } else {
            events.onWarning(Codes.WARN_SIGNALLING_LOGIN_FAILED);
        }
    }

    // ---- life cycle (ShadowValoranEngine) ----

    static ValoranCore create(IValoranEvents events, RtcInterfaceImpl rtc, RtmInterfaceImpl rtm, HttpInterfaceImpl http,
                              boolean production, String logDir) {
        ValoranCore core = new ValoranCore(events, rtc, rtm, http, production, logDir);
        byBridge.put(rtc, core);
        byBridge.put(rtm, core);
        byBridge.put(http, core);
        current = core;
        return core;
    }

    /** The core of the engine that exists now, or null. */
    public static ValoranCore current() {
        return current;
    }

    static ValoranCore of(Object bridge) {
        return byBridge.get(bridge);
    }

    /** The engine is destroyed: the room is left without events, the bridges are torn down. */
    void clear() {
        // This is idempotent. The room is left with emit false, so the app hears no ROOM_LEFT.
        if (cleared) return;
        leaveRoomInternal(Codes.ROOM_REASON_NONE, false);
        cleared = true;
        if (rtcReady) rtc.destroyEngine();
        if (rtmReady && rtm.getClient() != null) rtm.destroyClient();
        call(http, "unInitClient", new Class<?>[0]);
        byBridge.remove(rtc);
        byBridge.remove(rtm);
        byBridge.remove(http);
        if (current == this) current = null;
    }

    void count(String method) {
        calls.merge(method, 1, Integer::sum);
    }

    // ---- configuration ----

    void log(int level, String msg) {
        logCount++;
        int priority = level <= 0 ? Log.DEBUG : level == 1 ? Log.INFO : level == 2 ? Log.WARN : Log.ERROR;
        Log.println(priority, "VALORAN", String.valueOf(msg));
    }

    void configClientInfo(String uid, int encryption, long timestamp, String signature, String nonce, String customInfo) {
        clientUid = uid;
        clientEncryption = encryption;
        clientTimestamp = timestamp;
        clientSignature = signature;
        clientNonce = nonce;
        clientCustomInfo = customInfo;
    }

    /** The app passes (stream id, user id, access token); they become the local user's ids at the next join. */
    void configUser(int type, String code, String payload) {
        userType = type;
        userCode = code;
        userPayload = payload;
    }

    void setParameters(int key, String val) {
        parameters.put(key, val);
    }

    void configAudioEffects(int[] keys, String[] vals) {
        effects.clear();
        if (keys == null || vals == null) return;
        for (int i = 0; i < keys.length && i < vals.length; i++) {
            effects.put(keys[i], vals[i]);
            if (rtcReady && vals[i] != null && !vals[i].isEmpty()) rtc.preloadEffect(keys[i], vals[i]);
        }
    }

    void biRecord(int eventType, int subtype, int curTime, int timezone, String data) {
        biRecords.add(eventType + "," + subtype + "," + curTime + "," + timezone + "," + data);
    }

    void setResolution(int value) {
        resolution = value;
        applyResolution();
    }

    // ---- room ----

    int joinRoom(String rid, String pwd, int mode, UserJoinInfo info) {
        if (room != null) return Codes.JOIN_ALREADY_IN_ROOM;
        if (rid == null || rid.trim().isEmpty() || info == null) {
            events.onRoomState(Codes.ROOM_LEFT, Codes.ROOM_REASON_JOIN_FAILED);
            return Codes.JOIN_INVALID_ROOM;
        }
        MeetingServer.Room r = MeetingServer.getOrCreate(rid, pwd, mode);
        state = Codes.ROOM_CONNECTING;
        events.onRoomState(Codes.ROOM_CONNECTING, Codes.ROOM_REASON_NONE);
        if (r.hasPassword() && !r.pwd.equals(pwd)) {
            state = Codes.ROOM_LEFT;
            MeetingServer.dropIfEmpty(r);
            events.onRoomState(Codes.ROOM_LEFT, Codes.ROOM_REASON_WRONG_PASSWORD);
            // A wrong password still returns JOIN_OK. The failure shows only through onRoomState
            // with ROOM_REASON_WRONG_PASSWORD, and the room is dropped if nobody else holds it.
            return Codes.JOIN_OK;
        }
        room = r;
        r.local = this;
        local = newLocal(info);
        users.clear();
        media.clear();
        chats.clear();
        chatSends.clear();
        requestSends.clear();
        requestTargets.clear();
        incomingRequests.clear();
        rtmMembers.clear();
        rtmInChannel = false;
        majorStreamId = 0;
        audioMode = false;
        promptShown = false;
        promptClosed = false;
        resolution = info.resolution;

        if (rtcReady) {
            rtc.setLastMileProbeTest(true, true, true, 1_000_000, 1_000_000);
            if (info.rtcChannelParams != null) {
                for (String p : info.rtcChannelParams) if (p != null) rtc.setParameters(p);
            }
            applyResolution();
            if (r.hasPassword()) rtc.setEncryption(true, 5, roomKey(r));
            else rtc.setEncryption(false, 0, "");
            driveAudio(local.audio);
            driveVideo(local.video);
            int code = rtc.joinChannel(rid, local.streamId, MeetingServer.newToken("rtc", local.streamId), "");
            if (code < 0) {
                leaveRoomInternal(Codes.ROOM_REASON_JOIN_FAILED, true);
                // A negative joinChannel code also returns JOIN_OK. The room is left with
                // ROOM_REASON_JOIN_FAILED emitted.
                return Codes.JOIN_OK;
            }
        }
        if (rtmReady) rtm.login(local.uid, MeetingServer.newToken("rtm", local.uid));
        // Without RTC the room is entered at once. With RTC, enterJoined waits for
        // rtcJoinChannelSuccess to name this room.
        if (!rtcReady) enterJoined();
        return Codes.JOIN_OK;
    }

    void leaveRoom() {
        leaveRoomInternal(Codes.ROOM_REASON_NONE, true);
    }

    void setTemporaryLeave(boolean away) {
        if (local == null) return;
        local.interrupt = away;
        memberChanged(local, Codes.REASON_INTERRUPT);
    }

    private Member newLocal(UserJoinInfo info) {
        Member m = new Member();
        m.streamId = userType > 0 ? userType : defaultStreamId;
        if (userCode != null && !userCode.isEmpty()) m.uid = userCode;
        else if (clientUid != null && !clientUid.isEmpty()) m.uid = clientUid;
        else m.uid = "user-" + m.streamId;
        m.name = info.nameBytes != null ? new String(info.nameBytes) : info.name;
        m.thirdParty = info.isThirdPartyLoggedIn;
        m.thirdPartyName = info.thirdPartyNameBytes != null ? new String(info.thirdPartyNameBytes) : info.thirdPartyName;
        m.thirdPartyAlias = info.thirdPartyAliasBytes != null ? new String(info.thirdPartyAliasBytes) : info.thirdPartyAlias;
        m.thirdPartyDepartment = info.thirdPartyDepartmentBytes != null
                ? new String(info.thirdPartyDepartmentBytes) : info.thirdPartyDepartment;
        m.audio = info.audioDefault;
        m.video = info.videoDefault;
        m.quality = localQuality;
        return m;
    }

    private void enterJoined() {
        if (room == null || state != Codes.ROOM_CONNECTING) return;
        state = Codes.ROOM_JOINED;
        if (rtcReady) rtc.setLastMileProbeTest(false, false, false, 0, 0);
        events.onRoomState(Codes.ROOM_JOINED, Codes.ROOM_REASON_NONE);
        events.onRoomInfoChanged(roomInfo());
        users.clear();
        users.add(local);
        for (RemoteClient c : room.remotes) users.add(c.member);
        events.onUserListSetup(beans(users));
        media.clear();
        media.add(local);
        events.onMediaListItemAdd(0, bean(local));
        for (Integer stream : new ArrayList<>(rtcStreams)) addMedia(stream);
        events.onMediaUsersCount(media.size());
        events.onLocalAudioState(local.audio);
        events.onLocalVideoState(local.video);
        if (room.shareOwner != null && !room.shareOwner.equals(local.uid)) {
            RemoteClient owner = room.remote(room.shareOwner);
            if (owner != null) events.onRoomScreenSharingStatus(true, owner.member.toSimple());
        }
        if (room.recording) {
            events.onRoomCloudRecordingStatus(true, SystemClock.elapsedRealtime() - room.recordingSince, operator());
        }
    }

    private void leaveRoomInternal(int reason, boolean emit) {
        MeetingServer.Room r = room;
        if (r == null) return;
        if (local.uid.equals(r.shareOwner)) {
            r.shareOwner = null;
            r.shareId = 0;
            if (emit) events.onRoomScreenSharingStatus(false, local.toSimple());
        }
        if (local.uid.equals(r.hostUid)) r.hostUid = null;
        if (local.uid.equals(r.recordingOperator)) r.recordingOperator = null;
        if (emit) {
            for (Integer type : new ArrayList<>(incomingRequests.keySet())) events.onRemoteRequestCanceled(type);
        }
        incomingRequests.clear();
        if (rtcReady) {
            rtc.stopPreview();
            rtc.leaveChannel();
        }
        if (rtmReady && rtm.getClient() != null) {
            rtm.leaveChannel();
            if (rtm.getClient().isLoggedIn()) rtm.logout();
        }
        r.local = null;
        MeetingServer.dropIfEmpty(r);
        room = null;
        users.clear();
        media.clear();
        rtcStreams.clear();
        rtmMembers.clear();
        rtmInChannel = false;
        state = Codes.ROOM_LEFT;
        if (emit) events.onRoomState(Codes.ROOM_LEFT, reason);
    }

    // ---- local media ----

    void setLocalAudio(boolean mute) {
        boolean on = !mute;
        driveAudio(on);
        if (local != null) {
            local.audio = on;
            if (on) local.audioPending = false;
        }
        events.onLocalAudioState(on);
        if (local != null) memberChanged(local, Codes.REASON_AUDIO);
    }

    void setLocalVideo(boolean mute) {
        boolean on = !mute;
        driveVideo(on);
        if (local != null) {
            local.video = on;
            if (on) local.videoPending = false;
        }
        events.onLocalVideoState(on);
        if (local != null) memberChanged(local, Codes.REASON_VIDEO);
    }

    void changeToAudioMode() {
        audioMode = true;
        if (rtcReady) rtc.muteAllRemoteVideo();
        if (local != null && local.video) setLocalVideo(true);
    }

    void changeToVideoMode() {
        audioMode = false;
        if (rtcReady) rtc.unmuteAllRemoteVideo();
    }

    void switchCamera() {
        if (rtcReady) rtc.switchCamera();
    }

    void startRenderVideo(int sourceId, View view, int mode) {
        if (!rtcReady) return;
        if (isLocalStream(sourceId)) rtc.renderLocalVideoView(sourceId, view, mode);
        else rtc.renderRemoteVideoView(sourceId, view, mode);
    }

    void stopRenderVideo(int sourceId) {
        if (!rtcReady) return;
        if (isLocalStream(sourceId)) rtc.clearLocalVideoView(sourceId);
        else rtc.clearRemoteVideoView(sourceId);
    }

    void setMajorUser(int sourceId) {
        Member m = mediaByStream(sourceId);
        if (m == null) return;
        int previous = majorStreamId;
        majorStreamId = sourceId;
        if (rtcReady) {
            if (previous != 0 && previous != sourceId && !isLocalStream(previous)) rtc.setRemoteVideoType(previous, 1);
            if (!isLocalStream(sourceId)) rtc.setRemoteVideoType(sourceId, 0);
        }
        events.onMajorMediaChange(bean(m), Codes.REASON_MAJOR_SELECTED);
    }

    // ---- host ----

    void applyHost() {
        if (!joined()) {
            events.onNotifyResult(Codes.OP_APPLY_HOST, Codes.RESULT_NOT_IN_ROOM);
            return;
        }
        if (local.uid.equals(room.hostUid)) {
            events.onNotifyResult(Codes.OP_APPLY_HOST, Codes.RESULT_OK);
            return;
        }
        if (room.hostUid != null) {
            events.onNotifyResult(Codes.OP_APPLY_HOST, Codes.RESULT_HOST_EXISTS);
            return;
        }
        room.hostUid = local.uid;
        events.onRoomInfoChanged(roomInfo());
        memberChanged(local, Codes.REASON_HOST);
        events.onNotifyResult(Codes.OP_APPLY_HOST, Codes.RESULT_OK);
    }

    void giveUpHost() {
        if (!joined()) {
            events.onNotifyResult(Codes.OP_GIVE_UP_HOST, Codes.RESULT_NOT_IN_ROOM);
            return;
        }
        if (!local.uid.equals(room.hostUid)) {
            events.onNotifyResult(Codes.OP_GIVE_UP_HOST, Codes.RESULT_NOT_HOST);
            return;
        }
        room.hostUid = null;
        events.onRoomInfoChanged(roomInfo());
        memberChanged(local, Codes.REASON_HOST);
        events.onNotifyResult(Codes.OP_GIVE_UP_HOST, Codes.RESULT_OK);
    }

    /** Room-wide: muting turns every remote user's mic (camera) off at once. */
    void setRoomAudio(boolean mute) {
        int check = hostCheck();
        if (check != Codes.RESULT_OK) {
            events.onNotifyResult(Codes.OP_ROOM_AUDIO, check);
            return;
        }
        room.audioAllowed = !mute;
        // Muting turns every remote user off. Unmuting only lifts the room flag and turns nobody
        // on.
        if (mute) for (RemoteClient c : new ArrayList<>(room.remotes)) c.setAudio(false);
        events.onRoomInfoChanged(roomInfo());
        events.onNotifyResult(Codes.OP_ROOM_AUDIO, Codes.RESULT_OK);
    }

    void setRoomVideo(boolean mute) {
        int check = hostCheck();
        if (check != Codes.RESULT_OK) {
            events.onNotifyResult(Codes.OP_ROOM_VIDEO, check);
            return;
        }
        room.videoAllowed = !mute;
        if (mute) for (RemoteClient c : new ArrayList<>(room.remotes)) c.setVideo(false);
        events.onRoomInfoChanged(roomInfo());
        events.onNotifyResult(Codes.OP_ROOM_VIDEO, Codes.RESULT_OK);
    }

    /**
     * Turning a remote user's mic off applies at once; turning it on sends that user a request,
     * which its client answers (the user list shows it pending until then).
     */
    void setRemoteAudio(int sourceId, boolean mute) {
        remoteMedia(sourceId, mute, Codes.REQUEST_AUDIO);
    }

    void setRemoteVideo(int sourceId, boolean mute) {
        remoteMedia(sourceId, mute, Codes.REQUEST_VIDEO);
    }

    private void remoteMedia(int sourceId, boolean mute, int type) {
        int op = type == Codes.REQUEST_AUDIO ? Codes.OP_REMOTE_AUDIO : Codes.OP_REMOTE_VIDEO;
        int check = hostCheck();
        if (check != Codes.RESULT_OK) {
            events.onNotifyResult(op, check);
            return;
        }
        RemoteClient c = room.remoteByStream(sourceId);
        if (c == null) {
            events.onNotifyResult(op, Codes.RESULT_NO_SUCH_USER);
            return;
        }
        boolean on = type == Codes.REQUEST_AUDIO ? c.member.audio : c.member.video;
        if (mute) {
            if (type == Codes.REQUEST_AUDIO) c.setAudio(false);
            else c.setVideo(false);
            events.onNotifyResult(op, Codes.RESULT_OK);
            return;
        }
        // A user whose mic or camera is already on gets no request; the result is OK at once.
        if (on) {
            events.onNotifyResult(op, Codes.RESULT_OK);
            return;
        }
        if (!rtmReady) {
            events.onNotifyResult(op, Codes.RESULT_UNREACHABLE);
            return;
        }
        if (type == Codes.REQUEST_AUDIO) c.member.audioPending = true;
        else c.member.videoPending = true;
        memberChanged(c.member, type == Codes.REQUEST_AUDIO ? Codes.REASON_AUDIO : Codes.REASON_VIDEO);
        JSONObject o = RemoteClient.message("request");
        RemoteClient.put(o, "type", type);
        // The returned sequence number keys the request, so rtmSendPeerMessageResult can match a
        // failed send back to its type and target.
        long seq = rtm.sendMessageBytesToPeer(c.member.uid, o.toString().getBytes());
        requestSends.put(seq, new int[]{type});
        requestTargets.put(seq, c.member.uid);
    }

    void kickRemote(int sourceId) {
        int check = hostCheck();
        if (check != Codes.RESULT_OK) {
            events.onNotifyResult(Codes.OP_KICK, check);
            return;
        }
        RemoteClient c = room.remoteByStream(sourceId);
        if (c == null) {
            events.onNotifyResult(Codes.OP_KICK, Codes.RESULT_NO_SUCH_USER);
            return;
        }
        c.leave(true);
        events.onNotifyResult(Codes.OP_KICK, Codes.RESULT_OK);
    }

    /** The local user takes up the request of the remote host: the mic (camera) goes on. */
    void acceptRemoteRequest(int type) {
        String from = incomingRequests.remove(type);
        if (from == null) return;
        if (type == Codes.REQUEST_AUDIO) setLocalAudio(false);
        else if (type == Codes.REQUEST_VIDEO) setLocalVideo(false);
        answer(from, type, true);
    }

    void refuseRemoteRequest(int type) {
        String from = incomingRequests.remove(type);
        if (from == null) return;
        answer(from, type, false);
    }

    private void answer(String uid, int type, boolean accept) {
        if (!rtmReady) return;
        JSONObject o = RemoteClient.message("answer");
        RemoteClient.put(o, "type", type);
        RemoteClient.put(o, "accept", accept);
        rtm.sendMessageBytesToPeer(uid, o.toString().getBytes());
    }

    // ---- chat ----

    void sendChat(byte[] bytes) {
        if (!joined() || bytes == null) return;
        Chat chat = new Chat();
        chat.ownerUid = local.uid;
        chat.content = new String(bytes);
        chat.ts = System.currentTimeMillis();
        chat.name = local.name;
        chat.thirdPartyName = local.thirdPartyName;
        chat.thirdPartyAlias = local.thirdPartyAlias;
        chat.portraitId = local.portraitId;
        chat.status = Codes.CHAT_SENDING;
        chats.add(chat);
        int index = chats.size() - 1;
        events.onNewChatMessage(chatBean(index));
        deliver(index);
    }

    void resendChat(int index) {
        if (!joined() || index < 0 || index >= chats.size()) return;
        Chat chat = chats.get(index);
        // Only the local user's own messages can be resent, and not while a send is still in
        // flight.
        if (!local.uid.equals(chat.ownerUid) || chat.status == Codes.CHAT_SENDING) return;
        chat.status = Codes.CHAT_SENDING;
        events.onChatMessageUpdate(index, Codes.CHAT_SENDING);
        deliver(index);
    }

    /** Sent as a peer message to every remote user; sent once all of them have it. */
    private void deliver(int index) {
        Chat chat = chats.get(index);
        chat.failed = false;
        chat.pending.clear();
        if (!rtmReady) {
            chat.status = Codes.CHAT_FAILED;
            events.onChatMessageUpdate(index, chat.status);
            return;
        }
        JSONObject o = RemoteClient.message("chat");
        RemoteClient.put(o, "text", chat.content);
        RemoteClient.put(o, "name", chat.name == null ? "" : chat.name);
        byte[] payload = o.toString().getBytes();
        for (RemoteClient c : room.remotes) {
            long seq = rtm.sendMessageBytesToPeer(c.member.uid, payload);
            chat.pending.add(seq);
            chatSends.put(seq, index);
        }
        // With no remote users nothing is pending, so the message counts as sent at once.
        if (chat.pending.isEmpty()) {
            chat.status = Codes.CHAT_SENT;
            events.onChatMessageUpdate(index, chat.status);
        }
    }

    private void remoteChat(RemoteClient from, String text) {
        Chat chat = new Chat();
        chat.ownerUid = from.member.uid;
        chat.content = text;
        chat.ts = System.currentTimeMillis();
        chat.name = from.member.name;
        chat.thirdPartyName = from.member.thirdPartyName;
        chat.thirdPartyAlias = from.member.thirdPartyAlias;
        chat.portraitId = from.member.portraitId;
        chat.status = Codes.CHAT_SENT;
        chats.add(chat);
        events.onNewChatMessage(chatBean(chats.size() - 1));
        playEffect(Constants.EffectType.NEW_CHAT_MESSAGE);
    }

    // ---- screen share ----

    void applyScreenShare(int seq, boolean watermark) {
        if (!joined()) {
            events.onApplyScreenShare(seq, Codes.SHARE_NOT_IN_ROOM, 0, "", false, "");
            return;
        }
        if (room.shareOwner != null && !room.shareOwner.equals(local.uid)) {
            events.onApplyScreenShare(seq, Codes.SHARE_BUSY, 0, "", false, "");
            return;
        }
        if (local.shareId == 0) {
            local.shareId = MeetingServer.nextStreamId();
            shareToken = MeetingServer.newToken("share", local.shareId);
            shareEncrypted = room.hasPassword();
            shareKey = shareEncrypted ? roomKey(room) : "";
        }
        local.watermark = watermark;
        room.shareOwner = local.uid;
        room.shareId = local.shareId;
        events.onApplyScreenShare(seq, Codes.SHARE_OK, local.shareId, shareToken, shareEncrypted, shareKey);
        events.onRoomScreenSharingStatus(true, local.toSimple());
        memberChanged(local, Codes.REASON_SHARE);
        if (rtcStreams.contains(local.shareId)) addMedia(local.shareId);
    }

    void cancelScreenShare() {
        if (!joined() || local.shareId == 0) return;
        int shareId = local.shareId;
        room.shareOwner = null;
        room.shareId = 0;
        removeMedia(shareId);
        local.shareId = 0;
        local.watermark = false;
        shareToken = null;
        shareKey = null;
        shareEncrypted = false;
        events.onRoomScreenSharingStatus(false, local.toSimple());
        memberChanged(local, Codes.REASON_SHARE);
    }

    // ---- recording and issue dumps ----

    void startCloudRecording() {
        if (!joined()) return;
        if (!room.recording) {
            room.recording = true;
            room.recordingSince = SystemClock.elapsedRealtime();
            room.recordingOperator = local.uid;
            local.cloudRecording = true;
            memberChanged(local, Codes.REASON_RECORDING);
        }
        events.onRoomCloudRecordingStatus(true, SystemClock.elapsedRealtime() - room.recordingSince, operator());
    }

    void stopCloudRecording() {
        if (!joined()) return;
        if (!room.recording) {
            events.onRoomCloudRecordingStatus(false, 0, local.toSimple());
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - room.recordingSince;
        room.recording = false;
        room.recordingOperator = null;
        if (local.cloudRecording) {
            local.cloudRecording = false;
            memberChanged(local, Codes.REASON_RECORDING);
        }
        events.onRoomCloudRecordingStatus(false, elapsed, local.toSimple());
    }

    void startIssueDumping(int type, String text) {
        issueDumping = true;
        issueType = type;
        issue = text;
        issueSince = SystemClock.elapsedRealtime();
        // Before the user list exists, for example before joining, the local user alone is
        // reported.
        List<Member> list = users.isEmpty() && local != null ? Collections.singletonList(local) : users;
        for (Member m : list) m.issueDumpState = 1;
        events.onRoomIssueDumpingStatus(true, simples(list), results(list.size(), Codes.ISSUE_STARTING));
    }

    void stopIssueDumping(int type) {
        boolean was = issueDumping;
        issueDumping = false;
        List<Member> list = users.isEmpty() && local != null ? Collections.singletonList(local) : users;
        for (Member m : list) m.issueDumpState = 0;
        // The type argument is ignored. The dump goes to the path given as the issue text at
        // start, and only when a dump was running.
        if (was) writeDump(new File(issue), SystemClock.elapsedRealtime() - issueSince);
        events.onRoomIssueDumpingStatus(false, simples(list),
                results(list.size(), was ? Codes.ISSUE_COMPLETED : Codes.ISSUE_ERROR));
    }

    /** The local audio dump: the RTC stand-in carries no sound, so it is the time dumped in silence (WAV, 8 kHz, 16 bit). */
    private static void writeDump(File file, long millis) {
        // 8000 samples a second at 2 bytes each is 16 bytes a millisecond, so 2,500 ms gives
        // 40,000 data bytes after the 44-byte header.
        int data = (int) (millis * 16);
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        } catch (IOException e) {
            Log.w(TAG, "dump not written: " + file, e);
        }
    }

    // ---- network prompt ----

    void tryNetworkPromptAction() {
        if (!promptShown) return;
        promptShown = false;
        changeToAudioMode();
        events.onNetworkQualityPrompt(Codes.PROMPT_CLOSED, Codes.PROMPT_ACTION_AUDIO_MODE, "");
    }

    void closeNetworkPrompt() {
        if (!promptShown) return;
        promptShown = false;
        promptClosed = true;
        events.onNetworkQualityPrompt(Codes.PROMPT_CLOSED, Codes.PROMPT_ACTION_NONE, "");
    }

    // ---- RTC bridge callbacks (ShadowRtcInterfaceImpl) ----

    void rtcJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (room != null && room.rid.equals(channel)) enterJoined();
    }

    void rtcConnectionStateChanged(int rtcState, int reason) {
        if (room == null) return;
        // State 4 moves a joined room to reconnecting and state 3 moves it back. Any other state,
        // or these states in another room state, changes nothing.
        if (rtcState == 4 && state == Codes.ROOM_JOINED) {
            state = Codes.ROOM_RECONNECTING;
            events.onRoomState(Codes.ROOM_RECONNECTING, Codes.ROOM_REASON_NETWORK);
        } else if (rtcState == 3 && state == Codes.ROOM_RECONNECTING) {
            state = Codes.ROOM_JOINED;
            events.onRoomState(Codes.ROOM_JOINED, Codes.ROOM_REASON_NONE);
        }
    }

    void rtcConnectionLost() {
        if (state == Codes.ROOM_JOINED) {
            state = Codes.ROOM_RECONNECTING;
            events.onRoomState(Codes.ROOM_RECONNECTING, Codes.ROOM_REASON_NETWORK);
        }
    }

    void rtcUserJoined(int uid) {
        rtcStreams.add(uid);
        if (joined()) addMedia(uid);
    }

    void rtcUserOffline(int uid) {
        rtcStreams.remove(uid);
        if (joined()) removeMedia(uid);
    }

    void rtcRemoteVideoStats(int uid, int width, int height, int fps, int bitrate, int streamType) {
        Member m = mediaByStream(uid);
        if (m == null) return;
        m.width = width;
        m.height = height;
        m.fps = fps;
        m.bitrate = bitrate;
        m.streamType = streamType;
        mediaChanged(m, Codes.REASON_STATS);
    }

    void rtcVideoSizeChanged(int uid, int width, int height, int rotation) {
        Member m = uid == 0 ? local : mediaByStream(uid);
        if (m == null || !joined()) return;
        m.width = width;
        m.height = height;
        m.rotation = rotation;
        mediaChanged(m, Codes.REASON_STATS);
    }

    void rtcLocalVideoStats(int width, int height, int fps, int bitrate) {
        if (!joined()) return;
        local.width = width;
        local.height = height;
        local.fps = fps;
        local.bitrate = bitrate;
        mediaChanged(local, Codes.REASON_STATS);
    }

    void rtcVolumeIndication(RtcInterfaceImpl.VolumeInfo[] infos) {
        if (!joined() || infos == null) return;
        for (RtcInterfaceImpl.VolumeInfo info : infos) {
            Member m = info.target == 0 || isLocalStream(info.target) ? local : userByStream(info.target);
            if (m == null) continue;
            boolean speaking = m.audio && info.volume > Codes.SPEAKING_VOLUME;
            if (m.volume == info.volume && m.speaking == speaking) continue;
            m.volume = info.volume;
            m.speaking = speaking;
            memberChanged(m, Codes.REASON_SPEAKING);
        }
    }

    void rtcNetworkQuality(int uid, int tx, int rx) {
        // The higher of the two values is taken, so tx 1 and rx 4 give 4.
        int quality = Math.max(tx, rx);
        if (uid != 0) {
            Member m = userByStream(uid);
            if (m != null && m.quality != quality) {
                m.quality = quality;
                memberChanged(m, Codes.REASON_QUALITY);
            }
            return;
        }
        localQuality = quality;
        if (local != null && local.quality != quality) {
            local.quality = quality;
            if (joined()) memberChanged(local, Codes.REASON_QUALITY);
        }
        if (!joined()) return;
        boolean poor = quality >= io.agora.rtc.Constants.QUALITY_POOR;
        boolean good = quality == io.agora.rtc.Constants.QUALITY_EXCELLENT || quality == io.agora.rtc.Constants.QUALITY_GOOD;
        // A poor reading raises the prompt once. Closing the prompt keeps it down until a good
        // reading clears promptClosed, and audio mode suppresses it.
        if (poor && !promptShown && !promptClosed && !audioMode) {
            promptShown = true;
            events.onNetworkQualityPrompt(Codes.PROMPT_POOR_NETWORK, Codes.PROMPT_ACTION_AUDIO_MODE, String.valueOf(quality));
        } else if (good) {
            promptClosed = false;
            if (promptShown) {
                promptShown = false;
                events.onNetworkQualityPrompt(Codes.PROMPT_RECOVERED, Codes.PROMPT_ACTION_NONE, String.valueOf(quality));
            }
        }
    }

    void rtcStats(int lastmileDelay, int txLoss, int rxLoss) {
        events.onLocalNetworkStatus(localQuality, lastmileDelay, txLoss, rxLoss);
    }

    void rtcLastMileQuality(int quality) {
        lastMileQuality = quality;
    }

    void rtcLastMileProbeResult(int probeState, int rtt, int upLoss, int upJitter, int upBandwidth,
                                int downLoss, int downJitter, int downBandwidth) {
        // The probe state is ignored. The quality reported is the last onLastMileQuality value, or
        // 0 if none has come yet.
        events.onLastMileQuality(lastMileQuality, rtt, upLoss, upJitter, upBandwidth, downLoss, downJitter, downBandwidth);
    }

    void rtcError(int err) {
        events.onError(err);
    }

    void rtcWarning(int warn) {
        events.onWarning(warn);
    }

    void rtcRequestNewToken() {
        if (rtcReady && room != null) rtc.renewToken(MeetingServer.newToken("rtc", local.streamId));
    }

    // ---- RTM bridge callbacks (ShadowRtmInterfaceImpl) ----

    void rtmLoginResult(boolean ok, int code, String reason) {
        if (!ok) {
            events.onWarning(Codes.WARN_SIGNALLING_LOGIN_FAILED);
            return;
        }
        if (room != null) rtm.joinChannel(room.rid);
    }

    void rtmConnectionStateChanged(int rtmState, int reason) {
        events.onBizState(rtmState);
    }

    void rtmJoinChannelResult(String channel, boolean ok) {
        if (room != null && room.rid.equals(channel)) rtmInChannel = ok;
    }

    void rtmMemberJoined(String userId) {
        rtmMembers.add(userId);
    }

    void rtmMemberLeft(String userId) {
        rtmMembers.remove(userId);
    }

    void rtmSendPeerMessageResult(long seq, boolean ok, int code, String reason) {
        Integer index = chatSends.remove(seq);
        if (index != null && index < chats.size()) {
            Chat chat = chats.get(index);
            chat.pending.remove(seq);
            if (!ok) chat.failed = true;
            // The outcome is decided when the last pending send answers: one failure among several
            // peers marks the whole message failed.
            if (chat.pending.isEmpty()) {
                chat.status = chat.failed ? Codes.CHAT_FAILED : Codes.CHAT_SENT;
                events.onChatMessageUpdate(index, chat.status);
            }
            return;
        }
        int[] request = requestSends.remove(seq);
        String target = requestTargets.remove(seq);
        // Only a failed send is acted on. After a successful send the target stays pending until
        // its client's "answer" arrives in rtmPeerMessage.
        if (request != null && !ok && room != null) {
            RemoteClient c = room.remote(target);
            int type = request[0];
            if (c != null) {
                if (type == Codes.REQUEST_AUDIO) c.member.audioPending = false;
                else c.member.videoPending = false;
                memberChanged(c.member, type == Codes.REQUEST_AUDIO ? Codes.REASON_AUDIO : Codes.REASON_VIDEO);
            }
            events.onNotifyResult(type == Codes.REQUEST_AUDIO ? Codes.OP_REMOTE_AUDIO : Codes.OP_REMOTE_VIDEO,
                    Codes.RESULT_UNREACHABLE);
        }
    }

    void rtmPeerMessage(String peerId, String text) {
        if (!joined()) return;
        RemoteClient from = room.remote(peerId);
        if (from == null) return;
        JSONObject o;
        try {
            o = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        int type = o.optInt("type");
        switch (o.optString("cmd")) {
            case "answer": {
                boolean accept = o.optBoolean("accept");
                boolean audio = type == Codes.REQUEST_AUDIO;
                boolean wasPending = audio ? from.member.audioPending : from.member.videoPending;
                if (audio) from.member.audioPending = false;
                else from.member.videoPending = false;
                if (wasPending) memberChanged(from.member, audio ? Codes.REASON_AUDIO : Codes.REASON_VIDEO);
                events.onNotifyResult(audio ? Codes.OP_REMOTE_AUDIO : Codes.OP_REMOTE_VIDEO,
                        accept ? Codes.RESULT_OK : Codes.RESULT_REFUSED);
                if (!accept) notify(audio ? Codes.NOTIFY_REFUSED_AUDIO : Codes.NOTIFY_REFUSED_VIDEO, from.member.name);
                break;
            }
            case "request":
                incomingRequests.put(type, peerId);
                events.onRemoteRequest(type, new SimpleRoomUser[]{from.member.toSimple()});
                playEffect(Constants.EffectType.REMOTE_REQUEST);
                break;
            case "cancel":
                if (peerId.equals(incomingRequests.get(type))) {
                    incomingRequests.remove(type);
                    events.onRemoteRequestCanceled(type);
                }
                break;
            case "control":
                if (type == Codes.REQUEST_AUDIO) {
                    setLocalAudio(true);
                    notify(Codes.NOTIFY_HOST_CLOSED_MIC, from.member.name);
                } else if (type == Codes.REQUEST_VIDEO) {
                    setLocalVideo(true);
                    notify(Codes.NOTIFY_HOST_CLOSED_CAMERA, from.member.name);
                }
                break;
            case "kick":
                leaveRoomInternal(Codes.ROOM_REASON_KICKED, true);
                break;
            default:
                break;
        }
    }

    void rtmChannelMessage(String peerId, String text) {
        if (!joined()) return;
        RemoteClient from = room.remote(peerId);
        if (from == null) return;
        try {
            JSONObject o = new JSONObject(text);
            if ("chat".equals(o.optString("cmd"))) remoteChat(from, o.optString("text"));
        } catch (JSONException e) {
            // not a message of this core
        }
    }

    void rtmRequestNewToken() {
        if (rtmReady && local != null) rtm.renewToken(MeetingServer.newToken("rtm", local.uid));
    }

    // ---- HTTP bridge callback (ShadowHttpInterfaceImpl) ----

    void httpResponse(int seq, HttpResponse response) {
        httpResponses.put(seq, response);
    }

    /** Sends a GET through the HTTP bridge; the response is kept under the returned id. */
    int httpGet(String url, String[] headers) {
        Object seq = call(http, "get", new Class<?>[]{String.class, String[].class}, url, headers == null ? new String[0] : headers);
        // -1 means the bridge's get threw; its exception was logged by call.
        return seq == null ? -1 : (Integer) seq;
    }

    // ---- the meeting server's pushes (MeetingServer.Room) ----

    void serverRemoteJoined(RemoteClient c) {
        if (!joined()) return;
        users.add(c.member);
        events.onUserListItemAdd(users.size() - 1, bean(c.member));
        notify(Codes.NOTIFY_USER_JOINED, c.member.name);
        playEffect(Constants.EffectType.USER_JOIN);
        if (rtcStreams.contains(c.member.streamId)) addMedia(c.member.streamId);
    }

    void serverRemoteLeft(RemoteClient c, boolean kicked, boolean wasHost) {
        if (!joined()) return;
        for (Map.Entry<Integer, String> e : new ArrayList<>(incomingRequests.entrySet())) {
            if (e.getValue().equals(c.member.uid)) {
                incomingRequests.remove(e.getKey());
                events.onRemoteRequestCanceled(e.getKey());
            }
        }
        removeMedia(c.member.streamId);
        int pos = users.indexOf(c.member);
        if (pos >= 0) {
            users.remove(pos);
            events.onUserListItemRemove(pos);
        }
        notify(Codes.NOTIFY_USER_LEFT, c.member.name);
        playEffect(Constants.EffectType.USER_LEAVE);
        if (wasHost) {
            events.onRoomInfoChanged(roomInfo());
            notify(Codes.NOTIFY_ROOM_NO_HOST, c.member.name);
        }
    }

    void serverMemberChanged(Member m, int reason) {
        if (joined()) memberChanged(m, reason);
    }

    void serverHostChanged(String oldHost, String newHost) {
        if (!joined()) return;
        events.onRoomInfoChanged(roomInfo());
        Member old = oldHost == null ? null : userByUid(oldHost);
        Member now = newHost == null ? null : userByUid(newHost);
        if (old != null) memberChanged(old, Codes.REASON_HOST);
        if (now != null) memberChanged(now, Codes.REASON_HOST);
        if (now != null) notify(Codes.NOTIFY_HOST_TAKEN, now.name);
        else notify(Codes.NOTIFY_ROOM_NO_HOST, old == null ? null : old.name);
    }

    void serverShareStarted(Member owner) {
        if (!joined()) return;
        events.onRoomScreenSharingStatus(true, owner.toSimple());
        notify(Codes.NOTIFY_SHARE_STARTED, owner.name);
        memberChanged(owner, Codes.REASON_SHARE);
        if (rtcStreams.contains(owner.shareId)) addMedia(owner.shareId);
    }

    void serverShareEnded(Member owner) {
        if (!joined()) return;
        removeMedia(owner.shareId);
        events.onRoomScreenSharingStatus(false, owner.toSimple());
        notify(Codes.NOTIFY_SHARE_STOPPED, owner.name);
        memberChanged(owner, Codes.REASON_SHARE);
    }

    /** A MOS (call quality) result for the room, from the server. */
    void mosResult(int localScore, Map<String, Integer> scores) {
        if (!joined()) return;
        List<SimpleRoomUser> list = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        for (Member m : users) {
            if (m == local) continue;
            Integer score = scores == null ? null : scores.get(m.uid);
            if (score == null) continue;
            list.add(m.toSimple());
            values.add(score);
        }
        int[] s = new int[values.size()];
        for (int i = 0; i < s.length; i++) s[i] = values.get(i);
        events.onMosResult(room.rid, local.toSimple(), localScore, list.toArray(new SimpleRoomUser[0]), s);
    }

    // ---- state for the stand-in API ----

    int roomState() {
        return state;
    }

    String roomId() {
        return room == null ? null : room.rid;
    }

    MeetingServer.Room room() {
        return room;
    }

    String localUid() {
        return local == null ? null : local.uid;
    }

    int localStreamId() {
        return local == null ? defaultStreamId : local.streamId;
    }

    RoomUser localUserBean() {
        return local == null ? null : bean(local);
    }

    List<RoomUser> userBeans() {
        return new ArrayList<>(java.util.Arrays.asList(beans(users)));
    }

    List<RoomUser> mediaBeans() {
        return new ArrayList<>(java.util.Arrays.asList(beans(media)));
    }

    List<ChatMessage> chatBeans() {
        List<ChatMessage> list = new ArrayList<>();
        for (int i = 0; i < chats.size(); i++) {
            ChatMessage m = chatBean(i);
            m.content = chats.get(i).content;
            m.name = chats.get(i).name;
            list.add(m);
        }
        return list;
    }

    RoomInfo roomInfoBean() {
        if (room == null) return null;
        RoomInfo info = roomInfo();
        info.hostName = hostMember() == null ? null : hostMember().name;
        return info;
    }

    String shareToken() {
        return shareToken;
    }

    String shareKey() {
        return shareKey;
    }

    boolean shareEncrypted() {
        return shareEncrypted;
    }

    boolean isIssueDumping() {
        return issueDumping;
    }

    String issue() {
        return issue;
    }

    boolean isAudioMode() {
        return audioMode;
    }

    int majorStreamId() {
        return majorStreamId;
    }

    boolean isRtmInChannel() {
        return rtmInChannel;
    }

    Set<String> rtmMembers() {
        return new HashSet<>(rtmMembers);
    }

    Map<Integer, String> incomingRequests() {
        return new HashMap<>(incomingRequests);
    }

    /** The local user answers an invitation (a pushed incoming call); joining stays the app's. */
    int respondIncomingCall(String requestId, String ticket, boolean accept) {
        if (requestId == null || requestId.isEmpty() || ticket == null || ticket.isEmpty()) {
            return Codes.RESULT_INVALID_INVITATION;
        }
        invitationAnswers.put(requestId, accept);
        return Codes.RESULT_OK;
    }

    Map<String, Boolean> invitationAnswers() {
        return new HashMap<>(invitationAnswers);
    }

    RtcInterfaceImpl rtcBridge() {
        return rtc;
    }

    RtmInterfaceImpl rtmBridge() {
        return rtm;
    }

    // ---- internals ----

    private boolean joined() {
        return room != null && (state == Codes.ROOM_JOINED || state == Codes.ROOM_RECONNECTING);
    }

    private int hostCheck() {
        if (!joined()) return Codes.RESULT_NOT_IN_ROOM;
        // With no host in the room, anyone may manage it.
        if (room.hostUid != null && !room.hostUid.equals(local.uid)) return Codes.RESULT_NOT_HOST;
        return Codes.RESULT_OK;
    }

    private boolean isLocalStream(int streamId) {
        return streamId == 0 || streamId == localStreamId();
    }

    private void driveAudio(boolean on) {
        if (!rtcReady) return;
        if (on) {
            rtc.enableLocalAudio();
            rtc.unmuteLocalAudio();
        } else {
            rtc.muteLocalAudio();
        }
    }

    private void driveVideo(boolean on) {
        if (!rtcReady) return;
        if (on) {
            rtc.enableLocalVideo();
            rtc.unmuteLocalVideo();
            rtc.startPreview();
        } else {
            rtc.muteLocalVideo();
            rtc.disableLocalVideo();
            rtc.stopPreview();
        }
    }

    private void applyResolution() {
        if (!rtcReady) return;
        int[][] sizes = {{320, 180}, {640, 360}, {960, 540}, {1280, 720}};
        // The resolution is clamped into the table, so 5 gives 1280x720 and -1 gives 320x180,
        // always at 15 fps.
        int[] size = sizes[Math.max(0, Math.min(sizes.length - 1, resolution))];
        rtc.setLocalVideoEncoderConfiguration(size[0], size[1], 15, 0, 0);
    }

    private static String roomKey(MeetingServer.Room r) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((r.rid + ":" + r.pwd).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Only the first 16 of the 32 digest bytes are used, giving 32 hex characters.
            for (int i = 0; i < 16; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void addMedia(int streamId) {
        if (mediaByStream(streamId) != null) return;
        Member m = userByStream(streamId);
        boolean share = false;
        // A stream that is no user's own, or is the local one, is looked up as a screen-share id.
        // An unknown stream is skipped but stays in rtcStreams, so it can be added later when its
        // user or share appears.
        if (m == null || m == local) {
            Member owner = shareOwnerOf(streamId);
            if (owner == null) return;
            m = owner.shareEntry();
            share = true;
        }
        media.add(m);
        events.onMediaListItemAdd(media.size() - 1, bean(m));
        events.onMediaUsersCount(media.size());
        if (share) events.onMajorMediaChange(bean(m), Codes.REASON_SHARE);
    }

    private void removeMedia(int streamId) {
        Member m = mediaByStream(streamId);
        // The local user's entry is never removed. If the removed stream was the major one, the
        // major view falls back to the local user.
        if (m == null || m == local) return;
        int pos = media.indexOf(m);
        media.remove(pos);
        events.onMediaListItemRemove(pos);
        events.onMediaUsersCount(media.size());
        if (majorStreamId == streamId) {
            majorStreamId = 0;
            events.onMajorMediaChange(bean(local), Codes.REASON_MAJOR_SELECTED);
        }
    }

    private Member shareOwnerOf(int shareId) {
        if (shareId == 0) return null;
        if (local != null && local.shareId == shareId) return local;
        for (Member m : users) if (m.shareId == shareId) return m;
        return null;
    }

    private Member userByStream(int streamId) {
        for (Member m : users) if (m.streamId == streamId) return m;
        return null;
    }

    private Member userByUid(String uid) {
        for (Member m : users) if (m.uid.equals(uid)) return m;
        return null;
    }

    private Member mediaByStream(int streamId) {
        for (Member m : media) if (m.streamId == streamId) return m;
        return null;
    }

    private Member hostMember() {
        if (room == null || room.hostUid == null) return null;
        if (local != null && local.uid.equals(room.hostUid)) return local;
        RemoteClient c = room.remote(room.hostUid);
        return c == null ? null : c.member;
    }

    /** A user's entry changed: the user list and (for its own stream) the media list hear of it. */
    private void memberChanged(Member m, int reason) {
        if (!joined()) return;
        int pos = users.indexOf(m);
        if (pos >= 0) events.onUserListItemChange(pos, bean(m), reason);
        mediaChanged(m, reason);
    }

    private void mediaChanged(Member m, int reason) {
        if (!joined()) return;
        int pos = media.indexOf(m);
        if (pos >= 0) events.onMediaListItemChange(pos, bean(m), reason);
    }

    private RoomUser bean(Member m) {
        // Share entries are never marked as host, even when their owner is.
        boolean host = room != null && !m.shareStream && m.uid.equals(room.hostUid);
        return m.toBean(host);
    }

    private RoomUser[] beans(List<Member> list) {
        RoomUser[] a = new RoomUser[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = bean(list.get(i));
        return a;
    }

    private static SimpleRoomUser[] simples(List<Member> list) {
        SimpleRoomUser[] a = new SimpleRoomUser[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = list.get(i).toSimple();
        return a;
    }

    private static int[] results(int n, int value) {
        int[] r = new int[n];
        java.util.Arrays.fill(r, value);
        return r;
    }

    private SimpleRoomUser operator() {
        if (room.recordingOperator != null) {
            Member m = local.uid.equals(room.recordingOperator) ? local : userByUid(room.recordingOperator);
            if (m != null) return m.toSimple();
        }
        SimpleRoomUser nobody = new SimpleRoomUser();
        nobody.uid = "";
        return nobody;
    }

    private RoomInfo roomInfo() {
        RoomInfo info = new RoomInfo();
        info.rid = room.rid;
        info.pwd = room.pwd == null ? "" : room.pwd;
        info.audioState = room.audioAllowed;
        info.videoState = room.videoAllowed;
        Member host = hostMember();
        info.hostUid = host == null ? "" : host.uid;
        if (host != null) {
            info.hostNameBytes = Member.bytes(host.name);
            info.hostThirdPartyNameBytes = Member.bytes(host.thirdPartyName);
            info.hostThirdPartyAliasBytes = Member.bytes(host.thirdPartyAlias);
        }
        info.elapsedTime = room.elapsed();
        return info;
    }

    private ChatMessage chatBean(int index) {
        Chat chat = chats.get(index);
        ChatMessage m = new ChatMessage();
        m.chatId = index;
        m.ownerUid = chat.ownerUid;
        m.bytesContent = Member.bytes(chat.content);
        m.ts = chat.ts;
        m.nameBytes = Member.bytes(chat.name);
        m.thirdPartyNameBytes = Member.bytes(chat.thirdPartyName);
        m.thirdPartyAliasBytes = Member.bytes(chat.thirdPartyAlias);
        m.portraitId = chat.portraitId;
        m.status = chat.status;
        return m;
    }

    private void notify(int type, String userName) {
        events.onNotify(type, new String[]{Codes.NOTIFY_KEY_USER_NAME}, new String[]{userName == null ? "" : userName});
    }

    private void playEffect(Constants.EffectType type) {
        String path = effects.get(type.getValue());
        if (rtcReady && path != null && !path.isEmpty()) rtc.playEffect(type.getValue(), path);
    }

    /** Calls a bridge method the core may not reach directly (package-private in the bridge). */
    private static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            // getDeclaredMethod searches only the bridge's own class, not its superclasses. A
            // missing method throws IllegalStateException, while an exception inside the method is
            // logged and gives null.
            Method m = target.getClass().getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Log.e(TAG, name + " failed", e.getCause());
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("bridge method " + name + " missing", e);
        }
    }
}
