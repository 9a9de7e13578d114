package io.agora.avc.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.bo.valoran.RoomInfo
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import io.agora.avc.common.ResultCallback
import io.agora.avc.utils.ErrorMsgUtils
import io.agora.frame.base.BaseViewModel
import java.util.Observable
import javax.inject.Inject

/**
 * The room settings' view model: the room's state and info from CallEngine, its host, and the
 * host operations (host role, the room's default camera and microphone), each answered once the
 * core reports its result.
 */
class RoomViewModel @Inject constructor(
    application: Application,
    private val appController: CallEngine
) : BaseViewModel(application) {

    private val rtmState = MutableLiveData<Int>()
    private val roomInfo = MutableLiveData<RoomInfo?>()
    private val callbacks = mutableMapOf<Int, ResultCallback<Any?>>()

    fun getRtmState(): LiveData<Int> = rtmState
    fun getRoomInfo(): LiveData<RoomInfo?> = roomInfo

    private val eventObserver = object : AppEventObserver {
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) = onEvent(arg)
    }

    private val events = arrayOf(AppEvent.ROOM_STATE_CHANGED, AppEvent.ROOM_INFO_CHANGED,
        AppEvent.USER_LIST_CHANGED, AppEvent.NOTIFY_RESULT)

    init {
        appController.addUiObserver(eventObserver, events)
        rtmState.value = appController.roomState
        roomInfo.value = appController.roomInfo
    }

    override fun onCleared() {
        appController.removeUiObserver(eventObserver, events)
    }

    private fun onEvent(arg: AppEvent2) {
        if (arg.type == AppEvent.NOTIFY_RESULT.ordinal) {
            val (type, code) = arg.data as Pair<*, *>
            val callback = callbacks.remove(type as Int) ?: return
            if (code == 0) callback.onSuccess(null)
            else callback.onFailure(code as Int, ErrorMsgUtils.generateErrorMsg(getApplication(), code))
        } else {
            rtmState.value = appController.roomState
            roomInfo.value = appController.roomInfo
        }
    }

    fun isInRoom(): Boolean = appController.roomState.let {
        it == CallEngine.ROOM_CONNECTING || it == CallEngine.ROOM_JOINED || it == CallEngine.ROOM_RECONNECTING
    }

    fun isConnected(): Boolean = appController.roomState == CallEngine.ROOM_JOINED

    fun leaveRoom() = appController.leaveRoom()

    fun hasHost(): Boolean = !appController.roomInfo?.hostUid.isNullOrEmpty()

    /** The local user is the room's host. */
    fun isHost(): Boolean = hasHost() && appController.roomInfo?.hostUid == appController.localUser.uid

    /** The local user may manage the room: as its host, or while it has none. */
    fun isHostAllowed(): Boolean = isHost() || !hasHost()

    fun getHostUser(): ARoomUser? = appController.users.firstOrNull { it.uid == appController.roomInfo?.hostUid }

    /** Applies for the host role, or gives it up. */
    fun setHostRole(host: Boolean, callback: ResultCallback<Any?>) {
        callbacks[if (host) CallEngine.NOTIFY_APPLY_HOST else CallEngine.NOTIFY_GIVE_UP_HOST] = callback
        if (host) appController.applyHost() else appController.giveUpHost()
    }

    /** Whether the room's users join with the camera on. */
    fun setCameraEnabled(enabled: Boolean, callback: ResultCallback<Any?>) {
        callbacks[CallEngine.NOTIFY_ROOM_VIDEO] = callback
        appController.setRoomVideo(enabled)
    }

    fun setMicEnabled(enabled: Boolean, callback: ResultCallback<Any?>) {
        callbacks[CallEngine.NOTIFY_ROOM_AUDIO] = callback
        appController.setRoomAudio(enabled)
    }
}
