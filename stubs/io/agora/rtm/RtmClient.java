// Stand-in for the io.agora.rtm SDK, which is not served here. Messages never leave the process:
// logged-in clients are kept in a registry by user id, so a peer message reaches the client
// logged in as that user, and channel messages reach the other members of the channel
// (RtmChannel). Results and events arrive on the main looper, as posted tasks.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {
    /** Connection states and reasons given to RtmClientListener.onConnectionStateChanged. */
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_ABORTED = 5;
    public static final int CONNECTION_CHANGE_REASON_LOGIN = 1;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    public static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;
    public static final int CONNECTION_CHANGE_REASON_REMOTE_LOGIN = 8;

    /** Error codes given to ResultCallback.onFailure. */
    public static final int ERR_INVALID_ARGUMENT = 2;
    public static final int ERR_PEER_UNREACHABLE = 3;
    public static final int ERR_ALREADY_DONE = 8;
    public static final int ERR_RELEASED = 101;
    public static final int ERR_NOT_LOGGED_IN = 102;

    private static final Map<String, RtmClient> loggedIn = new LinkedHashMap<>();

    private final String appId;
    private final RtmClientListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RtmChannel> channels = new ArrayList<>();
    private final List<String> parameters = new ArrayList<>();
    private String userId;
    private String token;
    private int state = CONNECTION_STATE_DISCONNECTED;
    private boolean released;
    private int logFileSize;
    private String logFile;
    private int logFilter;
    private int sentPeerMessageCount;

    private RtmClient(String appId, RtmClientListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    /**
     * The context argument is ignored in this stub, which only checks that an app id is given,
     * whereas the real SDK uses the context to set up its client.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("RtmClient.createInstance: an app id is required");
        return new RtmClient(appId, listener);
    }

    public static String getSdkVersion() {
        // Returns a fixed string in this stub, whereas the real SDK reports the version of the
        // library actually linked.
        return "stand-in 1.0";
    }

    /**
     * These log settings and setParameters only store their argument and always return 0 in this
     * stub, with nothing written or applied, whereas the real SDK applies them to its logging and
     * behaviour.
     */
    public int setLogFileSize(int sizeKb) {
        logFileSize = sizeKb;
        return 0;
    }

    public int setLogFile(String path) {
        logFile = path;
        return 0;
    }

    public int setLogFilter(int filter) {
        logFilter = filter;
        return 0;
    }

    public int setParameters(String params) {
        parameters.add(params);
        return 0;
    }

    /** A second client logging in with the same user id pushes the first one out. */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (released) {
            fail(callback, ERR_RELEASED, "client released");
            return;
        }
        if (userId == null || userId.trim().isEmpty()) {
            fail(callback, ERR_INVALID_ARGUMENT, "invalid user id");
            return;
        }
        if (this.userId != null) {
            fail(callback, ERR_ALREADY_DONE, "already logged in");
            return;
        }
        synchronized (RtmClient.class) {
            RtmClient previous = loggedIn.get(userId);
            if (previous != null) previous.pushedOut();
            loggedIn.put(userId, this);
        }
        this.userId = userId;
        this.token = token;
        setState(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGE_REASON_LOGIN);
        setState(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        succeed(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        leaveAll();
        synchronized (RtmClient.class) {
            if (loggedIn.get(userId) == this) loggedIn.remove(userId);
        }
        userId = null;
        setState(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
        succeed(callback);
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (token == null || token.isEmpty()) {
            fail(callback, ERR_INVALID_ARGUMENT, "invalid token");
            return;
        }
        this.token = token;
        succeed(callback);
    }

    public void release() {
        if (userId != null) logout(null);
        for (RtmChannel channel : new ArrayList<>(channels)) channel.release();
        released = true;
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (released || channelId == null || channelId.isEmpty()) return null;
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.add(channel);
        return channel;
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    /**
     * The options argument is ignored in this stub, and delivery never leaves the process: it
     * reaches only a client logged in here under peerId, whereas the real SDK sends through its
     * servers.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (peerId == null || message == null) {
            fail(callback, ERR_INVALID_ARGUMENT, "invalid peer or message");
            return;
        }
        RtmClient peer;
        synchronized (RtmClient.class) {
            peer = loggedIn.get(peerId);
        }
        if (peer == null) {
            fail(callback, ERR_PEER_UNREACHABLE, "peer " + peerId + " is offline");
            return;
        }
        sentPeerMessageCount++;
        final String text = message.getText();
        final String from = userId;
        peer.post(() -> {
            if (peer.listener != null && peerId.equals(peer.userId)) peer.listener.onMessageReceived(new RtmMessage(text), from);
        });
        succeed(callback);
    }

    // ---- stand-in: state for tests ----

    public String getUserId() {
        return userId;
    }

    public boolean isLoggedIn() {
        return userId != null;
    }

    public String getToken() {
        return token;
    }

    public int getConnectionState() {
        return state;
    }

    public int getSentPeerMessageCount() {
        return sentPeerMessageCount;
    }

    public String getLogFile() {
        return logFile;
    }

    public List<String> getParameters() {
        return new ArrayList<>(parameters);
    }

    /** The listener hears that the token expired. */
    public void expireToken() {
        post(() -> {
            if (listener != null) listener.onTokenExpired();
        });
    }

    public static synchronized RtmClient findLoggedIn(String userId) {
        return loggedIn.get(userId);
    }

    public static synchronized List<String> loggedInUsers() {
        return new ArrayList<>(loggedIn.keySet());
    }

    /** Logs every client out of the registry and empties every channel (between tests). */
    public static void resetAll() {
        List<RtmClient> clients;
        synchronized (RtmClient.class) {
            clients = new ArrayList<>(loggedIn.values());
        }
        for (RtmClient c : clients) c.release();
        synchronized (RtmClient.class) {
            loggedIn.clear();
        }
        RtmChannel.resetAll();
    }

    // ---- package-private ----

    void post(Runnable r) {
        handler.post(r);
    }

    RtmClientListener listener() {
        return listener;
    }

    void forget(RtmChannel channel) {
        channels.remove(channel);
    }

    private void leaveAll() {
        for (RtmChannel channel : new ArrayList<>(channels)) channel.leaveQuietly();
    }

    private void pushedOut() {
        leaveAll();
        userId = null;
        setState(CONNECTION_STATE_ABORTED, CONNECTION_CHANGE_REASON_REMOTE_LOGIN);
    }

    private void setState(int newState, int reason) {
        state = newState;
        post(() -> {
            if (listener != null) listener.onConnectionStateChanged(newState, reason);
        });
    }

    <T> void succeed(ResultCallback<T> callback) {
        if (callback != null) post(() -> callback.onSuccess(null));
    }

    <T> void fail(ResultCallback<T> callback, int code, String description) {
        if (callback != null) post(() -> callback.onFailure(new ErrorInfo(code, description)));
    }
}
