/*
 * Callbacks the meeting core raises, one method per event, for a receiver to implement. The user
 * list and the media list arrive as edits by position: item add, change, move and remove name a
 * row by its index, and the user list also has a setup call and a range add that hand over whole
 * runs of rows. A receiver that mirrors these lists therefore has to apply the calls in the order
 * they come. Several callbacks pair two arrays, such as users with score, users with results, and
 * keys with values. Change and move calls also carry a reason code.
 */
package com.evdedex.valoran;

import com.evdedex.valoran.bean.ChatMessage;
import com.evdedex.valoran.bean.RoomInfo;
import com.evdedex.valoran.bean.RoomUser;
import com.evdedex.valoran.bean.SimpleRoomUser;

/**
 * Events of the meeting core. ValoranEventsWrapper receives them from the core and hands each one
 * on to the app's handler on the main thread. These are the 34 callbacks the wrapper forwards.
 */
public interface IValoranEvents {
    void onApplyScreenShare(int seq, int result, int shareId, String token, boolean isEncrypted, String encryptionKey);

    /**
     * localScore goes with localUser; the remote side comes as two separate arrays, users and
     * score.
     */
    void onMosResult(String rid, SimpleRoomUser localUser, int localScore, SimpleRoomUser[] users, int[] score);

    void onBizState(int state);

    void onChatMessageUpdate(int index, int status);

    void onError(int error);

    void onLastMileQuality(int quality, int rtt, int upLossRate, int upJitter, int upBandWidth, int downLossRate, int downJitter, int downBandWidth);

    void onLocalAudioState(boolean on);

    void onLocalNetworkStatus(int quality, int lastMileDelay, int upLossRate, int downLossRate);

    void onLocalVideoState(boolean on);

    void onMajorMediaChange(RoomUser userInfo, int reason);

    void onMediaListItemAdd(int position, RoomUser userInfo);

    void onMediaListItemChange(int position, RoomUser userInfo, int reason);

    void onMediaListItemMove(int oldPosition, int newPosition, RoomUser userInfo, int reason);

    void onMediaListItemRemove(int position);

    void onMediaUsersCount(int count);

    void onNetworkQualityPrompt(int type, int action, String param);

    void onNewChatMessage(ChatMessage msg);

    /**
     * keys and values come as two arrays rather than a map, so a receiver pairs them by index.
     */
    void onNotify(int type, String[] keys, String[] values);

    void onNotifyResult(int type, int code);

    void onRemoteRequest(int type, SimpleRoomUser[] sources);

    void onRemoteRequestCanceled(int type);

    void onRoomCloudRecordingStatus(boolean on, long time, SimpleRoomUser operator);

    void onRoomInfoChanged(RoomInfo info);

    void onRoomIssueDumpingStatus(boolean on, SimpleRoomUser[] users, int[] results);

    void onRoomScreenSharingStatus(boolean on, SimpleRoomUser owner);

    void onRoomState(int state, int reason);

    void onTokenBad();

    void onUserListItemAdd(int position, RoomUser userInfo);

    void onUserListItemChange(int position, RoomUser userInfo, int reason);

    void onUserListItemMove(int oldPosition, int newPosition, RoomUser userInfo, int reason);

    void onUserListItemRemove(int position);

    void onUserListRangeAdd(int startPosition, RoomUser[] userInfo);

    void onUserListSetup(RoomUser[] userList);

    void onWarning(int code);
}
