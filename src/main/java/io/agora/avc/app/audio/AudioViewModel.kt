/*
 * Exposes the audio panel's room, subtitle, local user and connection flag as LiveData through the
 * short accessors. v registers an observer for four engine events and w removes it. Each event
 * reruns onResume, which rereads all four values from CallEngine and RoomRepository, so they are
 * current whether the screen resumes or an event arrives.
 */
package io.agora.avc.app.audio

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.avc.R
import io.agora.avc.api.RoomRepository
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.Room
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import io.agora.frame.base.BaseViewModel
import java.util.Observable
import javax.inject.Inject

/**
 * The audio-only panel's view model: the room, its subtitle (how many are in it), the local user
 * and the connection, from CallEngine while the panel is shown (v() to w()).
 */
class AudioViewModel @Inject constructor(
    application: Application,
    private val appController: CallEngine,
    private val roomRepository: RoomRepository
) : BaseViewModel(application) {

    private val subtitle = MutableLiveData<String>()
    private val localUser = MutableLiveData<LocalUser>()
    private val connected = MutableLiveData<Boolean>()
    private val room = MutableLiveData<Room?>()

    fun p(): LiveData<String> = subtitle
    fun o(): LiveData<LocalUser> = localUser
    fun n(): LiveData<Boolean> = connected
    fun q(): LiveData<Room?> = room

    private val events = arrayOf(AppEvent.ROOM_STATE_CHANGED, AppEvent.ROOM_INFO_CHANGED,
        AppEvent.USER_LIST_CHANGED, AppEvent.LOCAL_AUDIO_CHANGED)

    private val eventObserver = object : AppEventObserver {
        // The event kind is ignored: any of the four triggers a full reread.
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) = onResume()
    }

    private var started = false

    override fun onResume() {
        val info = appController.roomInfo
        // The repository's room wins. Failing that, a room is built from the engine's room id and
        // password, and with neither the value is null.
        room.value = roomRepository.currentRoom() ?: info?.rid?.let { Room(it, info.pwd) }
        subtitle.value = getApplication<Application>().getString(R.string.audio_mode_subtitle,
            appController.users.size)
        localUser.value = appController.localUser
        // Connecting and reconnecting count as not connected; only ROOM_JOINED gives true.
        connected.value = appController.roomState == CallEngine.ROOM_JOINED
    }

    /** Starts following the room. */
    fun v() {
        // The flag makes repeat calls no-ops, so the observer is never added twice.
        if (started) return
        started = true
        appController.addUiObserver(eventObserver, events)
    }

    /** Stops following the room. */
    fun w() {
        if (!started) return
        started = false
        appController.removeUiObserver(eventObserver, events)
    }

    /** Turns the microphone over from [currentOn]. */
    fun m(currentOn: Boolean) = appController.setAudioEnabled(!currentOn)

    /** Leaves the room. */
    fun u() = appController.leaveRoom()

    /**
     * Unregisters on teardown, and does nothing if w already ran.
     */
    override fun onCleared() = w()
}
