package io.agora.avc.utils

import android.os.SystemClock
import android.text.format.DateUtils

/**
 * The app's clock for elapsed times, in milliseconds since boot.
 */
object TimeUtils {
    fun now(): Long = SystemClock.elapsedRealtime()

    fun currentTime(): Long = now()

    /** A running time as "MM:SS" or "H:MM:SS". */
    fun formatElapsedTime(millis: Long): String = DateUtils.formatElapsedTime(millis / 1000)
}
