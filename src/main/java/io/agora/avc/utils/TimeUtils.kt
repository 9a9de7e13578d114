package io.agora.avc.utils

import android.os.SystemClock

/**
 * The app's clock for elapsed times, in milliseconds since boot.
 */
object TimeUtils {
    fun now(): Long = SystemClock.elapsedRealtime()
}
