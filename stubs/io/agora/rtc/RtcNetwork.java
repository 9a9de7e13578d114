// Stand-in for the io.agora.rtc SDK, which is not served here: the RTC service's channels, shared
// by every RtcEngine of this process. Besides the engines' own streams, a channel can hold streams
// of simulated remote users (added by the meeting-core stand-in or a test). Engines in a channel
// hear of each other's streams (user joined/offline, remote audio/video state), and the simulated
// network quality is reported to them. Not part of the SDK's surface.
package io.agora.rtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RtcNetwork {

    /** Remote audio/video states and reasons as the engines report them. */
    static final int REMOTE_STATE_STOPPED = 0;
    static final int REMOTE_STATE_DECODING = 2;
    static final int REASON_REMOTE_MUTED = 5;
    static final int REASON_REMOTE_UNMUTED = 6;
    static final int OFFLINE_QUIT = 0;

    static final class Stream {
        final String channel;
        final int uid;
        /** Null for a simulated remote user's stream. */
        final RtcEngine engine;
        boolean audio;
        boolean video;
        int width = 640;
        int height = 360;
        int fps = 15;
        int bitrate = 500;

        Stream(String channel, int uid, RtcEngine engine, boolean audio, boolean video) {
            this.channel = channel;
            this.uid = uid;
            this.engine = engine;
            this.audio = audio;
            this.video = video;
        }
    }

    private static final Map<String, LinkedHashMap<Integer, Stream>> channels = new HashMap<>();
    private static int quality = Constants.QUALITY_EXCELLENT;
    private static int rttMs = 20;
    private static int lossRate = 0;

    private RtcNetwork() {
    }

    // ---- used by RtcEngine ----

    /**
     * Puts the engine's stream into the channel and tells the engines already there. Returns the
     * streams that were there before (the caller reports them to its own handler), or null when
     * the uid is taken in that channel.
     */
    static synchronized List<Stream> join(RtcEngine engine, String channel, int uid) {
        LinkedHashMap<Integer, Stream> map = channels.computeIfAbsent(channel, k -> new LinkedHashMap<>());
        if (map.containsKey(uid)) return null;
        List<Stream> before = new ArrayList<>(map.values());
        Stream mine = new Stream(channel, uid, engine, engine.publishesAudio(), engine.publishesVideo());
        map.put(uid, mine);
        for (Stream other : before) {
            if (other.engine != null) other.engine.reportRemoteJoined(mine);
        }
        return before;
    }

    static synchronized void leave(RtcEngine engine, String channel, int uid) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        if (map == null) return;
        Stream mine = map.get(uid);
        if (mine == null || mine.engine != engine) return;
        map.remove(uid);
        for (Stream other : map.values()) {
            if (other.engine != null) other.engine.reportRemoteOffline(uid, OFFLINE_QUIT);
        }
        if (map.isEmpty()) channels.remove(channel);
    }

    /** The engine's published audio/video changed: the other engines hear of it. */
    static synchronized void publishChanged(RtcEngine engine, String channel, int uid) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        if (map == null) return;
        Stream mine = map.get(uid);
        if (mine == null || mine.engine != engine) return;
        update(mine, engine.publishesAudio(), engine.publishesVideo());
    }

    static synchronized void sendStreamMessage(RtcEngine from, String channel, int uid, int streamId, byte[] data) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        if (map == null) return;
        for (Stream other : map.values()) {
            if (other.engine != null && other.engine != from) other.engine.reportStreamMessage(uid, streamId, data);
        }
    }

    static synchronized int quality() {
        return quality;
    }

    static synchronized int rttMs() {
        return rttMs;
    }

    static synchronized int lossRate() {
        return lossRate;
    }

    private static void update(Stream s, boolean audio, boolean video) {
        boolean audioChanged = s.audio != audio;
        boolean videoChanged = s.video != video;
        s.audio = audio;
        s.video = video;
        LinkedHashMap<Integer, Stream> map = channels.get(s.channel);
        if (map == null) return;
        for (Stream other : map.values()) {
            if (other == s || other.engine == null) continue;
            if (audioChanged) other.engine.reportRemoteAudio(s);
            if (videoChanged) other.engine.reportRemoteVideo(s);
        }
    }

    // ---- stand-in API: simulated remote streams and network ----

    /** A simulated remote user's stream enters the channel. Returns false when the uid is taken. */
    public static synchronized boolean addRemoteStream(String channel, int uid, boolean audio, boolean video) {
        LinkedHashMap<Integer, Stream> map = channels.computeIfAbsent(channel, k -> new LinkedHashMap<>());
        if (map.containsKey(uid)) return false;
        Stream s = new Stream(channel, uid, null, audio, video);
        map.put(uid, s);
        for (Stream other : map.values()) {
            if (other != s && other.engine != null) other.engine.reportRemoteJoined(s);
        }
        return true;
    }

    public static synchronized void removeRemoteStream(String channel, int uid) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        if (map == null) return;
        Stream s = map.get(uid);
        if (s == null || s.engine != null) return;
        map.remove(uid);
        for (Stream other : map.values()) {
            if (other.engine != null) other.engine.reportRemoteOffline(uid, OFFLINE_QUIT);
        }
        if (map.isEmpty()) channels.remove(channel);
    }

    public static synchronized void setRemoteStreamAudio(String channel, int uid, boolean on) {
        Stream s = remote(channel, uid);
        if (s != null) update(s, on, s.video);
    }

    public static synchronized void setRemoteStreamVideo(String channel, int uid, boolean on) {
        Stream s = remote(channel, uid);
        if (s != null) update(s, s.audio, on);
    }

    /** The stream's speaker volume (0-255) is reported to the engines in the channel that asked for it. */
    public static synchronized void setSpeaking(String channel, int uid, int volume) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        if (map == null || !map.containsKey(uid)) return;
        for (Stream s : map.values()) {
            if (s.engine != null) s.engine.reportVolume(uid, volume);
        }
    }

    /**
     * The simulated last-mile network: every engine in a channel is told its own quality (uid 0)
     * and its call statistics; later probes report these figures too.
     */
    public static synchronized void setNetwork(int newQuality, int newRttMs, int newLossRate) {
        quality = newQuality;
        rttMs = newRttMs;
        lossRate = newLossRate;
        for (LinkedHashMap<Integer, Stream> map : channels.values()) {
            for (Stream s : map.values()) {
                if (s.engine != null) s.engine.reportNetwork();
            }
        }
    }

    /** The network quality of a remote stream, as the engines in its channel see it. */
    public static synchronized void setRemoteQuality(String channel, int uid, int txQuality, int rxQuality) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        if (map == null || !map.containsKey(uid)) return;
        for (Stream s : map.values()) {
            if (s.engine != null && s.uid != uid) s.engine.reportRemoteQuality(uid, txQuality, rxQuality);
        }
    }

    /** Every engine in a channel is told that its token will expire. */
    public static synchronized void expireTokens() {
        for (LinkedHashMap<Integer, Stream> map : channels.values()) {
            for (Stream s : map.values()) {
                if (s.engine != null) s.engine.reportTokenWillExpire();
            }
        }
    }

    /** The uids of the streams in a channel, in the order they came. */
    public static synchronized List<Integer> streams(String channel) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        return map == null ? new ArrayList<>() : new ArrayList<>(map.keySet());
    }

    public static synchronized boolean isStreamAudioOn(String channel, int uid) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        Stream s = map == null ? null : map.get(uid);
        return s != null && s.audio;
    }

    public static synchronized boolean isStreamVideoOn(String channel, int uid) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        Stream s = map == null ? null : map.get(uid);
        return s != null && s.video;
    }

    /** Empties every channel and restores a good network (between tests). */
    public static synchronized void reset() {
        channels.clear();
        quality = Constants.QUALITY_EXCELLENT;
        rttMs = 20;
        lossRate = 0;
    }

    private static Stream remote(String channel, int uid) {
        LinkedHashMap<Integer, Stream> map = channels.get(channel);
        Stream s = map == null ? null : map.get(uid);
        return s != null && s.engine == null ? s : null;
    }
}
