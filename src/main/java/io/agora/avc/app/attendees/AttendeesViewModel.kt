package io.agora.avc.app.attendees

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.avc.api.RoomRepository
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import io.agora.avc.di.factories.PinyinConverter
import io.agora.frame.base.BaseViewModel
import java.util.Observable
import javax.inject.Inject

/**
 * The attendees screen's view model: the room's users from CallEngine, following joins, leaves
 * and state changes, filtered by the search text.
 */
class AttendeesViewModel @Inject constructor(
    application: Application,
    private val appController: CallEngine,
    roomRepository: RoomRepository,
    private val translationManager: PinyinConverter
) : BaseViewModel(application) {

    private val users = MutableLiveData<List<ARoomUser>>()

    private var keyword = ""

    fun users(): LiveData<List<ARoomUser>> = users

    fun userCount(): Int = appController.users.size

    private val eventObserver = object : AppEventObserver {
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) = refresh()
    }

    private val events = arrayOf(AppEvent.ROOM_INFO_CHANGED, AppEvent.USER_LIST_CHANGED,
        AppEvent.LOCAL_AUDIO_CHANGED, AppEvent.LOCAL_VIDEO_CHANGED)

    init {
        appController.addUiObserver(eventObserver, events)
        refresh()
    }

    override fun onCleared() {
        appController.removeUiObserver(eventObserver, events)
    }

    private fun refresh() {
        users.value = appController.users.filter { match(it) }
    }

    /**
     * Shows the users whose name, or its pinyin (full or initials), contains the text, ignoring
     * case; an empty text shows everyone.
     */
    fun search(text: String) {
        keyword = text.lowercase()
        refresh()
    }

    /**
     * Keeps the matched part of the user's name in nameStartPos/nameEndPos (the row colours it).
     */
    private fun match(user: ARoomUser): Boolean {
        val name = user.name.orEmpty()
        var start = 0
        var end = 0
        if (keyword.isNotEmpty()) {
            val info = translationManager.convert(name)
            val index = name.indexOf(keyword, ignoreCase = true)
            val initials = info.smallPinyin.indexOf(keyword)
            val pinyin = info.pinyin.indexOf(keyword)
            when {
                index >= 0 -> { start = index; end = index + keyword.length }
                initials >= 0 -> { start = initials; end = initials + keyword.length }
                pinyin >= 0 -> {
                    // the chars whose pinyin the match covers
                    var offset = 0
                    info.lengths.forEachIndexed { i, length ->
                        if (offset <= pinyin) start = i
                        if (offset < pinyin + keyword.length) end = i + 1
                        offset += length
                    }
                }
                else -> return false
            }
        }
        user.nameStartPos = start
        user.nameEndPos = end
        return true
    }

    fun isInRoom(): Boolean = appController.roomState.let {
        it == CallEngine.ROOM_CONNECTING || it == CallEngine.ROOM_JOINED || it == CallEngine.ROOM_RECONNECTING
    }
}
