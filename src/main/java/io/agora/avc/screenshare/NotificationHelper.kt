/*
 * Builds the ongoing notification shown while the screen is being shared. It is a low-priority
 * notification on its own channel, and tapping it opens an activity by intent action. The builder
 * is returned unbuilt, so callers can still change it before posting it.
 */
package io.agora.avc.screenshare

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import io.agora.avc.R
import io.agora.avc.inject.playback.NotificationChannels

object NotificationHelper {

    /**
     * This is an Intent action, not a class, so a tap opens whichever activity declares this
     * action.
     */
    private const val clickAction = "io.agora.avc.MainActivity"

    private fun getContentIntent(context: Context): PendingIntent {
        val clickIntent = Intent(clickAction)
        // With request code 0 and FLAG_UPDATE_CURRENT, each call reuses and updates the same
        // PendingIntent. FLAG_IMMUTABLE stops the receiver from filling in the intent.
        return PendingIntent.getActivity(
            context,
            0,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun buildNotification(context: Context): NotificationCompat.Builder {
        val channelId = "io.agora.avc.screenshare.ScreenShareService"
        // The channel must exist before a notification can be posted on it on Android 8 and later.
        NotificationChannels.createChannel(
            context, channelId,
            R.string.screen_share_notification_channel_name,
            R.string.screen_share_notification_channel_des
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(NotificationChannels.getIconResId())
            .setColor(ContextCompat.getColor(context, R.color.color_primary))
            .setContentTitle(context.getString(R.string.screen_share_notification_title))
            .setContentText(context.getString(R.string.screen_share_notification_content))
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setShowWhen(false)
            .setContentIntent(getContentIntent(context))
        return builder
    }
}
