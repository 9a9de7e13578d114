package io.agora.avc.app.operation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.avc.api.RoomRepository
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.Room
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import io.agora.frame.base.BaseViewModel
import java.util.Observable
import javax.inject.Inject

/**
 * The operation sheet's view model: the user it operates on (null once that user has left), the
 * local user's right to operate (the user itself, or the host), the current room, and the
 * audio, video and kick requests through CallEngine.
 */
class OperationViewModel @Inject constructor(
    application: Application,
    private val appController: CallEngine,
    private val roomRepository: RoomRepository
) : BaseViewModel(application) {

    private val operationUser = MutableLiveData<ARoomUser?>()
    private val hasPermission = MutableLiveData<Boolean>()
    private val room = MutableLiveData<Room>()
    private var uid: String? = null

    fun operationUser(): LiveData<ARoomUser?> = operationUser
    fun hasPermission(): LiveData<Boolean> = hasPermission
    fun room(): LiveData<Room> = room

    private val eventObserver = object : AppEventObserver {
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) = refresh()
    }

    private val events = arrayOf(AppEvent.ROOM_INFO_CHANGED, AppEvent.USER_LIST_CHANGED,
        AppEvent.LOCAL_AUDIO_CHANGED, AppEvent.LOCAL_VIDEO_CHANGED)

    init {
        appController.addUiObserver(eventObserver, events)
        roomRepository.currentRoom()?.let { room.value = it }
    }

    override fun onCleared() {
        appController.removeUiObserver(eventObserver, events)
    }

    /** Operates on the room's user with this uid. */
    fun setOperationUser(uid: String) {
        this.uid = uid
        refresh()
    }

    private fun refresh() {
        val user = appController.users.firstOrNull { it.uid == uid }
        operationUser.value = if (user?.uid == appController.localUser.uid) appController.localUser else user
        hasPermission.value = user is LocalUser || user?.uid == appController.localUser.uid || appController.localUser.isHost
    }

    /** The local user's microphone goes on or off; a remote user is asked to (or turned off). */
    fun setAudioState(user: ARoomUser, open: Boolean) =
        if (user is LocalUser) appController.setAudioEnabled(open) else appController.setRemoteAudio(user.streamId, open)

    fun setVideoState(user: ARoomUser, open: Boolean) =
        if (user is LocalUser) appController.setVideoEnabled(open) else appController.setRemoteVideo(user.streamId, open)

    fun kickOut(user: ARoomUser) = appController.kickRemote(user.streamId)
}
