// Stand-in for the native meeting core libvaloran (not in the tree): the meeting server the core
// would talk to, kept in memory. A room holds its remote users (simulated clients, RemoteClient),
// its host, room-wide audio/video permission, cloud recording and screen share, and the local
// core while it is in the room; it tells that core what the other users do, as a server push.
package com.evdedex.standin;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MeetingServer {
    static final String APP_ID = "valoran-stand-in";

    private static final Map<String, Room> rooms = new LinkedHashMap<>();
    private static int lastStreamId = 10000;
    private static int lastToken;

    private MeetingServer() {
    }

    static synchronized Room find(String rid) {
        return rooms.get(rid);
    }

    static synchronized Room getOrCreate(String rid, String pwd, int mode) {
        Room room = rooms.get(rid);
        if (room == null) {
            room = new Room(rid, pwd, mode);
            rooms.put(rid, room);
        } else if ((room.pwd == null || room.pwd.isEmpty()) && room.local == null && room.remotes.isEmpty()) {
            room.pwd = pwd;
        }
        return room;
    }

    static synchronized void dropIfEmpty(Room room) {
        if (room.local == null && room.remotes.isEmpty()) rooms.remove(room.rid);
    }

    /** A stream id no room is using. */
    static synchronized int nextStreamId() {
        int id = ++lastStreamId;
        while (inUse(id)) id = ++lastStreamId;
        return id;
    }

    static synchronized boolean inUse(int streamId) {
        for (Room r : rooms.values()) {
            if (r.shareId == streamId) return true;
            if (r.local != null && r.local.localStreamId() == streamId) return true;
            for (RemoteClient c : r.remotes) {
                if (c.member.streamId == streamId || c.member.shareId == streamId) return true;
            }
        }
        return false;
    }

    static synchronized String newToken(String kind, Object who) {
        return "standin-" + kind + "-" + who + "-" + (++lastToken);
    }

    static synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    static synchronized void reset() {
        rooms.clear();
        lastStreamId = 10000;
        lastToken = 0;
    }

    static final class Room {
        final String rid;
        String pwd;
        final int mode;
        final long createdAt = SystemClock.elapsedRealtime();
        final List<RemoteClient> remotes = new ArrayList<>();
        String hostUid;
        boolean audioAllowed = true;
        boolean videoAllowed = true;
        boolean recording;
        long recordingSince;
        String recordingOperator;
        String shareOwner;
        int shareId;
        /** The local core, from joinRoom until it leaves. */
        ValoranCore local;

        Room(String rid, String pwd, int mode) {
            this.rid = rid;
            this.pwd = pwd;
            this.mode = mode;
        }

        boolean hasPassword() {
            return pwd != null && !pwd.isEmpty();
        }

        RemoteClient remote(String uid) {
            for (RemoteClient c : remotes) if (c.member.uid.equals(uid)) return c;
            return null;
        }

        RemoteClient remoteByStream(int streamId) {
            for (RemoteClient c : remotes) if (c.member.streamId == streamId) return c;
            return null;
        }

        long elapsed() {
            return SystemClock.elapsedRealtime() - createdAt;
        }

        void remoteJoined(RemoteClient c) {
            remotes.add(c);
            if (local != null) local.serverRemoteJoined(c);
        }

        void remoteLeft(RemoteClient c, boolean kicked) {
            if (!remotes.remove(c)) return;
            String uid = c.member.uid;
            if (uid.equals(shareOwner)) {
                shareOwner = null;
                shareId = 0;
                if (local != null) local.serverShareEnded(c.member);
            }
            if (recording && uid.equals(recordingOperator)) recordingOperator = null;
            boolean wasHost = uid.equals(hostUid);
            if (wasHost) hostUid = null;
            if (local != null) local.serverRemoteLeft(c, kicked, wasHost);
            dropIfEmpty(this);
        }

        void memberChanged(Member m, int reason) {
            if (local != null) local.serverMemberChanged(m, reason);
        }

        void setHost(String uid) {
            String old = hostUid;
            hostUid = uid;
            if (local != null) local.serverHostChanged(old, uid);
        }

        void shareStarted(Member owner) {
            shareOwner = owner.uid;
            shareId = owner.shareId;
            if (local != null) local.serverShareStarted(owner);
        }

        void shareEnded(Member owner) {
            if (!owner.uid.equals(shareOwner)) return;
            shareOwner = null;
            shareId = 0;
            if (local != null) local.serverShareEnded(owner);
        }
    }
}
