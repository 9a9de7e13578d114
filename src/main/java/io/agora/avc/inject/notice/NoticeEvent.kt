package io.agora.avc.inject.notice

import io.agora.avc.bo.NoticeCode

/**
 * A notice NoticeManager.showNotice shows.
 */
class NoticeEvent(val code: NoticeCode)
