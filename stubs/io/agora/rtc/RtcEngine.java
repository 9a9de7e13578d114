// Stand-in for the io.agora.rtc SDK, which is not served here. No audio or video is captured,
// sent or drawn: the engine keeps the state the calls set (channel, uid, mute flags, enabled
// audio/video, canvases, encoder settings, parameters, ...) and answers through its
// IRtcEngineEventHandler, on the main looper, as the calls would cause: join success, users
// joining and leaving the channel (RtcNetwork), remote audio/video state, volume indication,
// network quality, last-mile probe results. An external video source (setVideoSource) gets a
// consumer that counts the frames handed to it.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc.internal.EncryptionConfig;
import io.agora.rtc.internal.LastmileProbeConfig;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class RtcEngine {
    /** Return codes of this stand-in. */
    private static final int OK = 0;
    private static final int ERR_NOT_READY = -1;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;
    /** Connection states and reasons reported to onConnectionStateChanged. */
    private static final int CONNECTION_DISCONNECTED = 1;
    private static final int CONNECTION_CONNECTING = 2;
    private static final int CONNECTION_CONNECTED = 3;
    private static final int REASON_CONNECTING = 0;
    private static final int REASON_JOIN_SUCCESS = 1;
    private static final int REASON_LEAVE = 5;

    private static final List<RtcEngine> engines = new ArrayList<>();
    private static int nextAutoUid = 900000;

    private final String appId;
    private final Context context;
    private final IRtcEngineEventHandler eventHandler;
    private final RtcEngineConfig.LogConfig logConfig;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    private boolean joined;
    private String channelName;
    private int uid;
    private String token;
    private String callId;

    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean localAudioEnabled = true;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private final Set<Integer> remoteAudioMuted = new HashSet<>();
    private final Set<Integer> remoteVideoMuted = new HashSet<>();
    private boolean allRemoteVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean previewing;
    private boolean frontCamera = true;
    private int cameraSwitchCount;

    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, Integer> remoteStreamTypes = new HashMap<>();
    private VideoEncoderConfiguration encoderConfiguration;
    private boolean beautyEnabled;
    private BeautyOptions beautyOptions;
    private boolean dualStreamMode;
    private boolean deepLearningDenoise;
    private boolean encryptionEnabled;
    private EncryptionConfig encryptionConfig;
    private int channelProfile;
    private int clientRole;
    private int audioProfile;
    private int audioScenario;
    private int volumeIndicationInterval;
    private boolean lastmileProbing;
    private final List<String> parameters = new ArrayList<>();
    private IMetadataObserver metadataObserver;
    private int lastDataStreamId;
    private int sentStreamMessageCount;
    private int tokenRenewCount;
    private int dumpTrackUid;
    private String dumpTrackFile;
    private final AudioEffectManager audioEffectManager = new AudioEffectManager();

    private IVideoSource videoSource;
    private boolean videoSourceStarted;
    private final FrameCounter frameCounter = new FrameCounter();

    private RtcEngine(RtcEngineConfig config) {
        this.appId = config.mAppId;
        this.context = config.mContext;
        this.eventHandler = config.mEventHandler;
        this.logConfig = config.mLogConfig;
    }

    // ---- static ----

    /** Each call builds a new engine; destroy() releases the most recent one still alive. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngine.create: an app id is required");
        }
        RtcEngine engine = new RtcEngine(config);
        engines.add(engine);
        return engine;
    }

    public static synchronized void destroy() {
        if (engines.isEmpty()) return;
        engines.remove(engines.size() - 1).release();
    }

    /**
     * This gives a plain SurfaceView that nothing draws into, whereas the SDK renders video into
     * the view it creates.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    /**
     * This returns a fixed text rather than the version of an SDK build, as the real call does.
     */
    public static String getSdkVersion() {
        return "stand-in 1.0";
    }

    /** Stand-in only: the engines created and not yet destroyed, oldest first. */
    public static synchronized List<RtcEngine> getEngines() {
        return new ArrayList<>(engines);
    }

    /** Stand-in only: destroys every engine (between tests). */
    public static synchronized void destroyAll() {
        while (!engines.isEmpty()) destroy();
    }

    private static synchronized int nextAutoUid() {
        return ++nextAutoUid;
    }

    // ---- channel ----

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (destroyed) return ERR_NOT_READY;
        if (channelName == null || channelName.isEmpty()) return ERR_INVALID_ARGUMENT;
        if (joined) return ERR_REFUSED;
        // A uid of 0 takes the next number from a shared counter, so the first automatic uid is
        // 900001; the SDK picks its own uid instead.
        final int myUid = uid != 0 ? uid : nextAutoUid();
        List<RtcNetwork.Stream> before = RtcNetwork.join(this, channelName, myUid);
        if (before == null) return ERR_REFUSED;
        this.joined = true;
        this.channelName = channelName;
        this.uid = myUid;
        this.token = token;
        this.callId = UUID.randomUUID().toString();
        post(h -> h.onConnectionStateChanged(CONNECTION_CONNECTING, REASON_CONNECTING));
        // The elapsed time is always 0 here, where the SDK reports the milliseconds from the join
        // call to success.
        post(h -> h.onJoinChannelSuccess(channelName, myUid, 0));
        post(h -> h.onConnectionStateChanged(CONNECTION_CONNECTED, REASON_JOIN_SUCCESS));
        for (RtcNetwork.Stream s : before) reportRemoteJoined(s);
        startVideoSource();
        reportNetwork();
        reportLocalVideoStats();
        return OK;
    }

    public int leaveChannel() {
        if (!joined) return OK;
        RtcNetwork.leave(this, channelName, uid);
        joined = false;
        channelName = null;
        stopVideoSource();
        remoteCanvases.clear();
        // Only the connection change is reported; the SDK also calls onLeaveChannel with the
        // session's statistics.
        post(h -> h.onConnectionStateChanged(CONNECTION_DISCONNECTED, REASON_LEAVE));
        return OK;
    }

    public int renewToken(String token) {
        if (token == null || token.isEmpty()) return ERR_INVALID_ARGUMENT;
        this.token = token;
        tokenRenewCount++;
        return OK;
    }

    public String getCallId() {
        return callId;
    }

    // ---- video views ----

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas == null || canvas.view == null ? null : canvas;
        return OK;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return ERR_INVALID_ARGUMENT;
        if (canvas.view == null) remoteCanvases.remove(canvas.uid);
        else remoteCanvases.put(canvas.uid, canvas);
        return OK;
    }

    public int startPreview() {
        // This only sets a flag: no camera is opened and nothing is drawn, unlike the SDK's
        // preview.
        previewing = true;
        return OK;
    }

    public int stopPreview() {
        previewing = false;
        return OK;
    }

    public int switchCamera() {
        // This only flips the flag and counts the call; no camera is touched.
        frontCamera = !frontCamera;
        cameraSwitchCount++;
        return OK;
    }

    // ---- audio / video switches ----

    public int enableAudio() {
        audioEnabled = true;
        publishChanged();
        return OK;
    }

    public int disableAudio() {
        audioEnabled = false;
        publishChanged();
        return OK;
    }

    public int enableVideo() {
        videoEnabled = true;
        publishChanged();
        reportLocalVideoStats();
        return OK;
    }

    public int disableVideo() {
        videoEnabled = false;
        publishChanged();
        return OK;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        publishChanged();
        return OK;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        publishChanged();
        reportLocalVideoStats();
        return OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        publishChanged();
        return OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        publishChanged();
        reportLocalVideoStats();
        return OK;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) remoteAudioMuted.add(uid);
        else remoteAudioMuted.remove(uid);
        return OK;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) remoteVideoMuted.add(uid);
        else remoteVideoMuted.remove(uid);
        return OK;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        allRemoteVideoMuted = muted;
        return OK;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return OK;
    }

    // ---- data streams and metadata ----

    public int createDataStream(boolean reliable, boolean ordered) {
        if (destroyed) return ERR_NOT_READY;
        return ++lastDataStreamId;
    }

    public int sendStreamMessage(int streamId, byte[] message) {
        if (!joined) return ERR_NOT_READY;
        // No message size or send rate is checked here, whereas the SDK rejects messages over 1
        // KB.
        if (streamId <= 0 || streamId > lastDataStreamId || message == null) return ERR_INVALID_ARGUMENT;
        sentStreamMessageCount++;
        RtcNetwork.sendStreamMessage(this, channelName, uid, streamId, message.clone());
        return OK;
    }

    public int registerMediaMetadataObserver(IMetadataObserver observer, int type) {
        // The observer is kept but never called, so no metadata is asked for or delivered, unlike
        // in the SDK.
        metadataObserver = observer;
        return OK;
    }

    // ---- audio ----

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // Only the interval is kept, and it only acts as an on/off switch for reportVolume; smooth
        // and reportVad are ignored, and no report comes at a steady rate as in the SDK.
        volumeIndicationInterval = interval;
        return OK;
    }

    public int enableDeepLearningDenoise(boolean enabled) {
        deepLearningDenoise = enabled;
        return OK;
    }

    public AudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return OK;
    }

    // ---- video ----

    public int enableDualStreamMode(boolean enabled) {
        dualStreamMode = enabled;
        return OK;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyEnabled = enabled;
        beautyOptions = options;
        return OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (config == null || config.dimensions == null) return ERR_INVALID_ARGUMENT;
        encoderConfiguration = config;
        reportLocalVideoStats();
        return OK;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        remoteStreamTypes.put(uid, streamType);
        return OK;
    }

    /**
     * The source is given a consumer at once; it is started while the engine is in a channel and
     * stopped when it leaves. A null source removes the current one.
     */
    public boolean setVideoSource(IVideoSource source) {
        if (videoSource != null) {
            stopVideoSource();
            videoSource.onDispose();
        }
        videoSource = source;
        if (source != null && !source.onInitialize(frameCounter)) {
            videoSource = null;
            publishChanged();
            return false;
        }
        if (joined) startVideoSource();
        publishChanged();
        return true;
    }

    // ---- session ----

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return OK;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return OK;
    }

    public int enableEncryption(boolean enabled, EncryptionConfig config) {
        if (enabled && (config == null || config.encryptionKey == null || config.encryptionKey.isEmpty())) {
            return ERR_INVALID_ARGUMENT;
        }
        encryptionEnabled = enabled;
        encryptionConfig = config;
        return OK;
    }

    // ---- probe and parameters ----

    /** Reports the simulated network (RtcNetwork.setNetwork) as the probe's result. */
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        if (config == null) return ERR_INVALID_ARGUMENT;
        lastmileProbing = true;
        final int quality = RtcNetwork.quality();
        final int rtt = RtcNetwork.rttMs();
        final int loss = RtcNetwork.lossRate();
        final IRtcEngineEventHandler.LastmileProbeResult result = new IRtcEngineEventHandler.LastmileProbeResult();
        result.state = 1;
        result.rtt = rtt;
        result.uplinkReport.packetLossRate = config.probeUplink ? loss : 0;
        result.uplinkReport.jitter = config.probeUplink ? rtt / 10 : 0;
        result.uplinkReport.availableBandwidth = config.probeUplink ? bandwidth(quality, config.expectedUplinkBitrate) : 0;
        result.downlinkReport.packetLossRate = config.probeDownlink ? loss : 0;
        result.downlinkReport.jitter = config.probeDownlink ? rtt / 10 : 0;
        result.downlinkReport.availableBandwidth = config.probeDownlink ? bandwidth(quality, config.expectedDownlinkBitrate) : 0;
        // Both results are posted at once from the simulated network, not after a probe has run
        // over time as in the SDK.
        post(h -> h.onLastmileQuality(quality));
        post(h -> h.onLastmileProbeResult(result));
        return OK;
    }

    public int stopLastmileProbeTest() {
        lastmileProbing = false;
        return OK;
    }

    public int setParameters(String parameters) {
        if (parameters == null) return ERR_INVALID_ARGUMENT;
        // The string is only recorded, not parsed or applied as the SDK does.
        this.parameters.add(parameters);
        return OK;
    }

    public int startDumpVideoReceiveTrack(int uid, String dumpFile) {
        // the dump file is opened at once, as the SDK does; no frames are decoded here
        // (a bare file name, with no folder, is only recorded)
        java.io.File file = new java.io.File(dumpFile);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (java.io.IOException e) {
                return ERR_INVALID_ARGUMENT;
            }
        }
        dumpTrackUid = uid;
        dumpTrackFile = dumpFile;
        return OK;
    }

    public int stopDumpVideoReceiveTrack() {
        dumpTrackUid = 0;
        dumpTrackFile = null;
        return OK;
    }

    // ---- stand-in: state for tests ----

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }

    public String getLogFile() {
        return logConfig == null ? null : logConfig.filePath;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isJoined() {
        return joined;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getTokenRenewCount() {
        return tokenRenewCount;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isLocalAudioEnabled() {
        return localAudioEnabled;
    }

    public boolean isLocalVideoEnabled() {
        return localVideoEnabled;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    /** What the other engines in the channel receive from this one. */
    public boolean isPublishingAudio() {
        return publishesAudio();
    }

    public boolean isPublishingVideo() {
        return publishesVideo();
    }

    public boolean isRemoteAudioMuted(int uid) {
        return remoteAudioMuted.contains(uid);
    }

    public boolean isRemoteVideoMuted(int uid) {
        return remoteVideoMuted.contains(uid);
    }

    public boolean isAllRemoteVideoMuted() {
        return allRemoteVideoMuted;
    }

    public boolean isAllRemoteAudioMuted() {
        return allRemoteAudioMuted;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getCameraSwitchCount() {
        return cameraSwitchCount;
    }

    public VideoCanvas getLocalCanvas() {
        return localCanvas;
    }

    public VideoCanvas getRemoteCanvas(int uid) {
        return remoteCanvases.get(uid);
    }

    public Integer getRemoteVideoStreamType(int uid) {
        return remoteStreamTypes.get(uid);
    }

    public VideoEncoderConfiguration getVideoEncoderConfiguration() {
        return encoderConfiguration;
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    public BeautyOptions getBeautyOptions() {
        return beautyOptions;
    }

    public boolean isDualStreamMode() {
        return dualStreamMode;
    }

    public boolean isDeepLearningDenoise() {
        return deepLearningDenoise;
    }

    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    public EncryptionConfig getEncryptionConfig() {
        return encryptionConfig;
    }

    public int getChannelProfile() {
        return channelProfile;
    }

    public int getClientRole() {
        return clientRole;
    }

    public int getAudioProfile() {
        return audioProfile;
    }

    public int getAudioScenario() {
        return audioScenario;
    }

    public int getVolumeIndicationInterval() {
        return volumeIndicationInterval;
    }

    public boolean isLastmileProbing() {
        return lastmileProbing;
    }

    /** Every string given to setParameters, in order. */
    public List<String> getParameters() {
        return new ArrayList<>(parameters);
    }

    public IMetadataObserver getMetadataObserver() {
        return metadataObserver;
    }

    public int getSentStreamMessageCount() {
        return sentStreamMessageCount;
    }

    public int getDumpTrackUid() {
        return dumpTrackUid;
    }

    public String getDumpTrackFile() {
        return dumpTrackFile;
    }

    public IVideoSource getVideoSource() {
        return videoSource;
    }

    public boolean isVideoSourceStarted() {
        return videoSourceStarted;
    }

    /** Frames handed to the external video source's consumer since the engine was created. */
    public int getExternalFrameCount() {
        return frameCounter.count;
    }

    public int getLastExternalFrameWidth() {
        return frameCounter.width;
    }

    public int getLastExternalFrameHeight() {
        return frameCounter.height;
    }

    // ---- reports from RtcNetwork (package-private) ----

    boolean publishesAudio() {
        return audioEnabled && localAudioEnabled && !localAudioMuted;
    }

    boolean publishesVideo() {
        if (videoSource != null) return true;
        return videoEnabled && localVideoEnabled && !localVideoMuted;
    }

    void reportRemoteJoined(RtcNetwork.Stream s) {
        final int remote = s.uid;
        final boolean audio = s.audio;
        final boolean video = s.video;
        final int width = s.width;
        final int height = s.height;
        final int fps = s.fps;
        final int bitrate = s.bitrate;
        post(h -> h.onUserJoined(remote, 0));
        post(h -> h.onRemoteAudioStateChanged(remote,
                audio ? RtcNetwork.REMOTE_STATE_DECODING : RtcNetwork.REMOTE_STATE_STOPPED,
                audio ? RtcNetwork.REASON_REMOTE_UNMUTED : RtcNetwork.REASON_REMOTE_MUTED, 0));
        post(h -> h.onRemoteVideoStateChanged(remote,
                video ? RtcNetwork.REMOTE_STATE_DECODING : RtcNetwork.REMOTE_STATE_STOPPED,
                video ? RtcNetwork.REASON_REMOTE_UNMUTED : RtcNetwork.REASON_REMOTE_MUTED, 0));
        if (video) reportRemoteVideoSize(remote, width, height, fps, bitrate);
    }

    void reportRemoteOffline(int remote, int reason) {
        post(h -> h.onUserOffline(remote, reason));
    }

    void reportRemoteAudio(RtcNetwork.Stream s) {
        final int remote = s.uid;
        final boolean on = s.audio;
        post(h -> h.onRemoteAudioStateChanged(remote,
                on ? RtcNetwork.REMOTE_STATE_DECODING : RtcNetwork.REMOTE_STATE_STOPPED,
                on ? RtcNetwork.REASON_REMOTE_UNMUTED : RtcNetwork.REASON_REMOTE_MUTED, 0));
    }

    void reportRemoteVideo(RtcNetwork.Stream s) {
        final int remote = s.uid;
        final boolean on = s.video;
        post(h -> h.onRemoteVideoStateChanged(remote,
                on ? RtcNetwork.REMOTE_STATE_DECODING : RtcNetwork.REMOTE_STATE_STOPPED,
                on ? RtcNetwork.REASON_REMOTE_UNMUTED : RtcNetwork.REASON_REMOTE_MUTED, 0));
        if (on) reportRemoteVideoSize(remote, s.width, s.height, s.fps, s.bitrate);
    }

    private void reportRemoteVideoSize(int remote, int width, int height, int fps, int bitrate) {
        final IRtcEngineEventHandler.RemoteVideoStats stats = new IRtcEngineEventHandler.RemoteVideoStats();
        stats.uid = remote;
        stats.width = width;
        stats.height = height;
        stats.rendererOutputFrameRate = fps;
        stats.receivedBitrate = bitrate;
        Integer type = remoteStreamTypes.get(remote);
        stats.rxStreamType = type == null ? 0 : type;
        post(h -> h.onVideoSizeChanged(remote, width, height, 0));
        post(h -> h.onRemoteVideoStats(stats));
    }

    void reportStreamMessage(int from, int streamId, byte[] data) {
        post(h -> h.onStreamMessage(from, streamId, data));
    }

    void reportVolume(int speaker, int volume) {
        if (volumeIndicationInterval <= 0 || !joined) return;
        final IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = speaker == uid ? 0 : speaker;
        info.volume = volume;
        info.vad = volume > 0 ? 1 : 0;
        post(h -> h.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{info}, volume));
    }

    void reportNetwork() {
        if (!joined) return;
        final int quality = RtcNetwork.quality();
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.lastmileDelay = RtcNetwork.rttMs();
        stats.txPacketLossRate = RtcNetwork.lossRate();
        stats.rxPacketLossRate = RtcNetwork.lossRate();
        // These reports go out only when this method runs, not on the SDK's regular two-second
        // cycle; uid 0 stands for the local user.
        post(h -> h.onNetworkQuality(0, quality, quality));
        post(h -> h.onRtcStats(stats));
    }

    void reportRemoteQuality(int remote, int tx, int rx) {
        if (!joined) return;
        post(h -> h.onNetworkQuality(remote, tx, rx));
    }

    void reportTokenWillExpire() {
        final String current = token;
        post(h -> h.onTokenPrivilegeWillExpire(current));
    }

    // ---- internals ----

    private void reportLocalVideoStats() {
        if (!joined || !publishesVideo()) return;
        final IRtcEngineEventHandler.LocalVideoStats stats = new IRtcEngineEventHandler.LocalVideoStats();
        if (encoderConfiguration != null) {
            stats.encodedFrameWidth = encoderConfiguration.dimensions.width;
            stats.encodedFrameHeight = encoderConfiguration.dimensions.height;
            stats.sentFrameRate = encoderConfiguration.frameRate;
            stats.encodedBitrate = encoderConfiguration.bitrate > 0 ? encoderConfiguration.bitrate : 500;
        } else {
            // With no encoder configuration, these fixed values are reported in place of measured
            // ones.
            stats.encodedFrameWidth = 640;
            stats.encodedFrameHeight = 360;
            stats.sentFrameRate = 15;
            stats.encodedBitrate = 500;
        }
        post(h -> h.onLocalVideoStats(stats));
    }

    private void publishChanged() {
        if (joined) RtcNetwork.publishChanged(this, channelName, uid);
    }

    private static int bandwidth(int quality, int expected) {
        int base = expected > 0 ? expected : 1_000_000;
        switch (quality) {
            case Constants.QUALITY_EXCELLENT:
            case Constants.QUALITY_GOOD:
                return base;
            case Constants.QUALITY_POOR:
                return base / 2;
            case Constants.QUALITY_BAD:
                return base / 4;
            case Constants.QUALITY_VBAD:
                return base / 10;
            case Constants.QUALITY_DOWN:
                return 0;
            default:
                return base / 2;
        }
    }

    private void startVideoSource() {
        if (videoSource != null && !videoSourceStarted) {
            videoSourceStarted = videoSource.onStart();
        }
    }

    private void stopVideoSource() {
        if (videoSource != null && videoSourceStarted) {
            videoSource.onStop();
            videoSourceStarted = false;
        }
    }

    private void post(Consumer<IRtcEngineEventHandler> event) {
        if (eventHandler == null || destroyed) return;
        // Callbacks run on the main looper here, while the SDK calls its handler on its own
        // thread.
        handler.post(() -> {
            if (!destroyed) event.accept(eventHandler);
        });
    }

    private void release() {
        leaveChannel();
        if (videoSource != null) {
            videoSource.onDispose();
            videoSource = null;
        }
        destroyed = true;
    }

    /** Counts the frames an external source hands to the engine. */
    private final class FrameCounter implements IVideoFrameConsumer {
        int count;
        int width;
        int height;

        private void frame(boolean present, int w, int h) {
            // Frames are only counted; none are encoded or sent.
            if (destroyed || !present) return;
            count++;
            width = w;
            height = h;
        }

        @Override
        public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
            frame(buffer != null, width, height);
        }

        @Override
        public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
            frame(data != null, width, height);
        }

        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
            frame(true, width, height);
        }
    }
}
