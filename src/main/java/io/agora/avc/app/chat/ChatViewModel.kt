/*
 * Backs the chat screen. On each resume it reads the message list from ChatRepository into
 * LiveData. It builds outgoing text messages from the local user and passes only their text to the
 * call engine. It turns the add and update bus events it subscribes to into one-shot LiveData
 * events, and marks unread messages as read before announcing that on the bus.
 */
package io.agora.avc.app.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.TimeUtils
import io.agora.avc.base.AppViewModel
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.bo.Message
import io.agora.avc.extensions.getDisplayName
import io.agora.avc.api.ChatRepository
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import javax.inject.Inject

class ChatViewModel @Inject constructor(
    application: Application,
    appController: CallEngine,
    private val appEventBus: AppEventBus,
    private val chatRepository: ChatRepository
) : AppViewModel(application, appController) {

    companion object {
        private const val TAG = "[VM][Chat]"
    }

    val messageListLiveData = MutableLiveData<List<Message>>()
    val messageStatusChangedLiveData = EventLiveData<HashMap<String, Any>>()
    val chatMessageReceivedLiveData = EventLiveData<Message>()

    /**
     * Sender fields stay null when getLocalUser returns null; the message is stamped with the
     * current time in milliseconds and starts out read.
     */
    private fun createMessage(msg: String): Message {
        val currentUser = getLocalUser()
        return Message(1).apply {
            textContent = msg
            senderId = currentUser?.uid
            senderName = currentUser?.getDisplayName()
            senderUrl = currentUser?.portraitId
            timestamp = TimeUtils.getNowMills()
            isRead = true
        }
    }

    private fun loadMessages() {
        messageListLiveData.postValue(chatRepository.getMessages())
    }

    private fun sendMessage(message: Message) {
        // Only null text is rejected, so an empty string still reaches the engine.
        if (message.textContent == null) {
            Logger.e(TAG, "Not allow sending empty message,content:${message.textContent}")
            return
        }
        // Only the text goes to the engine; sender, timestamp and read state are not passed on.
        appController.sendChatMessage(message.textContent)
    }

    override fun getAppEvents(): Array<AppEvent>? {
        return arrayOf(AppEvent.CHAT_MESSAGE_ADD, AppEvent.CHAT_MESSAGE_UPDATE)
    }

    override fun onEvent(arg: AppEvent2) {
        when (arg.type) {
            AppEvent.CHAT_MESSAGE_ADD.ordinal -> {
                // the engine has added the message before it tells
                val message = chatRepository.getMessages().lastOrNull()
                chatMessageReceivedLiveData.postValue(message)
            }
            AppEvent.CHAT_MESSAGE_UPDATE.ordinal -> {
                // The payload must be an Int index into the repository list, so index 2 posts the
                // third message under "message" together with 2 under "index".
                val index = arg.data as Int
                val hashMap = HashMap<String, Any>()
                hashMap["index"] = index
                val message = chatRepository.getMessages()[index]
                hashMap["message"] = message
                messageStatusChangedLiveData.postValue(hashMap)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, and the list is delivered asynchronously through postValue.
        loadMessages()
    }

    fun markMessagesRead() {
        // Walk back from the newest message until the first one already read
        for (i in chatRepository.getMessages().size downTo 1) {
            val message = chatRepository.getMessages()[i - 1]
            if (message?.isRead == true) {
                break
            }
            message?.isRead = true
        }
        // The read event is posted even when no message changed.
        val event = AppEvent2(AppEvent.CHAT_MESSAGE_READ.ordinal)
        appEventBus.post(event)
    }

    fun onMessageClick(id: Int) {
        appController.onChatMessageClick(id)
    }

    fun sendText(msg: String) {
        val message = createMessage(msg)
        sendMessage(message)
    }
}
