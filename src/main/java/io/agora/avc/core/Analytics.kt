package io.agora.avc.core

import io.agora.logger.Logger

/**
 * Request statistics of the profile screen (type, result, error code, duration, path), written to
 * the log: no statistics service is part of the program.
 */
object Analytics {
    private const val TAG = "[Analytics]"

    @JvmOverloads
    fun report(type: Int, success: Boolean, code: Int, duration: Long?, path: String? = null) {
        Logger.i(TAG, "report type:$type success:$success code:$code duration:$duration path:$path")
    }
}
