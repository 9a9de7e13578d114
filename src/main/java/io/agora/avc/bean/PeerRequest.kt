/*
 * Holds a peer command with optional JSON options, message id, version, and a status that starts
 * as MessageStatus.IDLE.
 */
package io.agora.avc.bean

import com.google.gson.JsonObject

data class PeerRequest(
    val cmd: String,
    val opts: JsonObject?,
    val msgid: String,
    var ver: Int = 1,
    var status: Int = MessageStatus.IDLE.value)
