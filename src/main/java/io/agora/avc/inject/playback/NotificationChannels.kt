/*
 * Holds the app's notification channel IDs, plus helpers to register a channel and to choose the
 * status-bar icon. createChannel creates a channel only when none exists with that ID. Repeated
 * calls therefore do nothing, and settings of an existing channel are never changed.
 */
package io.agora.avc.inject.playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import io.agora.avc.R

object NotificationChannels {
    const val DAEMON_CHANNEL_ID = "io.agora.avc.service.DaemonService"

    const val SCREEN_SHARE_CHANNEL_ID = "io.agora.avc.screenshare.ScreenShareService"

    const val MEETING_EVENT_CHANNEL_ID = "MEETING_EVENT_CHANNEL_ID"

    const val NOTICE_CHANNEL_ID = "NOTICE_CHANNEL_ID"

    fun createChannel(
        context: Context,
        channelId: String,
        @StringRes nameResId: Int,
        @StringRes desResId: Int
    ) {
        val notificationManager =
            ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager
        // Notification channels exist only from Android O onward, so on older releases this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    context.getString(nameResId),
                    if (channelId == MEETING_EVENT_CHANNEL_ID) {
                        NotificationManager.IMPORTANCE_HIGH
                    } else {
                        NotificationManager.IMPORTANCE_DEFAULT
                    }
                )
                // The daemon and screen-share channels have sound, lights and vibration turned
                // off.
                if (channelId == SCREEN_SHARE_CHANNEL_ID || channelId == DAEMON_CHANNEL_ID) {
                    notificationChannel.setSound(null, null)
                    notificationChannel.enableLights(false)
                    notificationChannel.enableVibration(false)
                }
                notificationChannel.description = context.getString(desResId)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * Returns the status-bar drawable on Lollipop and later, and the launcher mipmap on older
     * releases.
     */
    fun getIconResId(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            R.drawable.metroon_icon_status_bar
        } else {
            R.mipmap.ic_launcher
        }
    }
}
