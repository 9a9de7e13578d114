// Stand-in for the native meeting core libvaloran (not in the tree): a Robolectric shadow of the
// RTC bridge's native callbacks, handing each to the bridge's ValoranCore.
package com.evdedex.standin;

import com.evdedex.valoran.internal.RtcInterfaceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = RtcInterfaceImpl.class, isInAndroidSdk = false)
public class ShadowRtcInterfaceImpl {
    @RealObject
    private RtcInterfaceImpl realBridge;

    private ValoranCore core() {
        return ValoranCore.of(realBridge);
    }

    @Implementation
    protected void onConnectionLost() {
        ValoranCore c = core();
        if (c != null) c.rtcConnectionLost();
    }

    @Implementation
    protected void onConnectionStateChanged(int state, int reason) {
        ValoranCore c = core();
        if (c != null) c.rtcConnectionStateChanged(state, reason);
    }

    @Implementation
    protected void onDataStreamData(int uid, int streamId, byte[] data) {
        ValoranCore c = core();
        // Only the call is counted here: uid, stream id and data are dropped. The same holds for
        // onDataStreamError, onNetworkApMessage, onNetworkTypeChanged, onRecvMetadata and
        // onRemoteVideoStateChanged, which reach no rtc* handler of the core.
        if (c != null) c.count("rtc.onDataStreamData");
    }

    @Implementation
    protected void onDataStreamError(int uid, int streamId, int error, int missed, int cached) {
        ValoranCore c = core();
        if (c != null) c.count("rtc.onDataStreamError");
    }

    @Implementation
    protected void onError(int err) {
        ValoranCore c = core();
        if (c != null) c.rtcError(err);
    }

    @Implementation
    protected void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        ValoranCore c = core();
        if (c != null) c.rtcJoinChannelSuccess(channel, uid, elapsed);
    }

    @Implementation
    protected void onLastMileProbeResult(int state, int rtt, int uplinkPacketLossRate, int uplinkJitter,
                                         int uplinkAvailableBandwidth, int downlinkPacketLossRate,
                                         int downlinkJitter, int downlinkAvailableBandwidth) {
        ValoranCore c = core();
        if (c != null) c.rtcLastMileProbeResult(state, rtt, uplinkPacketLossRate, uplinkJitter, uplinkAvailableBandwidth,
                downlinkPacketLossRate, downlinkJitter, downlinkAvailableBandwidth);
    }

    @Implementation
    protected void onLastMileQuality(int quality) {
        ValoranCore c = core();
        if (c != null) c.rtcLastMileQuality(quality);
    }

    @Implementation
    protected void onLocalVideoStats(int encodedFrameWidth, int encodedFrameHeight, int sentFrameRate, int encodedBitrate) {
        ValoranCore c = core();
        if (c != null) c.rtcLocalVideoStats(encodedFrameWidth, encodedFrameHeight, sentFrameRate, encodedBitrate);
    }

    @Implementation
    protected void onNetworkApMessage(int value, int netQuality, int qosTrend, int apMsgType, String apMsgInfo) {
        ValoranCore c = core();
        if (c != null) c.count("rtc.onNetworkApMessage");
    }

    @Implementation
    protected void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        ValoranCore c = core();
        if (c != null) c.rtcNetworkQuality(uid, txQuality, rxQuality);
    }

    @Implementation
    protected void onNetworkTypeChanged(int type) {
        ValoranCore c = core();
        if (c != null) c.count("rtc.onNetworkTypeChanged");
    }

    @Implementation
    protected void onRecvMetadata(int uid, byte[] buffer) {
        ValoranCore c = core();
        if (c != null) c.count("rtc.onRecvMetadata");
    }

    @Implementation
    protected void onRemoteAudioStateChanged(int uid, int state, int reason) {
        // The remote user's audio state comes from the meeting server's user list.
        ValoranCore c = core();
        if (c != null) c.count("rtc.onRemoteAudioStateChanged");
    }

    @Implementation
    protected void onRemoteVideoStateChanged(int uid, int state, int reason) {
        ValoranCore c = core();
        if (c != null) c.count("rtc.onRemoteVideoStateChanged");
    }

    @Implementation
    protected void onRemoteVideoStats(int uid, int width, int height, int frameRate, int bitrate, int streamType) {
        ValoranCore c = core();
        if (c != null) c.rtcRemoteVideoStats(uid, width, height, frameRate, bitrate, streamType);
    }

    @Implementation
    protected void onRtcStats(int lastmileDelay, int txPacketLossRate, int rxPacketLossRate) {
        ValoranCore c = core();
        if (c != null) c.rtcStats(lastmileDelay, txPacketLossRate, rxPacketLossRate);
    }

    @Implementation
    protected void onUserJoined(int uid) {
        ValoranCore c = core();
        if (c != null) c.rtcUserJoined(uid);
    }

    @Implementation
    protected void onUserOffline(int uid) {
        ValoranCore c = core();
        if (c != null) c.rtcUserOffline(uid);
    }

    @Implementation
    protected void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        ValoranCore c = core();
        if (c != null) c.rtcVideoSizeChanged(uid, width, height, rotation);
    }

    @Implementation
    protected void onVolumeIndication(RtcInterfaceImpl.VolumeInfo[] infos) {
        ValoranCore c = core();
        if (c != null) c.rtcVolumeIndication(infos);
    }

    @Implementation
    protected void onWarning(int warn) {
        ValoranCore c = core();
        if (c != null) c.rtcWarning(warn);
    }

    @Implementation
    protected void requestNewToken() {
        ValoranCore c = core();
        if (c != null) c.rtcRequestNewToken();
    }
}
