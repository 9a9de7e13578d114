// Stand-in for the native meeting core libvaloran (not in the tree): what tests and the start
// command use to play the other side of a meeting - remote users joining and leaving, their
// chat, a remote host's requests, MOS results, network quality - and to read the state the core
// keeps. Everything a call here causes reaches the app through the same callbacks as the core's
// own answers, posted to the main looper: idle the main looper before checking the app.
package com.evdedex.standin;

import com.evdedex.valoran.ValoranEngine;
import com.evdedex.valoran.bean.ChatMessage;
import com.evdedex.valoran.bean.HttpResponse;
import com.evdedex.valoran.bean.RoomInfo;
import com.evdedex.valoran.bean.RoomUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcNetwork;
import io.agora.rtm.RtmClient;

public final class ValoranStandIn {
    private ValoranStandIn() {
    }

    /** The screen share of the room the local user is in. */
    public static final class ShareState {
        public final String ownerUid;
        public final int shareId;
        /** Token, encryption flag and key given to the local user by onApplyScreenShare (null otherwise). */
        public final String token;
        public final boolean encrypted;
        public final String key;

        ShareState(String ownerUid, int shareId, String token, boolean encrypted, String key) {
            this.ownerUid = ownerUid;
            this.shareId = shareId;
            this.token = token;
            this.encrypted = encrypted;
            this.key = key;
        }
    }

    // ---- the room on the simulated meeting server ----

    /** Creates a room (with a password, or null for none) before anyone joins it. */
    public static void createRoom(String rid, String pwd) {
        MeetingServer.getOrCreate(rid, pwd, 0);
    }

    /**
     * Puts a remote user into the room the local user is in (or is joining). streamId 0 picks a
     * free one. Returns the stream id.
     */
    public static int addRemoteUser(String name, String uid, int streamId, boolean audioOn, boolean videoOn) {
        String rid = core() == null ? null : core().roomId();
        if (rid == null) throw new IllegalStateException("the local user is in no room: name the room");
        return addRemoteUser(rid, name, uid, streamId, audioOn, videoOn);
    }

    /** Puts a remote user into a room, which is created (without password) if needed. */
    public static int addRemoteUser(String rid, String name, String uid, int streamId, boolean audioOn, boolean videoOn) {
        if (uid == null || uid.isEmpty()) throw new IllegalArgumentException("a user id is required");
        if (findRemote(uid) != null) throw new IllegalArgumentException("user " + uid + " is already in a room");
        ValoranCore core = core();
        if (core != null && uid.equals(core.localUid())) throw new IllegalArgumentException(uid + " is the local user");
        if (streamId != 0 && MeetingServer.inUse(streamId)) throw new IllegalArgumentException("stream id " + streamId + " is taken");
        MeetingServer.Room room = MeetingServer.getOrCreate(rid, null, 0);
        Member m = new Member();
        m.uid = uid;
        m.name = name;
        m.streamId = streamId != 0 ? streamId : MeetingServer.nextStreamId();
        m.audio = audioOn;
        m.video = videoOn;
        m.quality = io.agora.rtc.Constants.QUALITY_GOOD;
        new RemoteClient(room, m).enter();
        return m.streamId;
    }

    /** The remote user leaves the room. */
    public static void removeRemoteUser(String uid) {
        remote(uid).leave(false);
    }

    /** The remote user turns its own mic on or off. */
    public static void setRemoteAudio(String uid, boolean on) {
        remote(uid).setAudio(on);
    }

    /** The remote user turns its own camera on or off. */
    public static void setRemoteVideo(String uid, boolean on) {
        remote(uid).setVideo(on);
    }

    /** How the remote user answers the local user's requests to turn on mic or camera (default: accept). */
    public static void setRemoteAnswer(String uid, boolean accept) {
        remote(uid).acceptRequests = accept;
    }

    /** The remote user sends a chat message to the room. */
    public static void remoteChat(String uid, String text) {
        remote(uid).sendChat(text);
    }

    /** The remote user becomes the host of its room. */
    public static void setRemoteHost(String uid) {
        RemoteClient c = remote(uid);
        c.room.setHost(uid);
    }

    /** The room the local user is in has no host any more (whoever held it). */
    public static void clearHost() {
        MeetingServer.Room room = currentRoom();
        room.setHost(null);
    }

    /** The remote host asks the local user to turn the mic on (onRemoteRequest, type REQUEST_AUDIO). */
    public static void requestLocalAudio(String hostUid) {
        hostMessage(hostUid, "request", Codes.REQUEST_AUDIO);
    }

    /** The remote host asks the local user to turn the camera on (onRemoteRequest, type REQUEST_VIDEO). */
    public static void requestLocalVideo(String hostUid) {
        hostMessage(hostUid, "request", Codes.REQUEST_VIDEO);
    }

    /** The remote host withdraws its request (onRemoteRequestCanceled). */
    public static void cancelLocalRequest(String hostUid, int type) {
        hostMessage(hostUid, "cancel", type);
    }

    /** The remote host turns the local user's mic off. */
    public static void turnOffLocalAudio(String hostUid) {
        hostMessage(hostUid, "control", Codes.REQUEST_AUDIO);
    }

    /** The remote host turns the local user's camera off. */
    public static void turnOffLocalVideo(String hostUid) {
        hostMessage(hostUid, "control", Codes.REQUEST_VIDEO);
    }

    /** The remote host puts the local user out of the room (onRoomState LEFT, reason KICKED). */
    public static void kickLocal(String hostUid) {
        hostMessage(hostUid, "kick", 0);
    }

    /** The remote user starts sharing its screen; its share stream joins the RTC channel. */
    public static int remoteStartShare(String uid) {
        RemoteClient c = remote(uid);
        if (c.room.shareOwner != null && !c.room.shareOwner.equals(uid)) {
            throw new IllegalStateException(c.room.shareOwner + " is sharing already");
        }
        c.startShare();
        return c.member.shareId;
    }

    public static void remoteStopShare(String uid) {
        remote(uid).stopShare();
    }

    /** A user's speaker volume (0-255), local or remote, as the RTC engine reports it. */
    public static void setSpeaking(String uid, int volume) {
        ValoranCore core = core();
        MeetingServer.Room room = currentRoom();
        int stream;
        if (uid.equals(core.localUid())) stream = core.localStreamId();
        else stream = remote(uid).member.streamId;
        RtcNetwork.setSpeaking(room.rid, stream, volume);
    }

    /** The network as the RTC engines see it: quality (io.agora.rtc.Constants.QUALITY_*), delay, loss. */
    public static void reportNetworkQuality(int quality, int rttMs, int lossRate) {
        RtcNetwork.setNetwork(quality, rttMs, lossRate);
    }

    /** A remote user's network quality as the local RTC engine sees it. */
    public static void setRemoteQuality(String uid, int quality) {
        RemoteClient c = remote(uid);
        RtcNetwork.setRemoteQuality(c.room.rid, c.member.streamId, quality, quality);
    }

    /** The MOS (call quality) scores of the room: the local user's, and remote users' by uid. */
    public static void deliverMos(int localScore, Map<String, Integer> scores) {
        ValoranCore core = requireCore();
        core.mosResult(localScore, scores);
    }

    /** The RTC and RTM tokens of the local user expire; the core renews them. */
    public static void expireTokens() {
        RtcNetwork.expireTokens();
        RtmClient client = rtmClient();
        if (client != null) client.expireToken();
    }

    /** A GET through the core's HTTP bridge; the response is read with httpResponse(id). */
    public static int httpGet(String url, String... headers) {
        return requireCore().httpGet(url, headers);
    }

    public static HttpResponse httpResponse(int id) {
        return requireCore().httpResponses.get(id);
    }

    // ---- state ----

    /** The core of the ValoranEngine that exists now, or null. */
    public static ValoranCore core() {
        return ValoranCore.current();
    }

    /** Codes.ROOM_* (ROOM_IDLE with no engine). */
    public static int roomState() {
        ValoranCore core = core();
        return core == null ? Codes.ROOM_IDLE : core.roomState();
    }

    public static String roomId() {
        ValoranCore core = core();
        return core == null ? null : core.roomId();
    }

    public static RoomInfo roomInfo() {
        ValoranCore core = core();
        return core == null ? null : core.roomInfoBean();
    }

    /** The host's uid, or null. */
    public static String hostUid() {
        MeetingServer.Room room = core() == null ? null : core().room();
        return room == null ? null : room.hostUid;
    }

    public static String localUid() {
        ValoranCore core = core();
        return core == null ? null : core.localUid();
    }

    public static int localStreamId() {
        return requireCore().localStreamId();
    }

    /** The local user as the core holds it (names in the String fields). */
    public static RoomUser localUser() {
        ValoranCore core = core();
        return decode(core == null ? null : core.localUserBean());
    }

    /** The user list, in the order the app was given it (local user first). */
    public static List<RoomUser> users() {
        ValoranCore core = core();
        List<RoomUser> list = core == null ? new ArrayList<>() : core.userBeans();
        for (RoomUser u : list) decode(u);
        return list;
    }

    /** The media list (streams: users and screen shares), in order. */
    public static List<RoomUser> mediaList() {
        ValoranCore core = core();
        List<RoomUser> list = core == null ? new ArrayList<>() : core.mediaBeans();
        for (RoomUser u : list) decode(u);
        return list;
    }

    /** The chat of this stay in the room, in order; index = chatId. */
    public static List<ChatMessage> chatMessages() {
        ValoranCore core = core();
        return core == null ? new ArrayList<>() : core.chatBeans();
    }

    /** The room's screen share, or null when nobody shares. */
    public static ShareState share() {
        ValoranCore core = core();
        MeetingServer.Room room = core == null ? null : core.room();
        if (room == null || room.shareOwner == null) return null;
        boolean mine = room.shareOwner.equals(core.localUid());
        return new ShareState(room.shareOwner, room.shareId, mine ? core.shareToken() : null,
                mine && core.shareEncrypted(), mine ? core.shareKey() : null);
    }

    public static boolean isCloudRecording() {
        MeetingServer.Room room = core() == null ? null : core().room();
        return room != null && room.recording;
    }

    public static boolean isIssueDumping() {
        ValoranCore core = core();
        return core != null && core.isIssueDumping();
    }

    public static boolean isAudioMode() {
        ValoranCore core = core();
        return core != null && core.isAudioMode();
    }

    public static int majorStreamId() {
        ValoranCore core = core();
        return core == null ? 0 : core.majorStreamId();
    }

    /** Requests of a remote host the local user has not answered: type to host uid. */
    public static Map<Integer, String> pendingRequests() {
        ValoranCore core = core();
        return core == null ? new HashMap<>() : core.incomingRequests();
    }

    /** The answers to invitations (pushed incoming calls): request id to accepted. */
    public static Map<String, Boolean> invitationAnswers() {
        ValoranCore core = core();
        return core == null ? new HashMap<>() : core.invitationAnswers();
    }

    /** How often each native method of ValoranEngine was called on this engine (by method name). */
    public static int callCount(String method) {
        ValoranCore core = core();
        Integer n = core == null ? null : core.calls.get(method);
        return n == null ? 0 : n;
    }

    /** What setParameters / configAudioEffects / configClientInfo / configUser / biRecord / Log stored. */
    public static Map<String, Object> config() {
        ValoranCore c = requireCore();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("parameters", new LinkedHashMap<>(c.parameters));
        m.put("audioEffects", new LinkedHashMap<>(c.effects));
        m.put("biRecords", new ArrayList<>(c.biRecords));
        m.put("clientUid", c.clientUid);
        m.put("clientEncryption", c.clientEncryption);
        m.put("clientTimestamp", c.clientTimestamp);
        m.put("clientSignature", c.clientSignature);
        m.put("clientNonce", c.clientNonce);
        m.put("clientCustomInfo", c.clientCustomInfo);
        m.put("userType", c.userType);
        m.put("userCode", c.userCode);
        m.put("userPayload", c.userPayload);
        m.put("resolution", c.resolution);
        m.put("logCount", c.logCount);
        m.put("production", c.production);
        m.put("logDir", c.logDir);
        return m;
    }

    /** The RTC engine behind the core's RTC bridge (state, canvases, external frame counter). */
    public static RtcEngine rtcEngine() {
        ValoranCore core = core();
        return core == null ? null : core.rtcBridge().getEngine();
    }

    public static RtmClient rtmClient() {
        ValoranCore core = core();
        return core == null ? null : core.rtmBridge().getClient();
    }

    /** Chat texts the remote user got from the local user. */
    public static List<String> remoteReceivedChats(String uid) {
        return new ArrayList<>(remote(uid).receivedChats);
    }

    /** Requests (Codes.REQUEST_*) the remote user got from the local user. */
    public static List<Integer> remoteReceivedRequests(String uid) {
        return new ArrayList<>(remote(uid).receivedRequests);
    }

    /** The local user's answers to the remote host's requests, as "type:accepted". */
    public static List<String> remoteReceivedAnswers(String uid) {
        return new ArrayList<>(remote(uid).receivedAnswers);
    }

    /** Messages the remote user's client could not send. */
    public static int remoteFailedSends(String uid) {
        return remote(uid).failedSends;
    }

    public static boolean isRemoteInRoom(String uid) {
        RemoteClient c = findRemote(uid);
        return c != null && !c.isGone();
    }

    /**
     * Destroys the engine (ValoranEngine.destroy) and forgets every room, remote user, RTC
     * channel and RTM client. Call it between tests that build a ValoranEngine.
     */
    public static void reset() {
        if (ValoranCore.current() != null) ValoranEngine.destroy();
        MeetingServer.reset();
        RtcEngine.destroyAll();
        RtcNetwork.reset();
        RtmClient.resetAll();
    }

    // ---- internals ----

    private static ValoranCore requireCore() {
        ValoranCore core = core();
        if (core == null) throw new IllegalStateException("no ValoranEngine has been created");
        return core;
    }

    private static MeetingServer.Room currentRoom() {
        ValoranCore core = requireCore();
        MeetingServer.Room room = core.room();
        if (room == null) throw new IllegalStateException("the local user is in no room");
        return room;
    }

    private static RemoteClient findRemote(String uid) {
        for (MeetingServer.Room r : MeetingServer.rooms()) {
            RemoteClient c = r.remote(uid);
            if (c != null) return c;
        }
        return null;
    }

    private static RemoteClient remote(String uid) {
        RemoteClient c = findRemote(uid);
        if (c == null) throw new IllegalArgumentException("no remote user " + uid);
        return c;
    }

    private static void hostMessage(String hostUid, String cmd, int type) {
        RemoteClient c = remote(hostUid);
        if (!hostUid.equals(c.room.hostUid)) throw new IllegalStateException(hostUid + " is not the host");
        JSONObject o = RemoteClient.message(cmd);
        RemoteClient.put(o, "type", type);
        c.sendToLocal(o);
    }

    private static RoomUser decode(RoomUser u) {
        if (u == null) return null;
        if (u.nameBytes != null) u.name = new String(u.nameBytes);
        if (u.thirdPartyNameBytes != null) u.thirdPartyName = new String(u.thirdPartyNameBytes);
        if (u.thirdPartyAliasBytes != null) u.thirdPartyAlias = new String(u.thirdPartyAliasBytes);
        if (u.thirdPartyDepartmentBytes != null) u.thirdPartyDepartment = new String(u.thirdPartyDepartmentBytes);
        return u;
    }
}
