package io.agora.avc.app.master

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.avc.api.UserRepository
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.RemoteRequest
import io.agora.avc.bo.Room
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.frame.base.BaseViewModel
import io.agora.avc.utils.DeviceInfo
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The host activity's view model: the app session's room and the room-level events the host
 * shows (joins, leaves, kick-outs, the host's media requests, rating prompts).
 */
class MainViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository
) : BaseViewModel(application) {

    /**
     * The signed-in user, once signIn has it.
     */
    val localUser = MutableLiveData<LocalUser>()

    private val disposables = CompositeDisposable()

    /**
     * The room to join. Setting it asks to join; the enter screen and links set it.
     */
    val joinRoomRequests = MutableLiveData<Room?>()

    val keyboardVisible = MutableLiveData<Boolean>()

    private val roomState = MutableLiveData<Int>()
    private val mediaReady = MutableLiveData<Boolean>()
    private val userJoinEvents = EventLiveData<String>()
    private val userLeaveEvents = EventLiveData<String>()
    private val userTemporaryLeave = EventLiveData<ARoomUser>()
    private val kickOutEvents = EventLiveData<Pair<ARoomUser, String?>>()
    private val remoteAudioRequests = MutableLiveData<RemoteRequest?>()
    private val remoteVideoRequests = MutableLiveData<RemoteRequest?>()
    private val ratingEvents = EventLiveData<Int>()

    fun roomState(): LiveData<Int> = roomState
    fun isMediaReady(): LiveData<Boolean> = mediaReady
    fun userJoinEvents(): LiveData<String> = userJoinEvents
    fun userLeaveEvents(): LiveData<String> = userLeaveEvents
    fun userTemporaryLeave(): LiveData<ARoomUser> = userTemporaryLeave
    fun kickOutEvents(): LiveData<Pair<ARoomUser, String?>> = kickOutEvents
    fun remoteAudioRequests(): LiveData<RemoteRequest?> = remoteAudioRequests
    fun remoteVideoRequests(): LiveData<RemoteRequest?> = remoteVideoRequests
    fun ratingEvents(): LiveData<Int> = ratingEvents

    /**
     * The room the app is in, or null.
     */
    private var currentRoom: Room? = null

    fun isInRoom(): Boolean = currentRoom != null

    fun getRoomName(): String? = currentRoom?.name

    fun isRoomActive(): Boolean = isInRoom()

    /**
     * Back leaves the app only outside a room.
     */
    fun canExit(): Boolean = !isInRoom()

    fun isLocalUser(user: ARoomUser): Boolean = false

    /**
     * Signs in: the stored account, else a new one from the account service (getToken).
     */
    fun signIn() {
        disposables.add(
            userRepository.getLocalUser(DeviceInfo.getPlatform(), DeviceInfo.getDeviceName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ localUser.value = it }, { Logger.e(TAG, "sign in failed", it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun leaveRoom() {
        currentRoom = null
    }

    fun setActive(active: Boolean) {}

    fun setMediaEnabled(isAudio: Boolean, enabled: Boolean) {}

    fun rateRoom(score: Int) {}

    companion object {
        private const val TAG = "[VM][Main]"
    }
}
