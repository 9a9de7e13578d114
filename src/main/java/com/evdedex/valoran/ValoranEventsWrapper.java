/*
 * Sits between native code and the app's IValoranEvents handler. Each callback decodes any
 * byte-array text in the beans it receives into their String fields, logs most events, then posts
 * the same call to the app's handler on the main looper. Decoding runs on the calling thread and
 * changes the very bean objects later handed to the app, so the app sees decoded strings. Posting
 * keeps every app callback on the main thread, in the order this wrapper received them. Change
 * events with a reason are logged only when HasImportantReason accepts that reason.
 */
package com.evdedex.valoran;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evdedex.valoran.bean.ChatMessage;
import com.evdedex.valoran.bean.RoomInfo;
import com.evdedex.valoran.bean.RoomUser;
import com.evdedex.valoran.bean.SimpleRoomUser;

import java.util.Arrays;

/**
 * ValoranEventsWrapper is a wrapper class which wrap IValoranEvents
 */
public class ValoranEventsWrapper implements IValoranEvents {
    /**
     * Bit mask tested by HasImportantReason: a reason counts when it shares any set bit with this
     * value.
     */
    public static final int IMPORTANT_REASONS = 883;
    private static String TAG = "[VALORAN][EVENTS-WRAPPER]";

    /**
     * The app's handler; every callback here ends by invoking the same-named method on it inside a
     * posted Runnable.
     */
    private IValoranEvents eventsHandler;
    /**
     * Bound to the main looper, so each posted Runnable runs on the main thread whichever thread
     * native code calls from.
     */
    private Handler handler;

    ValoranEventsWrapper(IValoranEvents eventsHandler) {
        this.eventsHandler = eventsHandler;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A byte field is decoded with the platform default charset only when it is non-null and
     * non-empty; otherwise the String field keeps whatever it already held. A null user throws.
     */
    private void transformSimpleUser(SimpleRoomUser user) {
        if (user.nameBytes != null && user.nameBytes.length > 0) {
            user.name = new String(user.nameBytes);
        }
        if (user.thirdPartyNameBytes != null && user.thirdPartyNameBytes.length > 0) {
            user.thirdPartyName = new String(user.thirdPartyNameBytes);
        }
        if (user.thirdPartyAliasBytes != null && user.thirdPartyAliasBytes.length > 0) {
            user.thirdPartyAlias = new String(user.thirdPartyAliasBytes);
        }
    }

    /**
     * Decodes each element in place; a null array throws before any element is touched.
     */
    private void transformSimpleUsers(SimpleRoomUser[] users) {
        for (SimpleRoomUser user : users) {
            transformSimpleUser(user);
        }
    }

    /**
     * Same rule as transformSimpleUser, extended to the department and inviteBy fields that
     * RoomUser carries.
     */
    private void transformUser(RoomUser user) {
        if (user.nameBytes != null && user.nameBytes.length > 0) {
            user.name = new String(user.nameBytes);
        }
        if (user.thirdPartyNameBytes != null && user.thirdPartyNameBytes.length > 0) {
            user.thirdPartyName = new String(user.thirdPartyNameBytes);
        }
        if (user.thirdPartyAliasBytes != null && user.thirdPartyAliasBytes.length > 0) {
            user.thirdPartyAlias = new String(user.thirdPartyAliasBytes);
        }
        if (user.thirdPartyDepartmentBytes != null && user.thirdPartyDepartmentBytes.length > 0) {
            user.thirdPartyDepartment = new String(user.thirdPartyDepartmentBytes);
        }
        if (user.inviteByBytes != null && user.inviteByBytes.length > 0) {
            user.inviteBy = new String(user.inviteByBytes);
        }
    }

    /**
     * Decodes each user in the array in place; used by callbacks that deliver a whole list or a
     * range.
     */
    private void transformUsers(RoomUser[] users) {
        for (RoomUser user : users) {
            transformUser(user);
        }
    }

    @Override
    public void onApplyScreenShare(int seq, int result, int shareId, String token, boolean isEncrypted, String encryptionKey) {
        // token and encryptionKey are left out of the log line; only the encryption flag is
        // recorded.
        Log.i(TAG, "onApplyScreenShare seq: " + seq + " result: " + result + " share_id: " + shareId + " isEncrypted: " + isEncrypted);
        // The anonymous Runnable captures the parameters, which must be effectively final for
        // that; the app's method runs later on the main thread.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onApplyScreenShare(seq, result, shareId, token, isEncrypted, encryptionKey);
            }
        });
    }

    @Override
    public void onMosResult(String rid, SimpleRoomUser localUser, int localScore, SimpleRoomUser[] users, int[] score) {
        // The local user and each listed user are decoded before their names are joined for the
        // log. A user with no name bytes appends whatever name already held, which may be null.
        transformSimpleUser(localUser);
        StringBuilder sb = new StringBuilder();
        for (SimpleRoomUser user : users) {
            transformSimpleUser(user);
            sb.append(user.name);
            sb.append(", ");
        }
        // The scores are printed in order and passed to the app unchanged; they are not matched
        // against the users array.
        Log.i(TAG, "onMosResult rid:" + rid + ", localUser:" + localUser.toString() + ", localMos:" + localScore + ", users:" + sb.toString() + ", usersMos:" + Arrays.toString(score));
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onMosResult(rid, localUser, localScore, users, score);
            }
        });
    }

    @Override
    public void onBizState(int state) {
        Log.i(TAG, "onBizState " + state);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onBizState(state);
            }
        });
    }

    @Override
    public void onChatMessageUpdate(int index, int status) {
        // Posted without a log line, as are the local network status, media user count and network
        // prompt callbacks.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onChatMessageUpdate(index, status);
            }
        });
    }

    @Override
    public void onError(int error) {
        Log.i(TAG, "onError " + error);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onError(error);
            }
        });
    }

    @Override
    public void onLastMileQuality(int quality, int rtt, int upLossRate, int upJitter, int upBandWidth, int downLossRate, int downJitter, int downBandWidth) {
        Log.i(TAG, "onLastMileQuality quality: " + quality + " rtt: " + rtt
                + " upLossRate: " + upLossRate + " upJitter: " + upJitter + " upBandWidth: " + upBandWidth
                + " downLossRate: " + downLossRate + " downJitter: " + downJitter + " downBandWidth: " + downBandWidth);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onLastMileQuality(quality, rtt, upLossRate, upJitter, upBandWidth, downLossRate, downJitter, downBandWidth);
            }
        });
    }

    @Override
    public void onLocalAudioState(boolean on) {
        Log.i(TAG, "onLocalAudioState " + on);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onLocalAudioState(on);
            }
        });
    }

    @Override
    public void onLocalNetworkStatus(int quality, int lastMileDelay, int upLossRate, int downLossRate) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onLocalNetworkStatus(quality, lastMileDelay, upLossRate, downLossRate);
            }
        });
    }

    @Override
    public void onLocalVideoState(boolean on) {
        Log.i(TAG, "onLocalVideoState " + on);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onLocalVideoState(on);
            }
        });
    }

    @Override
    public void onMajorMediaChange(final RoomUser userInfo, final int reason) {
        transformUser(userInfo);
        // Example: reason 2 gives 2 & 883 = 2, so it is logged; reason 4 gives 4 & 883 = 0, so it
        // is not. The event is posted in both cases.
        if (HasImportantReason(reason)) {
            Log.i(TAG, "onMajorMediaChange reason: " + reason + " " + userInfo);
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onMajorMediaChange(userInfo, reason);
            }
        });
    }

    @Override
    public void onMediaListItemAdd(final int position, final RoomUser userInfo) {
        // Decoding comes first so that the logged user shows decoded strings, as far as its
        // toString prints them.
        transformUser(userInfo);
        Log.i(TAG, "onMediaListItemAdd position: " + position + " " + userInfo);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onMediaListItemAdd(position, userInfo);
            }
        });
    }

    @Override
    public void onMediaListItemChange(final int position, final RoomUser userInfo, final int reason) {
        transformUser(userInfo);
        // Same mask test as onMajorMediaChange: only the log line depends on it, never the post.
        if (HasImportantReason(reason)) {
            Log.i(TAG, "onMediaListItemChange position: " + position + " reason: " + reason + " " + userInfo);
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onMediaListItemChange(position, userInfo, reason);
            }
        });
    }

    @Override
    public void onMediaListItemMove(final int oldPosition, final int newPosition, final RoomUser userInfo, final int reason) {
        transformUser(userInfo);
        // Move events are logged whatever their reason, unlike change events, which go through the
        // mask.
        Log.i(TAG, "onMediaListItemMove from: " + oldPosition + " to: " + newPosition + " reason: " + reason + " " + userInfo);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onMediaListItemMove(oldPosition, newPosition, userInfo, reason);
            }
        });
    }

    @Override
    public void onMediaListItemRemove(final int position) {
        // A removal carries only a position, so there is nothing to decode.
        Log.i(TAG, "onMediaListItemRemove position: " + position);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onMediaListItemRemove(position);
            }
        });
    }

    @Override
    public void onMediaUsersCount(final int count) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onMediaUsersCount(count);
            }
        });
    }

    @Override
    public void onNetworkQualityPrompt(int type, int action, String param) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onNetworkQualityPrompt(type, action, param);
            }
        });
    }

    @Override
    public void onNewChatMessage(final ChatMessage msg) {
        // Content, name and both third-party fields are decoded in place under the same non-null,
        // non-empty rule; this message is not logged.
        if(msg.bytesContent != null && msg.bytesContent.length > 0) {
            msg.content = new String(msg.bytesContent);
        }
        if (msg.nameBytes != null && msg.nameBytes.length > 0) {
            msg.name = new String(msg.nameBytes);
        }
        if (msg.thirdPartyNameBytes != null && msg.thirdPartyNameBytes.length > 0) {
            msg.thirdPartyName = new String(msg.thirdPartyNameBytes);
        }
        if (msg.thirdPartyAliasBytes != null && msg.thirdPartyAliasBytes.length > 0) {
            msg.thirdPartyAlias = new String(msg.thirdPartyAliasBytes);
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onNewChatMessage(msg);
            }
        });
    }

    @Override
    public void onNotify(final int type, final String[] keys, final String[] values) {
        // Arrays.toString prints a null array as null, so a missing keys or values array does not
        // stop the post.
        Log.i(TAG, "onNotify type: " + type + "  keys: " + Arrays.toString(keys) + " values: " + Arrays.toString(values));
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onNotify(type, keys, values);
            }
        });
    }

    @Override
    public void onNotifyResult(final int type, final int code) {
        Log.i(TAG, "onNotifyResult type: " + type + " code: " + code);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onNotifyResult(type, code);
            }
        });
    }

    @Override
    public void onRemoteRequest(final int type, final SimpleRoomUser[] sources) {
        // Decodes before building the name list so the log is readable; a null array throws before
        // anything is posted.
        transformSimpleUsers(sources);
        StringBuilder sb = new StringBuilder();
        for (SimpleRoomUser user : sources) {
            sb.append(user.name);
            sb.append(", ");
        }
        Log.i(TAG, "onRemoteRequest type: " + type + " sources: " + sb);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onRemoteRequest(type, sources);
            }
        });
    }

    @Override
    public void onRemoteRequestCanceled(final int type) {
        Log.i(TAG, "onRemoteRequestCanceled type: " + type);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onRemoteRequestCanceled(type);
            }
        });
    }

    @Override
    public void onRoomCloudRecordingStatus(final boolean on, final long time, final SimpleRoomUser operator) {
        // A null operator throws here, before the log line and the post.
        transformSimpleUser(operator);
        Log.i(TAG, "onRoomCloudRecordingStatus enable: " + on + " elapsedTime: " + time + " user: " + operator.toString());
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onRoomCloudRecordingStatus(on, time, operator);
            }
        });
    }

    @Override
    public void onRoomInfoChanged(final RoomInfo info) {
        // The log line is written before the host fields are decoded, so it shows the object as
        // received from native code.
        Log.i(TAG, "onRoomInfoChanged " + info.toString());
        // Host name and the two host third-party fields follow the same non-null, non-empty
        // decoding rule as the user helpers.
        if (info.hostNameBytes != null && info.hostNameBytes.length > 0) {
            info.hostName = new String(info.hostNameBytes);
        }
        if (info.hostThirdPartyNameBytes != null && info.hostThirdPartyNameBytes.length > 0) {
            info.hostThirdPartyName = new String(info.hostThirdPartyNameBytes);
        }
        if (info.hostThirdPartyAliasBytes != null && info.hostThirdPartyAliasBytes.length > 0) {
            info.hostThirdPartyAlias = new String(info.hostThirdPartyAliasBytes);
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onRoomInfoChanged(info);
            }
        });
    }

    @Override
    public void onRoomIssueDumpingStatus(final boolean on, final SimpleRoomUser[] users, final int[] results) {
        // All users are decoded even when dumping is off, although per-user lines are logged only
        // when it is on.
        transformSimpleUsers(users);
        Log.i(TAG, "onRoomIssueDumpingStatus enable: " + on);
        if (on) {
            // results[i] is read for each user index, so results must be at least as long as users
            // while dumping is on.
            for (int i = 0; i < users.length; i++) {
                Log.i(TAG, "onRoomIssueDumpingStatus status: " + results[i] + " user: " + users[i].toString());
            }
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onRoomIssueDumpingStatus(on, users, results);
            }
        });
    }

    @Override
    public void onRoomScreenSharingStatus(final boolean on, final SimpleRoomUser owner) {
        // A null owner throws here, before the log line and the post.
        transformSimpleUser(owner);
        Log.i(TAG, "onRoomScreenSharingStatus enable: " + on + " owner: " + owner.toString());
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onRoomScreenSharingStatus(on, owner);
            }
        });
    }

    @Override
    public void onRoomState(final int state, final int reason) {
        // State and reason are logged together and passed through unchanged.
        Log.i(TAG, "onRoomState " + state + " " + reason);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onRoomState(state, reason);
            }
        });
    }

    @Override
    public void onTokenBad() {
        Log.i(TAG, "onTokenBad");
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onTokenBad();
            }
        });
    }

    @Override
    public void onUserListItemAdd(final int position, final RoomUser userInfo) {
        // The added user is decoded in place before the log line, like media list additions.
        transformUser(userInfo);
        Log.i(TAG, "onUserListItemAdd position: " + position + " " + userInfo);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onUserListItemAdd(position, userInfo);
            }
        });
    }

    @Override
    public void onUserListItemChange(final int position, final RoomUser userInfo, final int reason) {
        transformUser(userInfo);
        // Same mask test as onMajorMediaChange; the change is posted whether or not it is logged.
        if (HasImportantReason(reason)) {
            Log.i(TAG, "onUserListItemChange position: " + position + " reason: " + reason + " " + userInfo);
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onUserListItemChange(position, userInfo, reason);
            }
        });
    }

    @Override
    public void onUserListItemMove(final int oldPosition, final int newPosition, final RoomUser userInfo, final int reason) {
        transformUser(userInfo);
        Log.i(TAG, "onUserListItemMove from: " + oldPosition + " to: " + newPosition + " reason: " + reason + " " + userInfo);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onUserListItemMove(oldPosition, newPosition, userInfo, reason);
            }
        });
    }

    @Override
    public void onUserListItemRemove(final int position) {
        Log.i(TAG, "onUserListItemRemove position: " + position);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onUserListItemRemove(position);
            }
        });
    }

    @Override
    public void onUserListRangeAdd(final int startPosition, final RoomUser[] userInfo) {
        // Every user in the range is decoded before posting; the log records only the start and
        // the count, so start 3 with 5 users logs start: 3 size: 5.
        transformUsers(userInfo);
        Log.i(TAG, "onUserListRangeAdd start: " + startPosition + " size: " + userInfo.length);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onUserListRangeAdd(startPosition, userInfo);
            }
        });
    }

    @Override
    public void onUserListSetup(final RoomUser[] userList) {
        // The full initial list is decoded in place; the log line carries no details of it.
        transformUsers(userList);
        Log.i(TAG, "onUserListSetup ");
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onUserListSetup(userList);
            }
        });
    }

    @Override
    public void onWarning(final int code) {
        // Warnings are logged and posted with the code unchanged.
        Log.i(TAG, "onWarning " + code);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onWarning(code);
            }
        });
    }

    /**
     * Returns true when any bit of reason is also set in IMPORTANT_REASONS; a reason of zero
     * always returns false.
     */
    public boolean HasImportantReason(int reason) {
        return (reason & IMPORTANT_REASONS) != 0;
    }
}
