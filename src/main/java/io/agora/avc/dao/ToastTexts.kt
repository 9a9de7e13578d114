/*
 * Builds the display text for a toast message from its numeric code, using the application's
 * string resources. User-related codes fill a format placeholder with the name that UserOpts pulls
 * from the message's JSON options, and the invitation code also adds the inviter. Codes outside
 * the known set fall back to a generic unknown-toast string.
 */
package io.agora.avc.dao

import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.bo.ToastMsg

object ToastTexts {

    fun getToastText(msg: ToastMsg) : String {
        // Resources come from the application context, so callers need not pass a Context.
        val resources = MyApplication.Companion.appContext().resources
        // Codes that name a user read it from the message opts
        return when(msg.code) {
            1 ->
                resources.getString(R.string.somebody_apply_host, UserOpts.parseUserName(resources, msg.opts))
            2 ->
                resources.getString(R.string.room_no_host, UserOpts.parseUserName(resources, msg.opts))
            3 ->
                resources.getString(R.string.notify_user_refuse_enable_audio, UserOpts.parseUserName(resources, msg.opts))
            4 ->
                resources.getString(R.string.notify_user_refuse_enable_video, UserOpts.parseUserName(resources, msg.opts))
            5 ->
                resources.getString(R.string.peer_invite_microphone_close, UserOpts.parseUserName(resources, msg.opts))
            6 ->
                resources.getString(R.string.peer_invite_camera_close, UserOpts.parseUserName(resources, msg.opts))
            7 ->
                resources.getString(R.string.user_join, UserOpts.parseUserName(resources, msg.opts))
            8 ->
                resources.getString(R.string.user_leave, UserOpts.parseUserName(resources, msg.opts))
            9 ->
                resources.getString(R.string.share_screen_user_name, UserOpts.parseUserName(resources, msg.opts))
            10 ->
                resources.getString(R.string.share_screen_stop_user_name, UserOpts.parseUserName(resources, msg.opts))
            11 ->
                resources.getString(R.string.notify_user_temporary_leave, UserOpts.parseUserName(resources, msg.opts))
            // Code 12 fills two placeholders, the user name and then the inviter, and an absent
            // inviter becomes an empty string.
            12 ->
                resources.getString(R.string.user_invited, UserOpts.parseUserName(resources, msg.opts), UserOpts.parseInviter(msg.opts))
            // Codes 1053 and 10000 format no arguments and ignore the options.
            1053 ->
                resources.getString(R.string.t1053)
            10000 ->
                resources.getString(R.string.stop_cloud_recording)
            else ->
                resources.getString(R.string.unknown_toast)
        }
    }
}
