package io.agora.avc.bo

/**
 * A chat message of the room as the chat screen shows it: its type (1 = text), text, sender,
 * time, and whether the local user has read it.
 */
class Message(val type: Int) {
    var textContent: String? = null
    var senderId: String? = null
    var senderName: String? = null
    var senderUrl: String? = null
    var timestamp: Long? = null
    var isRead: Boolean = false
    var status: Int = 0
}
