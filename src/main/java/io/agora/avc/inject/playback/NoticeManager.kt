/*
 * Maps notice codes to short toasts and keeps no state between calls. action reacts to a single
 * code and showNotice to five; any other code falls into an empty else and does nothing.
 */
package io.agora.avc.inject.playback

import com.blankj.utilcode.util.ToastUtils
import io.agora.avc.R
import io.agora.avc.bo.NoticeCode
import io.agora.avc.inject.notice.NoticeEvent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The notices the app's managers post; each shows as a toast.
 */
@Singleton
class NoticeManager @Inject constructor() {

    fun action(event: AppEvent) {
        when (event.code) {
            NoticeCode.CODE_VIDEO_RATING_NO_REMOTE_USER -> ToastUtils.showShort(R.string.video_rating_no_remote_user)
            else -> {}
        }
    }

    /**
     * Callers such as LinkManagerImpl build a NoticeEvent and call this. A new NoticeCode stays
     * silent until it gets its own branch here.
     */
    fun showNotice(event: NoticeEvent) {
        when (event.code) {
            NoticeCode.CODE_ROOM_AGORA_INVITE_DISALLOW -> ToastUtils.showShort(R.string.notice_agora_invite_disallow)
            NoticeCode.CODE_ROOM_AGORA_INVITE_ALLOW -> ToastUtils.showShort(R.string.notice_agora_invite_allow)
            NoticeCode.CODE_ROOM_INVITE_LINK_FAILED -> ToastUtils.showShort(R.string.notice_invite_link_failed)
            NoticeCode.CODE_ROOM_ALREADY_IN -> ToastUtils.showShort(R.string.notice_room_already_in)
            NoticeCode.CODE_JOIN_FAIL_LINK_EXPIRED -> ToastUtils.showShort(R.string.notice_join_fail_link_expired)
            else -> {}
        }
    }
}
