package io.agora.avc.app.master

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.avc.api.RoomRepository
import io.agora.avc.api.UserRepository
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdedex.valoran.bean.SimpleRoomUser
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.RemoteRequest
import io.agora.avc.bo.Room
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.CallEngine
import io.agora.avc.call.reportQuality
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEventObserver
import io.agora.avc.dao.PermissionUtils
import io.agora.avc.api.AppConfigRepository
import io.agora.avc.di.initializers.AppUpgradeManager
import io.agora.avc.di.managers.LoginManager
import io.agora.avc.inject.app.EventReporter
import io.agora.avc.inject.developer.QualityManager
import io.agora.avc.inject.log.LogUploader
import io.agora.avc.inject.problem.AudioDumper
import io.agora.avc.inject.report.BugReporter
import io.agora.avc.inject.room.LinkManager
import io.agora.avc.inject.session.VideoRatingController
import android.net.Uri
import io.agora.frame.base.BaseViewModel
import io.agora.avc.utils.DeviceInfo
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Observable
import javax.inject.Inject

/**
 * The host activity's view model: the app session's room and the room-level events the host
 * shows (joins, leaves, kick-outs, the host's media requests, rating prompts).
 */
class MainViewModel @Inject constructor(
    application: Application,
    private val appController: CallEngine,
    private val userRepository: UserRepository,
    private val roomRepository: RoomRepository,
    appConfigRepository: AppConfigRepository,
    private val linkManager: LinkManager,
    logUploader: LogUploader,
    private val qualityManager: QualityManager,
    weWorkManager: LoginManager,
    videoRatingManager: VideoRatingController,
    bugReporter: BugReporter,
    biManager: EventReporter,
    private val appEventBus: AppEventBus,
    appUpgradeManager: AppUpgradeManager,
    audioDumper: AudioDumper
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

    /**
     * A room link that needs the third-party login (LinkManagerImpl): the host opens the login sheet.
     */
    val loginRequests = EventLiveData<Room>()

    /** A room a link leads to (LinkManagerImpl): the host enters it, or asks first while in another. */
    val roomLinkRequests = EventLiveData<Room>()

    private val roomState = MutableLiveData<Int>()
    private val mediaReady = MutableLiveData<Boolean>()
    private val userJoinEvents = EventLiveData<String>()
    private val userLeaveEvents = EventLiveData<String>()
    private val userTemporaryLeave = EventLiveData<ARoomUser>()
    private val kickOutEvents = EventLiveData<Pair<ARoomUser, String?>>()
    private val remoteAudioRequests = MutableLiveData<RemoteRequest?>()
    private val remoteVideoRequests = MutableLiveData<RemoteRequest?>()
    private val ratingEvents = EventLiveData<Int>()

    /** The last MOS result of the engine as JSON, the call rating's argument `data`. */
    var mosScoreData: String? = null
        private set

    /** Asks the open rating sheet to submit / to refresh what it sends. */
    val submitEvent = EventLiveData<Boolean>()
    val requestRefreshEvent = EventLiveData<Boolean>()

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
     * The room the app is in, or null; kept in the room repository, which the room's screens read.
     */
    private var currentRoom: Room?
        get() = roomRepository.currentRoom()
        set(value) = roomRepository.setCurrentRoom(value)

    private val joinObserver = Observer<Room?> { room ->
        if (room != null) {
            currentRoom = room
            appController.joinRoom(room.name, room.pwd, room.mode, null)
        }
    }

    /** The engine's events, on the main thread. */
    private val eventObserver = object : AppEventObserver {
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) = onEvent(arg)
    }

    private val events = arrayOf(AppEvent.ROOM_STATE_CHANGED, AppEvent.USER_JOINED, AppEvent.USER_LEFT,
        AppEvent.REMOTE_REQUEST, AppEvent.REMOTE_REQUEST_CANCELED, AppEvent.MOS_RESULT)

    /** Room links: a login request, or a room to enter (after the login, from the login manager). */
    private val linkObserver = object : AppEventObserver {
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) {
            val room = arg.data as? Room ?: return
            if (arg.type == AppEvent.LINK_LOGIN_REQUEST_EVENT.ordinal) loginRequests.postValue(room)
            else roomLinkRequests.postValue(room)
        }
    }

    private val linkEvents = arrayOf(AppEvent.LINK_LOGIN_REQUEST_EVENT, AppEvent.LINK_ENTER_ROOM_EVENT,
        AppEvent.LINK_ENTER_NEW_ROOM_EVENT)

    init {
        joinRoomRequests.observeForever(joinObserver)
        appController.addUiObserver(eventObserver, events)
        appEventBus.subscribe(linkObserver, linkEvents)
        weWorkManager.init(application)
    }

    override fun onCleared() {
        joinRoomRequests.removeObserver(joinObserver)
        appController.removeUiObserver(eventObserver, events)
        appEventBus.unsubscribe(linkObserver, linkEvents)
        disposables.clear()
    }

    private fun onEvent(arg: AppEvent2) {
        when (arg.type) {
            AppEvent.ROOM_STATE_CHANGED.ordinal -> {
                val (state, reason) = arg.data as Pair<*, *>
                if (state == CallEngine.ROOM_LEFT) {
                    currentRoom = null
                    if (reason == CallEngine.REASON_KICKED) kickOutEvents.value = Pair<ARoomUser, String?>(appController.localUser, null)
                }
                roomState.value = state as Int
            }
            AppEvent.USER_JOINED.ordinal -> userJoinEvents.value = (arg.data as ARoomUser).name
            AppEvent.USER_LEFT.ordinal -> userLeaveEvents.value = (arg.data as ARoomUser).name
            AppEvent.REMOTE_REQUEST.ordinal -> {
                val (type, source) = arg.data as Pair<*, *>
                val request = RemoteRequest(type == CallEngine.REQUEST_AUDIO, (source as SimpleRoomUser?)?.name)
                (if (request.isAudio) remoteAudioRequests else remoteVideoRequests).value = request
            }
            AppEvent.REMOTE_REQUEST_CANCELED.ordinal ->
                (if (arg.data == CallEngine.REQUEST_AUDIO) remoteAudioRequests else remoteVideoRequests).value = null
            AppEvent.MOS_RESULT.ordinal -> {
                mosScoreData = GsonUtils.toJson(arg.data)
                ratingEvents.value = 0
            }
        }
    }

    fun isInRoom(): Boolean = appController.roomState.let {
        it == CallEngine.ROOM_CONNECTING || it == CallEngine.ROOM_JOINED || it == CallEngine.ROOM_RECONNECTING
    }

    fun getRoomName(): String? = appController.roomInfo?.rid ?: currentRoom?.name

    fun getRoom(): Room? = currentRoom

    /**
     * A room link opened with the app (LinkManagerImpl), against the room the app is in.
     */
    fun handleScheme(uri: Uri) = linkManager.handleScheme(uri, if (isInRoom()) currentRoom else null, appController.localUser)

    fun isRoomActive(): Boolean = isInRoom()

    /**
     * Back leaves the app only outside a room.
     */
    fun canExit(): Boolean = !isInRoom()

    fun isLocalUser(user: ARoomUser): Boolean = user is LocalUser || user.uid == appController.localUser.uid

    /**
     * Signs in: the stored account, else a new one from the account service (getToken).
     */
    fun signIn() {
        disposables.add(
            userRepository.getLocalUser(DeviceInfo.getPlatform(), DeviceInfo.getDeviceName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    localUser.value = it
                    appController.setLocalUser(it)
                }, { Logger.e(TAG, "sign in failed", it) })
        )
    }

    fun leaveRoom() {
        currentRoom = null
        appController.leaveRoom()
    }

    /**
     * Out of sight the local user counts as away from the room.
     */
    fun setActive(active: Boolean) {
        appController.setTemporaryLeave(!active)
    }

    /**
     * Turning media on while the host asks for it answers the request.
     */
    fun setMediaEnabled(isAudio: Boolean, enabled: Boolean) {
        val request = if (isAudio) remoteAudioRequests else remoteVideoRequests
        if (enabled && request.value != null) {
            request.value = null
            appController.acceptRemoteRequest(if (isAudio) CallEngine.REQUEST_AUDIO else CallEngine.REQUEST_VIDEO)
        } else if (isAudio) {
            appController.setAudioEnabled(enabled)
        } else {
            appController.setVideoEnabled(enabled)
        }
    }

    /** The room menu's quality report: one sent at once. */
    fun reportQuality() = appController.reportQuality(qualityManager, true)

    /** Audio-only mode on (the audio view shows): the core stops the videos. */
    fun D() = appController.changeToAudioMode()

    /** Audio-only mode off (the audio view hides): the videos come back. */
    fun E() = appController.changeToVideoMode()

    /**
     * Permissions the user denied, named once each in a toast (one denied for good is among the
     * denied too).
     */
    fun u0(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) =
        ToastUtils.showShort(PermissionUtils.describeDenied((permissionsDenied + permissionsDeniedForever).distinct()))

    companion object {
        private const val TAG = "[VM][Main]"
    }
}
