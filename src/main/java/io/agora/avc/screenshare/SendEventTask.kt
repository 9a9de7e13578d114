/*
 * Carries a client's share event from the binder call to the main thread, where run copies each
 * constructor value into a ShareRequest and passes it to ShareEngine.sendRequest.
 */
package io.agora.avc.screenshare

import io.agora.avc.model.ShareRequest

class SendEventTask(
        private val rid: String?,
        private val audioEnabled: Boolean,
        private val videoEnabled: Boolean,
        private val name: String?,
        private val time: Long
) : Runnable {

    override fun run() {
        val request = ShareRequest().apply {
            this.rid = this@SendEventTask.rid
            this.audioEnabled = this@SendEventTask.audioEnabled
            this.videoEnabled = this@SendEventTask.videoEnabled
            this.name = this@SendEventTask.name
            this.time = this@SendEventTask.time
        }
        ShareEngine.sendRequest(request)
    }
}
