/*
 * Declares callbacks for a start signal and for reporting path and event results with success
 * flag, response code and elapsed time.
 */
package io.agora.avc.inject.app

interface EventReporter {
    fun onStart()

    fun reportPath(path: String, succeed: Boolean, responseCode: Int, elapse: Long)

    fun reportEvent(eventType: Int, bizType: String?, succeed: Boolean, responseCode: Int, elapse: Long)
}
