package io.agora.avc.bo

/**
 * The notices the meeting screen pops up.
 */
enum class NoticeCode {
    CODE_DEFAULT_MICROPHONE,
    CODE_DEFAULT_CAMERA,
    CODE_DEFAULT_BOTH,
    CODE_VIDEO_RATING_NO_REMOTE_USER
}
