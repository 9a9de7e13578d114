package io.agora.avc.api

import io.agora.avc.bo.Message

/**
 * The chat messages of the room, oldest first, with their read state.
 */
interface ChatRepository {

    fun getMessages(): List<Message>
}
