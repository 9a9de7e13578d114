package io.agora.avc.app.meeting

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
 * The meeting screen's view model: the room's name and users from CallEngine, and the local
 * media switches.
 */
class MeetingViewModel @Inject constructor(
    application: Application,
    private val appController: CallEngine
) : BaseViewModel(application) {

    private val roomName = MutableLiveData<String?>()
    private val users = MutableLiveData<List<ARoomUser>>()

    fun roomName(): LiveData<String?> = roomName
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
        roomName.value = appController.roomInfo?.rid
        users.value = appController.users.toList()
    }

    fun localUser(): ARoomUser = appController.localUser

    fun setAudioEnabled(enabled: Boolean) = appController.setAudioEnabled(enabled)

    fun setVideoEnabled(enabled: Boolean) = appController.setVideoEnabled(enabled)

    fun switchCamera() = appController.switchCamera()
}
