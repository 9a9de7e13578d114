/*
 * Bridges an Agora RTM client to native code: each public operation calls the SDK, and each
 * outcome comes back through a `native` method. `initClient` must succeed first, because every
 * other operation except `setParameters` dereferences `client` without checking it. The two
 * listeners forward incoming text messages, member joins and leaves, connection changes and token
 * expiry straight to native code. Login, channel-join and peer-send results are posted to the main
 * looper before their native callback runs. The object holds at most one channel at a time, plus a
 * counter that numbers outgoing peer messages.
 */
package com.evdedex.valoran.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evdedex.valoran.ValoranEngine;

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

import java.util.List;
import java.util.Map;

public class RtmInterfaceImpl {
    private static String TAG = "[VALORAN][RTM-IMPL]";
    private RtmClient client = null;
    /**
     * Incremented before each peer send, so ids start at 1 and each send in this object's lifetime
     * gets a distinct value.
     */
    private long msgSeq = 0;
    /**
     * Set by `joinChannel` and cleared by `leaveChannel`.
     */
    private RtmChannel channel = null;
    /**
     * Bound to the main looper, so posted result callbacks reach native code on the main thread
     * rather than the SDK's callback thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only text messages, connection-state changes and token expiry reach native code; image,
     * file, media-progress and presence events are dropped.
     */
    private RtmClientListener rtmClientListener = new RtmClientListener() {
        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String s) {
            String text = rtmMessage.getText();
            // Null or empty text is not forwarded.
            if (text != null && !text.isEmpty()) {
                // The text is re-encoded with the platform default charset, and native code gets
                // the bytes through `onPeerMessageBytes`. The string variant `onPeerMessage` is
                // not called anywhere here.
                byte[] bytes = text.getBytes();
                onPeerMessageBytes(s, bytes);
            }
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }

        @Override
        public void onConnectionStateChanged(int i, int i1) {
            // Forwarded directly on whatever thread the SDK uses for this listener, without going
            // through `handler`.
            RtmInterfaceImpl.this.onConnectionStateChanged(i, i1);
        }

        @Override
        public void onTokenExpired() {
            // Native code is asked for a new token, which can then be handed to the client through
            // `renewToken`.
            RtmInterfaceImpl.this.requestNewToken();
        }
    };

    /**
     * These are implemented in the native library; the `onSendPeerMessageResult` `callId` is the
     * value that `sendMessageToPeer` returned.
     */
    native void onLoginResult(boolean isSuccess, int errorCode, String errorReason);
    native void onSendPeerMessageResult(long callId, boolean isSuccess, int errorCode, String errorReason);
    native void onPeerMessage(String peerId, String message);
    native void onPeerMessageBytes(String peerId, byte[] message);

    native void onJoinChannelResult(String channel, boolean isSuccess, int errorCode, String errorReason);
    native void onChannelMemberJoined(String userId);
    native void onChannelMemberLeft(String userId);
    native void onChannelMessageBytes(String peerId, byte[] message);
    native void onChannelMessage(String peerId, String message);


    /**
     * Mirrors the client listener for channel events, passing only the sender's or member's user
     * id to native code.
     */
    private RtmChannelListener channelListener = new RtmChannelListener(){
        @Override
        public void onMemberCountUpdated(int i) {

        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            String text = rtmMessage.getText();
            // As with peer messages, empty text is skipped and the bytes use the default charset.
            if (text != null && !text.isEmpty()) {
                byte[] bytes = text.getBytes();
                onChannelMessageBytes(rtmChannelMember.getUserId(), bytes);
            }
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {
            onChannelMemberJoined(rtmChannelMember.getUserId());
        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
            onChannelMemberLeft(rtmChannelMember.getUserId());
        }
    };

    native void onConnectionStateChanged(int i, int i1);
    native void requestNewToken();

    /**
     * Needs a client from `initClient`; each value is passed to the SDK unchanged.
     */
    public void configLog(String logFilePath, int logFileSize, int logFilter) {
        client.setLogFileSize(logFileSize);
        client.setLogFile(logFilePath);
        client.setLogFilter(logFilter);
    }

    /**
     * Afterwards `client` is null, so any call other than `setParameters` throws a
     * NullPointerException until `initClient` runs again.
     */
    public void destroyClient() {
        Log.i("TEST", "Java RtmInterfaceImpl destroyClient ");
        client.release();
        client = null;
    }

    public RtmClient getClient() {
        return client;
    }

    /**
     * Needs `ValoranEngine.sContext` to be set. If `createInstance` throws, the method returns
     * false and `client` keeps its previous value.
     */
    boolean initClient(String appId) {
        Log.i(TAG, "RtmInterfaceImpl initClient ");
        try {
            client = RtmClient.createInstance(ValoranEngine.sContext, appId, rtmClientListener);
        } catch (Exception e) {
            Log.e(TAG, "RtmInterfaceImpl initClient ", e);
            return false;
        }
        return true;
    }

    public void joinChannel(final String channelName) {
        // A channel still held is left first, so only one channel is joined at a time.
        leaveChannel();
        // The new channel is stored before the join completes, so a later `leaveChannel` releases
        // it even if the join is still pending.
        channel = client.createChannel(channelName, channelListener);
        channel.join(new ResultCallback<Void>() {
            @Override
            public void onFailure(final ErrorInfo errorInfo) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK's error code and description are passed through unchanged.
                        onJoinChannelResult(channelName, false, errorInfo.getErrorCode(), errorInfo.getErrorDescription());
                    }
                });

            }

            @Override
            public void onSuccess(Void aVoid) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is reported with code 0 and an empty reason, the same convention
                        // the login and send results use.
                        onJoinChannelResult(channelName, true, 0, "");
                    }
                });
            }
        });
    }

    /**
     * Does nothing when no channel is held, and can therefore be called repeatedly.
     */
    public void leaveChannel() {
        if (channel != null) {
            channel.release();
            channel = null;
        }
    }

    public void login(String userId, String token) {
        // The SDK takes the token before the user id, the reverse of this method's parameter
        // order.
        client.login(token, userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoginResult(true, 0, "");
                    }
                });
            }

            @Override
            public void onFailure(final ErrorInfo errorInfo) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoginResult(false, errorInfo.getErrorCode(), errorInfo.getErrorDescription());
                    }
                });
            }
        });
    }

    public void logout() {
        // The outcome is ignored, so native code gets no notification when logout finishes.
        client.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    public void renewToken(String token) {
        // Success or failure of the renewal is not reported back.
        client.renewToken(token, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                
            }
        });
    }

    public long sendMessageBytesToPeer(String userId, byte[] message) {
        // The bytes are decoded with the default charset; sequences invalid in that charset are
        // replaced, so only valid text survives the trip to the peer unchanged.
        String s = new String(message);
        return sendMessageToPeer(userId, s);
    }

    /**
     * Returns at once with the id for this send; the outcome arrives later. For example, the third
     * send returns 3, and its `onSendPeerMessageResult` later carries `callId` 3.
     */
    public long sendMessageToPeer(String userId, String message) {
        final RtmMessage rtmMessage = client.createMessage(message);
        // The sequence number identifies this send in the result callback
        final long currentSeq = ++msgSeq;
        // Default options are used for every send.
        SendMessageOptions option = new SendMessageOptions();
        client.sendMessageToPeer(userId, rtmMessage, option, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSendPeerMessageResult(currentSeq, true, 0, "");
                    }
                });
            }

            @Override
            public void onFailure(final ErrorInfo errorInfo) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSendPeerMessageResult(currentSeq, false, errorInfo.getErrorCode(), errorInfo.getErrorDescription());
                    }
                });
            }
        });

        return currentSeq;
    }

    public void setParameters(String params) {
        // The only operation that tolerates a missing client: before `initClient`, or after
        // `destroyClient`, the parameters are silently dropped.
        if (client != null) {
            client.setParameters(params);
        }
    }
}
