package io.agora.avc.repository.impl

import io.agora.avc.api.ChatRepository
import io.agora.avc.bo.Message
import io.agora.avc.call.CallEngine
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Chat repository: the engine's messages of the room, each kept as one Message so its read
 * state stays; the local user's own messages count as read.
 */
@Singleton
class ChatRepositoryImpl @Inject constructor(
    private val appController: CallEngine
) : ChatRepository {

    private val messages = mutableListOf<Message>()

    @Synchronized
    override fun getMessages(): List<Message> {
        val source = appController.chatMessages
        // a new room starts a new list
        if (source.size < messages.size) messages.clear()
        source.forEachIndexed { i, chat ->
            val message = messages.getOrNull(i) ?: Message(1).apply {
                textContent = chat.content
                senderId = chat.ownerUid
                senderName = chat.name
                senderUrl = chat.portraitId
                timestamp = chat.ts
                isRead = chat.ownerUid == appController.localUser.uid
                messages.add(this)
            }
            message.status = chat.status
        }
        return messages
    }
}
