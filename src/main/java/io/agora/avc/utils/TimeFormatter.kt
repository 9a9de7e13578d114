package io.agora.avc.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time of day a chat message shows, e.g. "09:05".
 */
object TimeFormatter {

    fun formatTime(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
}
