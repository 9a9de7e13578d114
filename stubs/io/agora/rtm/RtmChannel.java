// Stand-in for the io.agora.rtm SDK, which is not served here: one client's handle on a channel.
// Channel messages reach the other members of the channel in this process; members joining and
// leaving are announced to the others. Events arrive on the main looper.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every joined handle in one process-wide map keyed by channel id, so member joins,
 * departures and text messages reach only the other handles in this process, never an Agora RTM
 * server. Each event is posted through the receiving handle's client, and the member count it
 * carries is read under the class lock at the moment of the change. Joining needs a logged-in
 * client and fails when the handle has already joined; release leaves the channel first.
 */
public class RtmChannel {
    private static final Map<String, List<RtmChannel>> members = new HashMap<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private String memberId;
    private boolean released;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        if (released) {
            client.fail(callback, RtmClient.ERR_RELEASED, "channel released");
            return;
        }
        if (!client.isLoggedIn()) {
            client.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (memberId != null) {
            client.fail(callback, RtmClient.ERR_ALREADY_DONE, "already joined");
            return;
        }
        memberId = client.getUserId();
        List<RtmChannel> others;
        int count;
        synchronized (RtmChannel.class) {
            List<RtmChannel> list = members.computeIfAbsent(channelId, k -> new ArrayList<>());
            others = new ArrayList<>(list);
            list.add(this);
            count = list.size();
        }
        final RtmChannelMember me = new RtmChannelMember(memberId, channelId);
        for (RtmChannel other : others) {
            other.client.post(() -> {
                if (other.listener != null) {
                    other.listener.onMemberJoined(me);
                    other.listener.onMemberCountUpdated(count);
                }
            });
        }
        client.succeed(callback);
        client.post(() -> {
            if (listener != null) listener.onMemberCountUpdated(count);
        });
    }

    /** Leaves the channel if joined; the handle cannot be used afterwards. */
    public void release() {
        leaveQuietly();
        released = true;
        client.forget(this);
    }

    /** Sends a text to every other member of the channel. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (memberId == null) {
            client.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not in the channel");
            return;
        }
        if (message == null) {
            client.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "no message");
            return;
        }
        final String text = message.getText();
        final RtmChannelMember me = new RtmChannelMember(memberId, channelId);
        for (RtmChannel other : others()) {
            other.client.post(() -> {
                if (other.listener != null && other.memberId != null) other.listener.onMessageReceived(new RtmMessage(text), me);
            });
        }
        client.succeed(callback);
    }

    // ---- stand-in: state for tests ----

    public boolean isJoined() {
        return memberId != null;
    }

    /** The user ids of the members of a channel, in the order they joined. */
    public static synchronized List<String> memberIds(String channelId) {
        List<String> ids = new ArrayList<>();
        List<RtmChannel> list = members.get(channelId);
        if (list != null) for (RtmChannel c : list) ids.add(c.memberId);
        return ids;
    }

    static synchronized void resetAll() {
        members.clear();
    }

    // ---- package-private ----

    void leaveQuietly() {
        if (memberId == null) return;
        final RtmChannelMember me = new RtmChannelMember(memberId, channelId);
        List<RtmChannel> others = others();
        int count;
        synchronized (RtmChannel.class) {
            List<RtmChannel> list = members.get(channelId);
            if (list != null) {
                list.remove(this);
                if (list.isEmpty()) members.remove(channelId);
            }
            count = list == null ? 0 : list.size();
        }
        memberId = null;
        for (RtmChannel other : others) {
            other.client.post(() -> {
                if (other.listener != null) {
                    other.listener.onMemberLeft(me);
                    other.listener.onMemberCountUpdated(count);
                }
            });
        }
    }

    private List<RtmChannel> others() {
        synchronized (RtmChannel.class) {
            List<RtmChannel> list = members.get(channelId);
            List<RtmChannel> result = new ArrayList<>();
            if (list != null) for (RtmChannel c : list) if (c != this) result.add(c);
            return result;
        }
    }
}
