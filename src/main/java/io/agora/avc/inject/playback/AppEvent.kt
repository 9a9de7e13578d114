package io.agora.avc.inject.playback

import io.agora.avc.bo.NoticeCode

/**
 * A notice NoticeManager.action shows.
 */
class AppEvent(val code: NoticeCode)
