package io.agora.avc.inject.playback

import com.blankj.utilcode.util.ToastUtils
import io.agora.avc.R
import io.agora.avc.bo.NoticeCode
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
}
