package io.agora.avc.call.event

/**
 * The app's events. A payload (AppEvent2) carries the ordinal as its type, and the bus keeps one
 * observable per constant, so subscribers name the constants they want.
 */
enum class AppEvent {
    // the meeting (published by AppController)
    ROOM_STATE_CHANGED,
    ROOM_INFO_CHANGED,
    USER_LIST_CHANGED,
    USER_JOINED,
    USER_LEFT,
    MEDIA_LIST_CHANGED,
    LOCAL_AUDIO_CHANGED,
    LOCAL_VIDEO_CHANGED,
    REMOTE_REQUEST,
    REMOTE_REQUEST_CANCELED,
    NOTIFY,
    NOTIFY_RESULT,
    SCREEN_SHARE_APPLIED,
    SCREEN_SHARE_STATUS,
    CLOUD_RECORDING_STATUS,
    ISSUE_DUMPING_STATUS,
    NETWORK_PROMPT,
    NETWORK_SIGNAL,
    ERROR,
    MOS_RESULT,

    // chat
    CHAT_MESSAGE_ADD,
    CHAT_MESSAGE_UPDATE,
    CHAT_MESSAGE_READ,

    // links, ratings, developer options
    LINK_LOGIN_REQUEST_EVENT,
    LINK_ENTER_ROOM_EVENT,
    LINK_ENTER_NEW_ROOM_EVENT,
    VIDEO_RATING_START,
    VIDEO_RATING_FINISH,
    VIDEO_RATING_TIME,
    AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT,
    DEVELOPER_OPTIONS_EVENT,

    // pushed incoming calls (answered through AppController.respondIncomingCall)
    INCOMING_ANSWER_EVENT,
    INCOMING_REJECT_EVENT
}
