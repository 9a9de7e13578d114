// Stand-in for the native meeting core libvaloran (not in the tree): a Robolectric shadow of the
// RTM bridge's native callbacks, handing each to the bridge's ValoranCore.
package com.evdedex.standin;

import com.evdedex.valoran.internal.RtmInterfaceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = RtmInterfaceImpl.class, isInAndroidSdk = false)
public class ShadowRtmInterfaceImpl {
    @RealObject
    private RtmInterfaceImpl realBridge;

    private ValoranCore core() {
        return ValoranCore.of(realBridge);
    }

    @Implementation
    protected void onLoginResult(boolean isSuccess, int errorCode, String errorReason) {
        ValoranCore c = core();
        if (c != null) c.rtmLoginResult(isSuccess, errorCode, errorReason);
    }

    @Implementation
    protected void onSendPeerMessageResult(long callId, boolean isSuccess, int errorCode, String errorReason) {
        ValoranCore c = core();
        if (c != null) c.rtmSendPeerMessageResult(callId, isSuccess, errorCode, errorReason);
    }

    @Implementation
    protected void onPeerMessage(String peerId, String message) {
        ValoranCore c = core();
        if (c != null) c.rtmPeerMessage(peerId, message);
    }

    @Implementation
    protected void onPeerMessageBytes(String peerId, byte[] message) {
        ValoranCore c = core();
        // The bytes are decoded with the platform default charset and then handled exactly like a
        // text peer message.
        if (c != null) c.rtmPeerMessage(peerId, new String(message));
    }

    @Implementation
    protected void onJoinChannelResult(String channel, boolean isSuccess, int errorCode, String errorReason) {
        ValoranCore c = core();
        // Only the channel and the success flag reach the core; errorCode and errorReason are
        // dropped.
        if (c != null) c.rtmJoinChannelResult(channel, isSuccess);
    }

    @Implementation
    protected void onChannelMemberJoined(String userId) {
        ValoranCore c = core();
        if (c != null) c.rtmMemberJoined(userId);
    }

    @Implementation
    protected void onChannelMemberLeft(String userId) {
        ValoranCore c = core();
        if (c != null) c.rtmMemberLeft(userId);
    }

    @Implementation
    protected void onChannelMessageBytes(String peerId, byte[] message) {
        ValoranCore c = core();
        if (c != null) c.rtmChannelMessage(peerId, new String(message));
    }

    @Implementation
    protected void onChannelMessage(String peerId, String message) {
        ValoranCore c = core();
        if (c != null) c.rtmChannelMessage(peerId, message);
    }

    @Implementation
    protected void onConnectionStateChanged(int state, int reason) {
        ValoranCore c = core();
        if (c != null) c.rtmConnectionStateChanged(state, reason);
    }

    @Implementation
    protected void requestNewToken() {
        ValoranCore c = core();
        if (c != null) c.rtmRequestNewToken();
    }
}
