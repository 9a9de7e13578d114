package io.agora.avc.app.attendees

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import io.agora.frame.base.BaseViewModel
import java.util.Observable
import javax.inject.Inject

/**
 * The attendees screen's view model: the room's users from CallEngine, following joins, leaves
 * and state changes.
 */
class AttendeesViewModel @Inject constructor(
    application: Application,
    private val appController: CallEngine
) : BaseViewModel(application) {

    private val users = MutableLiveData<List<ARoomUser>>()

    fun users(): LiveData<List<ARoomUser>> = users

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
        users.value = appController.users.toList()
    }

    fun isInRoom(): Boolean = appController.roomState.let {
        it == CallEngine.ROOM_CONNECTING || it == CallEngine.ROOM_JOINED || it == CallEngine.ROOM_RECONNECTING
    }
}
