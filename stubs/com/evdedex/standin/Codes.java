// Stand-in for the native meeting core libvaloran (not in the tree): the numbers its callbacks
// carry. The app reads room state 3 as "left the room" (MainActivity goes back to the enter
// screen); onNotify types are the toast codes of io.agora.avc.dao.ToastTexts, with the user name
// under the key "key_user_name" (io.agora.avc.dao.UserOpts); issue-dump results follow the order
// of the app's IssueStatus {STARTING, COMPLETED, ERROR}; list-change reasons are bit flags, and
// the ones ValoranEventsWrapper.IMPORTANT_REASONS (883) marks are the state changes, the others
// (4, 8, 128) the frequent figures.
package com.evdedex.standin;

public final class Codes {
    private Codes() {
    }

    /** onRoomState(state, reason). */
    public static final int ROOM_IDLE = 0;
    public static final int ROOM_CONNECTING = 1;
    public static final int ROOM_JOINED = 2;
    public static final int ROOM_LEFT = 3;
    public static final int ROOM_RECONNECTING = 4;

    public static final int ROOM_REASON_NONE = 0;
    public static final int ROOM_REASON_KICKED = 1;
    public static final int ROOM_REASON_WRONG_PASSWORD = 2;
    public static final int ROOM_REASON_JOIN_FAILED = 3;
    public static final int ROOM_REASON_NETWORK = 4;

    /** doJoinRoom's return value. */
    public static final int JOIN_OK = 0;
    public static final int JOIN_ALREADY_IN_ROOM = -1;
    public static final int JOIN_INVALID_ROOM = -2;

    /** onUserListItemChange / onMediaListItemChange / onMajorMediaChange reasons (bit flags). */
    public static final int REASON_AUDIO = 1;
    public static final int REASON_VIDEO = 2;
    public static final int REASON_SPEAKING = 4;
    public static final int REASON_QUALITY = 8;
    public static final int REASON_HOST = 16;
    public static final int REASON_INFO = 32;
    public static final int REASON_SHARE = 64;
    public static final int REASON_STATS = 128;
    public static final int REASON_INTERRUPT = 256;
    public static final int REASON_RECORDING = 512;
    public static final int REASON_MAJOR_SELECTED = 1024;

    /** onRemoteRequest / onRemoteRequestCanceled / acceptRemoteRequest / refuseRemoteRequest types. */
    public static final int REQUEST_AUDIO = 1;
    public static final int REQUEST_VIDEO = 2;

    /** onNotifyResult(type, code): the operation ... */
    public static final int OP_APPLY_HOST = 1;
    public static final int OP_GIVE_UP_HOST = 2;
    public static final int OP_ROOM_AUDIO = 3;
    public static final int OP_ROOM_VIDEO = 4;
    public static final int OP_REMOTE_AUDIO = 5;
    public static final int OP_REMOTE_VIDEO = 6;
    public static final int OP_KICK = 7;
    /** ... and how it ended. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_HOST = 1;
    public static final int RESULT_HOST_EXISTS = 2;
    public static final int RESULT_NO_SUCH_USER = 3;
    public static final int RESULT_REFUSED = 4;
    /** An answer to an invitation that names no request or ticket. */
    public static final int RESULT_INVALID_INVITATION = 5;
    public static final int RESULT_NOT_IN_ROOM = 5;
    public static final int RESULT_UNREACHABLE = 6;

    /** onNotify(type, keys, values): the app's toast codes. */
    public static final int NOTIFY_HOST_TAKEN = 1;
    public static final int NOTIFY_ROOM_NO_HOST = 2;
    public static final int NOTIFY_REFUSED_AUDIO = 3;
    public static final int NOTIFY_REFUSED_VIDEO = 4;
    public static final int NOTIFY_HOST_CLOSED_MIC = 5;
    public static final int NOTIFY_HOST_CLOSED_CAMERA = 6;
    public static final int NOTIFY_USER_JOINED = 7;
    public static final int NOTIFY_USER_LEFT = 8;
    public static final int NOTIFY_SHARE_STARTED = 9;
    public static final int NOTIFY_SHARE_STOPPED = 10;
    public static final int NOTIFY_USER_AWAY = 11;
    public static final String NOTIFY_KEY_USER_NAME = "key_user_name";

    /** onChatMessageUpdate status (and ChatMessage.status). */
    public static final int CHAT_SENDING = 0;
    public static final int CHAT_SENT = 1;
    public static final int CHAT_FAILED = 2;

    /** onApplyScreenShare result. */
    public static final int SHARE_OK = 0;
    public static final int SHARE_BUSY = 1;
    public static final int SHARE_NOT_IN_ROOM = 2;

    /** onRoomIssueDumpingStatus results, per user. */
    public static final int ISSUE_STARTING = 0;
    public static final int ISSUE_COMPLETED = 1;
    public static final int ISSUE_ERROR = 2;

    /** onNetworkQualityPrompt(type, action, param): param is the quality as text. */
    public static final int PROMPT_CLOSED = 0;
    public static final int PROMPT_POOR_NETWORK = 1;
    public static final int PROMPT_RECOVERED = 2;
    public static final int PROMPT_ACTION_NONE = 0;
    public static final int PROMPT_ACTION_AUDIO_MODE = 1;

    /** onBizState: the signalling (RTM) connection state, 1 disconnected ... 3 connected, 5 aborted. */
    public static final int BIZ_DISCONNECTED = 1;
    public static final int BIZ_CONNECTING = 2;
    public static final int BIZ_CONNECTED = 3;
    public static final int BIZ_ABORTED = 5;

    /** onWarning codes of the stand-in. */
    public static final int WARN_SIGNALLING_LOGIN_FAILED = 1001;
    public static final int WARN_MEDIA_UNAVAILABLE = 1002;

    /** An audio level above this counts as speaking. */
    public static final int SPEAKING_VOLUME = 20;
}
