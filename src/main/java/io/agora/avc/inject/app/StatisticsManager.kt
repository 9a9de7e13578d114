/*
 * Implements EventReporter by writing one info line to Logger per call, all under one tag. Nothing
 * is counted or sent anywhere else.
 */
package io.agora.avc.inject.app

import android.app.Application
import io.agora.logger.Logger
import javax.inject.Inject

/**
 * The event reporter: writes each request's and event's outcome and time to the app's log.
 */
class StatisticsManager @Inject constructor(private val application: Application) : EventReporter {

    override fun onStart() {
        Logger.i(TAG, "statistics started")
    }

    /**
     * The ms suffix is appended in the template, so an elapse of 120 logs as elapse:120ms.
     */
    override fun reportPath(path: String, succeed: Boolean, responseCode: Int, elapse: Long) {
        Logger.i(TAG, "path:$path, succeed:$succeed, code:$responseCode, elapse:${elapse}ms")
    }

    /**
     * A null bizType shows up as biz:null.
     */
    override fun reportEvent(eventType: Int, bizType: String?, succeed: Boolean, responseCode: Int, elapse: Long) {
        Logger.i(TAG, "event:$eventType, biz:$bizType, succeed:$succeed, code:$responseCode, elapse:${elapse}ms")
    }

    companion object {
        private const val TAG = "[COMM][Statistics]"
    }
}
