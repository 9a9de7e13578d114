/*
 * Wraps a single Agora RtcEngine for a native host: public methods log their arguments and pass
 * them to the engine, often mapping plain ints to SDK enums or config objects. initEngine must
 * succeed first, because every other engine-facing method dereferences engine and would throw a
 * NullPointerException while it is null; destroyEngine sets it back to null. Engine events arrive
 * through an anonymous IRtcEngineEventHandler that flattens SDK objects into primitive arguments
 * and forwards them to private native methods. Media metadata goes both ways through one observer
 * that sends whatever byte array updateMetadata last stored, once listenMediaMetadata(true) has
 * registered it.
 */
package com.evdedex.valoran.internal;

import android.util.Log;
import android.view.View;

import com.evdedex.valoran.ValoranEngine;

import io.agora.rtc.IMetadataObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineConfig;
import io.agora.rtc.internal.EncryptionConfig;
import io.agora.rtc.internal.LastmileProbeConfig;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Java-side half of a JNI bridge: the public methods are the calls made into the engine, and the
 * private native methods at the end are the callbacks made back out.
 */
public class RtcInterfaceImpl {

    /**
     * Shared log tag for every message here except the one in destroyEngine, which logs under its
     * own tag.
     */
    private static String TAG = "[VALORAN][RTC-IMPL]";

    /**
     * Plain holder for one speaker's volume report, copied field by field from the SDK's
     * AudioVolumeInfo so that onVolumeIndication receives a simple array; target holds the
     * speaker's uid.
     */
    public static class VolumeInfo {
        public int target;
        public int volume;
        public int vad;
    }

    /**
     * Set only by a successful initEngine and cleared by destroyEngine; it stays null if
     * RtcEngine.create throws.
     */
    private RtcEngine engine = null;
    /**
     * Built in initEngine right after the engine is created, but not active until
     * listenMediaMetadata(true) registers it with the engine.
     */
    private IMetadataObserver metadataObserver = null;
    /**
     * Bytes offered to the engine on each metadata send, and their length is the reported maximum
     * size; it starts empty, so the reported size is 0 until updateMetadata supplies data.
     */
    private byte[] metadata = new byte[0];
    /**
     * Reused by every probe start: setLastMileProbeTest overwrites all four of its fields before
     * each start, so no values carry over from an earlier call.
     */
    private LastmileProbeConfig config = new LastmileProbeConfig();

    public RtcEngine getEngine() {
        return engine;
    }

    /**
     * A canvas with a null view detaches the local renderer for this stream id; the fixed mode 1
     * is passed only because the VideoCanvas constructor needs one.
     */
    public void clearLocalVideoView(int target) {
        Log.i(TAG, "clearLocalVideoView stream id: " + target);
        engine.setupLocalVideo(new VideoCanvas(
                null,
                1,
                target));
    }

    /**
     * Same as clearLocalVideoView but for a remote stream: the null view unbinds the remote
     * renderer for target.
     */
    public void clearRemoteVideoView(int target) {
        Log.i(TAG, "clearRemoteVideoView stream id: " + target);
        engine.setupRemoteVideo(new VideoCanvas(
                null,
                1,
                target));
    }

    /**
     * Returns the engine's result unchanged, which the caller then uses as the id for
     * sendDataStreamData.
     */
    public int createDataStream(boolean reliable, boolean ordered) {
        Log.i(TAG, "createDataStream reliable: " + reliable + " ordered: " + ordered);
        return engine.createDataStream(reliable, ordered);
    }

    /**
     * RtcEngine.destroy is static and tears down the SDK engine; engine is nulled afterwards, so
     * any later call on this object except initEngine throws a NullPointerException.
     */
    public void destroyEngine() {
        Log.i("TEST", "Java RtcInterfaceImpl destroyEngine " );
        RtcEngine.destroy();
        engine = null;
    }

    public void disableAudio() {
        Log.i(TAG, "disableAudio");
        engine.disableAudio();
    }

    public void disableBeautyEffect() {
        Log.i(TAG, "disableBeautyEffect");
        engine.setBeautyEffectOptions(false, null);
    }

    /**
     * Uses enableLocalAudio(false), which stops local capture, unlike disableAudio, which turns
     * off the whole audio module; the SDK result code is returned to the caller.
     */
    public int disableLocalAudio() {
        Log.i(TAG, "disableLocalAudio");
        return engine.enableLocalAudio(false);
    }

    public int disableLocalVideo() {
        Log.i(TAG, "disableLocalVideo");
        return engine.enableLocalVideo(false);
    }

    public void disableVideo() {
        Log.i(TAG, "disableVideo");
        engine.disableVideo();
    }

    public void enableAudio() {
        Log.i(TAG, "enableAudio");
        engine.enableAudio();
    }

    /**
     * The interval, smoothing factor and VAD flag are handed to the engine unchanged; reports then
     * come back through onAudioVolumeIndication and reach the native side as VolumeInfo arrays.
     */
    public void enableAudioVolumeIndication(int interval, int smooth, boolean report_vad) {
        Log.i(TAG, "enableAudioVolumeIndication interval: " + interval + " smooth: " + smooth + " report_vad: " + report_vad);
        engine.enableAudioVolumeIndication(interval, smooth, report_vad);
    }

    /**
     * Packs the four values into a BeautyOptions in the order contrast, light, smooth, redness and
     * turns the effect on; disableBeautyEffect turns it off by passing false with null options.
     */
    public void enableBeautyEffect(int contrast, float light, float smooth, float redness) {
        Log.i(TAG, "enableBeautyEffect contrast: " + contrast + " light: " + light + " smooth: " + smooth + " redness: " + redness);
        BeautyOptions beautyOptions = new BeautyOptions(contrast, light, smooth, redness);
        engine.setBeautyEffectOptions(true, beautyOptions);
    }

    public void enableDeepLearningDenoise(boolean enable) {
        Log.i(TAG, "enableDeepLearningDenoise enable: " + enable);
        engine.enableDeepLearningDenoise(enable);
    }

    public void enableDualStreamMode(boolean enable) {
        Log.i(TAG, "enableDualStreamMode enable: " + enable);
        engine.enableDualStreamMode(enable);
    }

    public int enableLocalAudio() {
        Log.i(TAG, "enableLocalAudio");
        return engine.enableLocalAudio(true);
    }

    public int enableLocalVideo() {
        Log.i(TAG, "enableLocalVideo");
        return engine.enableLocalVideo(true);
    }

    public void enableVideo() {
        Log.i(TAG, "enableVideo");
        engine.enableVideo();
    }

    public String getCallId() {
        return engine.getCallId();
    }

    /**
     * Builds the engine config from the app id, log file settings and the context held in
     * ValoranEngine.sContext, attaches the forwarding event handler, creates the engine and then
     * builds the metadata observer. Any exception is logged and reported as false; if create
     * throws, engine keeps its earlier value and no observer is built.
     */
    boolean initEngine(String appId, String logPath, int logSize, int logLevel) {
        Log.i(TAG, "InitEngine " + appId);
        try {
            // This local RtcEngineConfig shadows the config field, which holds the last-mile probe
            // settings.
            RtcEngineConfig config = new RtcEngineConfig();
            config.mAppId = appId;
            config.mContext = ValoranEngine.sContext;
            config.mLogConfig.filePath = logPath;
            config.mLogConfig.fileSize = logSize;
            config.mLogConfig.level = logLevel;
            // Every override calls super first and then passes the event to the matching native
            // method, often dropping or flattening arguments.
            config.mEventHandler = new IRtcEngineEventHandler() {
                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    super.onAudioVolumeIndication(speakers, totalVolume);
                    // Copies each speaker into a new VolumeInfo, keeping the SDK order; an empty
                    // speakers array yields an empty infos array that is still forwarded.
                    VolumeInfo[] infos = new VolumeInfo[speakers.length];
                    for (int i = 0; i < speakers.length; ++i) {
                        infos[i] = new VolumeInfo();
                        infos[i].target = speakers[i].uid;
                        infos[i].volume = speakers[i].volume;
                        infos[i].vad = speakers[i].vad;
                    }
                    RtcInterfaceImpl.this.onVolumeIndication(infos);
                }

                @Override
                public void onConnectionLost() {
                    super.onConnectionLost();
                    Log.i(TAG, "onConnectionLost");
                    RtcInterfaceImpl.this.onConnectionLost();
                }

                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    super.onConnectionStateChanged(state, reason);
                    Log.i(TAG, "onConnectionStateChanged state: " + state + " reason: " + reason);
                    RtcInterfaceImpl.this.onConnectionStateChanged(state, reason);
                }

                @Override
                public void onError(int err) {
                    super.onError(err);
                    Log.i(TAG, "onError " + err);
                    RtcInterfaceImpl.this.onError(err);
                }

                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                    Log.i(TAG, "onJoinChannelSuccess channel: " + channel + " stream id: " + uid + " elapsed: " + elapsed);
                    RtcInterfaceImpl.this.onJoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onLastmileProbeResult(LastmileProbeResult result) {
                    super.onLastmileProbeResult(result);
                    // Flattens the probe result into eight ints: state and rtt first, then loss
                    // rate, jitter and available bandwidth for the uplink, then the same three for
                    // the downlink.
                    RtcInterfaceImpl.this.onLastMileProbeResult(
                            result.state,
                            result.rtt,
                            result.uplinkReport.packetLossRate,
                            result.uplinkReport.jitter,
                            result.uplinkReport.availableBandwidth,
                            result.downlinkReport.packetLossRate,
                            result.downlinkReport.jitter,
                            result.downlinkReport.availableBandwidth);
                }

                @Override
                public void onLastmileQuality(int quality) {
                    super.onLastmileQuality(quality);
                    RtcInterfaceImpl.this.onLastMileQuality(quality);
                }

                @Override
                public void onLocalVideoStats(LocalVideoStats localVideoStats) {
                    super.onLocalVideoStats(localVideoStats);
                    // Only frame size, sent frame rate and encoded bitrate are forwarded; the
                    // other fields of LocalVideoStats are dropped.
                    RtcInterfaceImpl.this.onLocalVideoStats(
                            localVideoStats.encodedFrameWidth,
                            localVideoStats.encodedFrameHeight,
                            localVideoStats.sentFrameRate,
                            localVideoStats.encodedBitrate);
                }

                @Override
                public void onNetworkApMessage(int value, int netQuality, int qosTrend, int apMsgType, String apMsgInfo) {
                    super.onNetworkApMessage(value, netQuality, qosTrend, apMsgType, apMsgInfo);
                    Log.i(TAG, "onNetworkApMessage value: " + value + " qosTrend: " + qosTrend);
                    RtcInterfaceImpl.this.onNetworkApMessage(value, netQuality, qosTrend, apMsgType, apMsgInfo);
                }

                @Override
                public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                    super.onNetworkQuality(uid, txQuality, rxQuality);
                    RtcInterfaceImpl.this.onNetworkQuality(uid, txQuality, rxQuality);
                }

                @Override
                public void onNetworkTypeChanged(int type) {
                    super.onNetworkTypeChanged(type);
                    Log.i(TAG, "onNetworkTypeChanged type: " + type);
                    RtcInterfaceImpl.this.onNetworkTypeChanged(type);
                }

                @Override
                public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
                    super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
                    Log.i(TAG, "onRemoteAudioStateChanged stream id: " + uid + " state: " + state + " reason: " + reason);
                    // The elapsed argument is logged by the SDK callback but not forwarded; the
                    // native method takes uid, state and reason only.
                    RtcInterfaceImpl.this.onRemoteAudioStateChanged(uid, state, reason);
                }

                @Override
                public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                    super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
                    Log.i(TAG, "onRemoteVideoStateChanged stream id: " + uid + " state: " + state + " reason: " + reason);
                    RtcInterfaceImpl.this.onRemoteVideoStateChanged(uid, state, reason);
                }

                @Override
                public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
                    super.onRemoteVideoStats(remoteVideoStats);
                    // Six of the RemoteVideoStats fields are forwarded, with
                    // rendererOutputFrameRate passed as frameRate and rxStreamType as streamType.
                    RtcInterfaceImpl.this.onRemoteVideoStats(
                            remoteVideoStats.uid,
                            remoteVideoStats.width,
                            remoteVideoStats.height,
                            remoteVideoStats.rendererOutputFrameRate,
                            remoteVideoStats.receivedBitrate,
                            remoteVideoStats.rxStreamType);
                }

                @Override
                public void onRtcStats(RtcStats rtcStats) {
                    super.onRtcStats(rtcStats);
                    RtcInterfaceImpl.this.onRtcStats(
                            rtcStats.lastmileDelay,
                            rtcStats.txPacketLossRate,
                            rtcStats.rxPacketLossRate);
                }

                @Override
                public void onStreamMessage(int uid, int streamId, byte[] data) {
                    super.onStreamMessage(uid, streamId, data);
                    // The SDK's onStreamMessage is forwarded as onDataStreamData, pairing it with
                    // createDataStream and sendDataStreamData.
                    RtcInterfaceImpl.this.onDataStreamData(uid, streamId, data);
                }

                @Override
                public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
                    super.onStreamMessageError(uid, streamId, error, missed, cached);
                    RtcInterfaceImpl.this.onDataStreamError(uid, streamId, error, missed, cached);
                }

                @Override
                public void onTokenPrivilegeWillExpire(String token) {
                    super.onTokenPrivilegeWillExpire(token);
                    Log.i(TAG, "onTokenPrivilegeWillExpire");
                    // The expiring token string is dropped; the native side is only asked for a
                    // new one, which it can then pass back through renewToken.
                    RtcInterfaceImpl.this.requestNewToken();
                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    super.onUserJoined(uid, elapsed);
                    Log.i(TAG, "onUserJoined stream id: " + uid + " elapsed: " + elapsed);
                    // Elapsed is logged but not forwarded; the native side receives only the uid.
                    RtcInterfaceImpl.this.onUserJoined(uid);
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    super.onUserOffline(uid, reason);
                    Log.i(TAG, "onUserOffline stream id: " + uid + " reason: " + reason);
                    // The offline reason is logged but not forwarded, so the native side cannot
                    // tell why the user left.
                    RtcInterfaceImpl.this.onUserOffline(uid);
                }

                @Override
                public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
                    super.onVideoSizeChanged(uid, width, height, rotation);
                    Log.i(TAG, "onVideoSizeChanged stream id: " + uid + " width: " + width + " height: " + height + " rotation: " + rotation);
                    RtcInterfaceImpl.this.onVideoSizeChanged(uid, width, height, rotation);
                }

                @Override
                public void onWarning(int warn) {
                    super.onWarning(warn);
                    Log.i(TAG, "onWarning " + warn);
                    RtcInterfaceImpl.this.onWarning(warn);
                }
            };
            // The handler is attached before create, so events raised while the engine starts up
            // are forwarded too.
            engine = RtcEngine.create(config);
            // Reads the metadata field on every callback rather than capturing it, so each
            // updateMetadata call takes effect on the next send.
            metadataObserver = new IMetadataObserver() {
                @Override
                public int getMaxMetadataSize() {
                    // Reports the length of the current buffer, or 0 if updateMetadata stored
                    // null; for example a 16-byte array gives 16.
                    return metadata == null ? 0 : metadata.length;
                }

                @Override
                public void onMetadataReceived(byte[] buffer, int uid, long timeStampMs) {
                    // Incoming metadata is forwarded with the uid first and the buffer second, the
                    // reverse of the SDK callback's order.
                    onRecvMetadata(uid, buffer);
                }

                @Override
                public byte[] onReadyToSendMetadata(long timeStampMs) {
                    // Returns the same array on every send, so the same bytes go out repeatedly
                    // until updateMetadata replaces them.
                    return metadata;
                }
            };
            return true;
        } catch (Exception e) {
            Log.e(TAG, "RtcInterfaceImpl initEngine ", e);
            return false;
        }
    }

    /**
     * Reorders the arguments into the SDK order token, channel, optional info, uid, and passes
     * option as the optional info string; the result is the SDK's return code.
     */
    public int joinChannel(String channelId, int streamId, String token, String option) {
        Log.i(TAG, "joinChannel channel: " + channelId + " stream id: " + streamId + " option: " + option);
        return engine.joinChannel(token, channelId, option, streamId);
    }

    public void leaveChannel() {
        Log.i(TAG, "leaveChannel");
        engine.leaveChannel();
    }

    /**
     * Registers the observer built in initEngine with type 0, or passes null to stop listening; if
     * initEngine failed after create, the observer is still null and true registers nothing.
     */
    public void listenMediaMetadata(boolean listen) {
        Log.i(TAG, "listenMediaMetadata listen: " + listen);
        engine.registerMediaMetadataObserver(listen ? metadataObserver : null,
                0);
    }

    public void muteAllRemoteVideo() {
        Log.i(TAG, "muteAllRemoteVideo");
        engine.muteAllRemoteVideoStreams(true);
    }

    /**
     * Stops publishing the local audio stream without stopping capture, unlike disableLocalAudio.
     */
    public int muteLocalAudio() {
        Log.i(TAG, "muteLocalAudio");
        return engine.muteLocalAudioStream(true);
    }

    public int muteLocalVideo() {
        Log.i(TAG, "muteLocalVideo");
        return engine.muteLocalVideoStream(true);
    }

    public int muteRemoteAudio(int target) {
        Log.i(TAG, "muteRemoteAudio stream id: " + target);
        return engine.muteRemoteAudioStream(target, true);
    }

    public int muteRemoteVideo(int target) {
        Log.i(TAG, "muteRemoteVideo stream id: " + target);
        return engine.muteRemoteVideoStream(target, true);
    }

    /**
     * Plays the effect with fixed loop count, pitch, pan, gain and publish arguments, so callers
     * can choose only the id and file path; preloadEffect with the same id loads the file ahead of
     * time.
     */
    public void playEffect(int id, String path) {
        Log.i(TAG, "playEffect id: " + id + " path: " + path);
        engine.getAudioEffectManager().playEffect(id,
                path,
                0,
                1.0,
                0,
                100.0,
                false);
    }

    public void preloadEffect(int id, String path) {
        Log.i(TAG, "preloadEffect id: " + id + " path: " + path);
        engine.getAudioEffectManager().preloadEffect(id, path);
    }

    /**
     * The view is typed Object so that native code can pass it in; anything that is not an android
     * View throws ClassCastException at the cast.
     */
    public void renderLocalVideoView(int target, Object view, int mode) {
        Log.i(TAG, "renderLocalVideoView stream id: " + target + " mode: " + mode);
        engine.setupLocalVideo(new VideoCanvas(
                (View) view,
                mode,
                target));
    }

    /**
     * Binds a remote stream to a view with the caller's render mode; clearRemoteVideoView undoes
     * it by passing a null view.
     */
    public void renderRemoteVideoView(int target, Object view, int mode) {
        Log.i(TAG, "renderRemoteVideoView stream id: " + target + " mode: " + mode);
        engine.setupRemoteVideo(new VideoCanvas(
                (View) view,
                mode,
                target));
    }

    public void renewToken(String token) {
        Log.i(TAG, "renewToken");
        engine.renewToken(token);
    }

    /**
     * data must be non-null, because its length is logged before sending; id should come from
     * createDataStream.
     */
    public void sendDataStreamData(int id, byte[] data) {
        Log.i(TAG, "sendDataStreamData id: " + id + " size: " + data.length);
        engine.sendStreamMessage(id, data);
    }

    public void setAudioProfile(int profile, int scenario) {
        Log.i(TAG, "setAudioProfile profile: " + profile + " scenario: " + scenario);
        engine.setAudioProfile(profile, scenario);
    }

    public void setChannelProfile(int profile) {
        Log.i(TAG, "setChannelProfile profile: " + profile);
        engine.setChannelProfile(profile);
    }

    public void setClientRole(int role) {
        Log.i(TAG, "setClientRole role: " + role);
        engine.setClientRole(role);
    }

    /**
     * Maps mode 1 to 6 onto SDK encryption modes, for example 3 to AES_256_XTS. Any other value
     * leaves encryptionMode at the EncryptionConfig default. The key is not written to the log.
     */
    public void setEncryption(boolean enable, int mode, String key) {
        Log.i(TAG, "setEncryption enable: " + enable + " key: ");
        EncryptionConfig config = new EncryptionConfig();
        switch (mode) {
            case 1:
                config.encryptionMode = EncryptionConfig.EncryptionMode.AES_128_XTS;
                break;
            case 2:
                config.encryptionMode = EncryptionConfig.EncryptionMode.AES_128_ECB;
                break;
            case 3:
                config.encryptionMode = EncryptionConfig.EncryptionMode.AES_256_XTS;
                break;
            case 4:
                config.encryptionMode = EncryptionConfig.EncryptionMode.SM4_128_ECB;
                break;
            case 5:
                config.encryptionMode = EncryptionConfig.EncryptionMode.AES_128_GCM;
                break;
            case 6:
                config.encryptionMode = EncryptionConfig.EncryptionMode.AES_256_GCM;
                break;
        }
        // The key is stored and handed to the engine even when enable is false.
        config.encryptionKey = key;
        engine.enableEncryption(enable, config);
        Log.i(TAG, "setEncryption over ");
    }

    /**
     * With on true, all four probe settings are written into the shared config and a probe starts;
     * with on false, the probe and bitrate arguments are ignored and the probe is stopped. Results
     * return through onLastMileProbeResult and onLastMileQuality.
     */
    public void setLastMileProbeTest(boolean on, boolean probeUp, boolean probeDown,
                                     int expectedUpBitrate, int expectedDownBitrate) {
        Log.i(TAG, "setLastMileProbeTest on: " + on +
                " expectedUpBitrate: " + expectedUpBitrate +
                " expectedDownBitrate: " + expectedDownBitrate);
        if (on) {
            config.probeUplink = probeUp;
            config.probeDownlink = probeDown;
            config.expectedUplinkBitrate = expectedUpBitrate;
            config.expectedDownlinkBitrate = expectedDownBitrate;
            engine.startLastmileProbeTest(config);
        } else {
            engine.stopLastmileProbeTest();
        }
    }

    public void setLocalVideoEncoderConfiguration(int width, int height, int fps, int bitrateType, int orientationMode) {
        Log.i(TAG, "setLocalVideoEncoderConfiguration width: " + width +
                " height: " + height +
                " fps: " + fps +
                " bitrateType: " + bitrateType +
                " orientationMode: " + orientationMode);
        // Rounds fps up to the nearest supported SDK rate: for example 12 becomes 15, 20 becomes
        // 24, while 0 or a negative value becomes 1 and anything above 24 is capped at 30.
        VideoEncoderConfiguration.FRAME_RATE frame_rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        if (fps <= 1) {
            frame_rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_1;
        } else if (fps <= 7) {
            frame_rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7;
        } else if (fps <= 10) {
            frame_rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10;
        } else if (fps <= 15) {
            frame_rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        } else if (fps <= 24) {
            frame_rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
        } else {
            frame_rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
        }
        // Orientation 1 fixes landscape, 2 fixes portrait, and any other value keeps the adaptive
        // default.
        VideoEncoderConfiguration.ORIENTATION_MODE orientation = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
        if (orientationMode == 1) {
            orientation = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE;
        } else if (orientationMode == 2) {
            orientation = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
        }
        // bitrateType is passed through as the bitrate argument without any mapping.
        engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(width, height),
                frame_rate,
                bitrateType,
                orientation));
    }

    public void setParameters(String parameters) {
        Log.i(TAG, "setParameters " + parameters);
        engine.setParameters(parameters);
    }

    /**
     * Chooses which stream layer to receive from target; this matters only when the sender has
     * enabled dual-stream mode.
     */
    public void setRemoteVideoType(int target, int type) {
        Log.i(TAG, "setRemoteVideoType stream id: " + target + " type: " + type);
        engine.setRemoteVideoStreamType(target, type);
    }

    public int startPreview() {
        Log.i(TAG, "startPreview");
        return engine.startPreview();
    }

    public int stopPreview() {
        Log.i(TAG, "stopPreview");
        return engine.stopPreview();
    }

    public void switchCamera() {
        Log.i(TAG, "switchCamera");
        engine.switchCamera();
    }

    public void unmuteAllRemoteVideo() {
        Log.i(TAG, "unmuteAllRemoteVideo");
        engine.muteAllRemoteVideoStreams(false);
    }

    public int unmuteLocalAudio() {
        Log.i(TAG, "unmuteLocalAudio");
        return engine.muteLocalAudioStream(false);
    }

    public int unmuteLocalVideo() {
        Log.i(TAG, "unmuteLocalVideo");
        return engine.muteLocalVideoStream(false);
    }

    public int unmuteRemoteAudio(int target) {
        Log.i(TAG, "unmuteRemoteAudio stream id: " + target);
        return engine.muteRemoteAudioStream(target, false);
    }

    public int unmuteRemoteVideo(int target) {
        Log.i(TAG, "unmuteRemoteVideo stream id: " + target);
        return engine.muteRemoteVideoStream(target, false);
    }

    /**
     * Stores the caller's array by reference without copying it, so changing that array afterwards
     * changes the bytes sent next.
     */
    public void updateMetadata(byte[] data) {
        metadata = data;
    }

    /**
     * Each native method below receives the events from the handler in initEngine and is
     * implemented outside Java through JNI.
     */
    private native void onConnectionLost();

    private native void onConnectionStateChanged(int state, int reason);

    private native void onDataStreamData(int uid, int streamId, byte[] data);

    private native void onDataStreamError(int uid, int streamId, int error, int missed, int cached);

    private native void onError(int err);

    private native void onJoinChannelSuccess(String channel, int uid, int elapsed);

    private native void onLastMileProbeResult(int state, int rtt,
                                              int uplinkPacketLossRate,
                                              int uplinkJitter,
                                              int uplinkAvailableBandwidth,
                                              int downlinkPacketLossRate,
                                              int downlinkJitter,
                                              int downlinkAvailableBandwidth);

    private native void onLastMileQuality(int quality);

    private native void onLocalVideoStats(int encodedFrameWidth, int encodedFrameHeight, int sentFrameRate, int encodedBitrate);

    private native void onNetworkApMessage(int value, int netQuality, int qosTrend, int apMsgType, String apMsgInfo);

    private native void onNetworkQuality(int uid, int txQuality, int rxQuality);

    private native void onNetworkTypeChanged(int type);

    private native void onRecvMetadata(int uid, byte[] buffer);

    private native void onRemoteAudioStateChanged(int uid, int state, int reason);

    private native void onRemoteVideoStateChanged(int uid, int state, int reason);

    private native void onRemoteVideoStats(int uid, int width, int height, int frameRate, int bitrate, int streamType);

    private native void onRtcStats(int lastmileDelay, int txPacketLossRate, int rxPacketLossRate);

    private native void onUserJoined(int uid);

    private native void onUserOffline(int uid);

    private native void onVideoSizeChanged(int uid, int width, int height, int rotation);

    /**
     * Receives the array built in onAudioVolumeIndication, one VolumeInfo per reported speaker.
     */
    private native void onVolumeIndication(VolumeInfo[] infos);

    private native void onWarning(int warn);

    /**
     * Called when the engine warns that the token will soon expire; it takes no arguments because
     * the old token is not passed on.
     */
    private native void requestNewToken();
}
