/*
 * Sits between the meeting core and the app. Calls go to the core through the delegated CallUi
 * client, and startEngine registers this object as the core's event receiver. Each core callback
 * updates the mirrored room state, user list, media list or chat list, and then goes through
 * publish to both the app bus and a separate UI bus. startEngine must run before joinRoom or
 * leaveRoom do anything. destroy resets the mirrored state itself. The rating managers' events on
 * the app bus are relayed to the UI bus.
 */
package io.agora.avc.call

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.AppUtils
import com.evdedex.valoran.IValoranEvents
import com.evdedex.valoran.bean.ChatMessage
import com.evdedex.valoran.bean.IncomingData
import com.evdedex.valoran.bean.RoomInfo
import com.evdedex.valoran.bean.RoomUser
import com.evdedex.valoran.bean.SimpleRoomUser
import com.evdedex.valoran.bean.UserJoinInfo
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.MosScore
import io.agora.avc.bo.NetworkSignal
import io.agora.avc.bo.ShareInfo
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEventBusImpl
import io.agora.avc.call.event.AppEventObserver
import io.agora.avc.call.view.CallUi
import io.agora.avc.di.singletons.SpLiteDelegate
import io.agora.avc.inject.developer.QualityManager
import io.agora.avc.extensions.convertRoomInfo
import io.agora.avc.manager.notice.ReturnResult
import io.agora.logger.Logger
import io.agora.rtm.RtmClient
import java.util.Observer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's meeting engine: calls go to the core through [CallUi], and the core's events come
 * back here (on the main thread) as [IValoranEvents]. It keeps the meeting's state - room state,
 * room, users, media, chat, the local user - and publishes each change on the app event bus and
 * to the UI observers.
 */
@Singleton
class AppController @Inject constructor(
    private val vlrClient: CallUi,
    private val appEventBus: AppEventBus,
    private val application: Application,
    private val qualityManager: QualityManager
) : CallEngine, CallUi by vlrClient, IValoranEvents {

    companion object {
        /**
         * Prefix of every log line this class writes.
         */
        private const val TAG = "[Comm][AppController]"
    }

    /** The UI observers, one observable per event as on the app bus. */
    private val uiEventBus = AppEventBusImpl()

    /** What the rating managers post on the app bus reaches the UI observers, on the main thread. */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only the four rating events subscribed in init reach this observer. Posting through
     * mainHandler delivers them to UI observers on the main looper, whichever thread posted them.
     */
    private val managerEvents = object : AppEventObserver {
        override fun onAppEvent(observable: java.util.Observable?, arg: AppEvent2) {
            mainHandler.post { uiEventBus.post(arg) }
        }
    }

    /**
     * Property initializers and init run in declaration order, so managerEvents exists before it
     * is subscribed here.
     */
    init {
        appEventBus.subscribe(managerEvents, arrayOf(AppEvent.AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT,
            AppEvent.VIDEO_RATING_START, AppEvent.VIDEO_RATING_FINISH, AppEvent.VIDEO_RATING_TIME))
    }
    /**
     * Guards startEngine, destroy, joinRoom and leaveRoom.
     */
    private var engineStarted = false
    /**
     * Blocks only turning audio or video on; turning them off still goes through.
     */
    private var mediaPaused = false
    private var metadataEnabled = true
    /**
     * isUsing is true only when both setUsing and setUseEnabled last set true.
     */
    private var using = false
    private var useEnabled = false
    private var volume = 0
    /**
     * nextSeq pre-increments, so the first value handed out is 1.
     */
    private var seq = 0
    /**
     * Kept from applyScreenShare so that the ShareInfo built in onApplyScreenShare carries the
     * same watermark choice.
     */
    private var shareWatermark = false

    override var open = false
    override var visible = false
    override var connected = true
    override var shown = false
    override var muted = false

    /**
     * Changed only by onRoomState and destroy.
     */
    override var roomState = CallEngine.ROOM_IDLE
        private set
    override var roomInfo: io.agora.avc.bo.valoran.RoomInfo? = null
        private set
    /**
     * Copy-on-write lists let readers iterate while callbacks change them; each publish hands out
     * a toList snapshot rather than the live list.
     */
    override val users = CopyOnWriteArrayList<ARoomUser>()
    override val mediaList = CopyOnWriteArrayList<ARoomUser>()
    override val chatMessages = CopyOnWriteArrayList<ChatMessage>()
    /** Until the user repository gives one (setLocalUser), a user of this device with a new id. */
    private var local = LocalUser().apply { uid = UUID.randomUUID().toString(); name = Build.MODEL }
    override val localUser: LocalUser
        get() = local

    /** The screen-share slot the core gave the local user, while it holds one. */
    var shareInfo: ShareInfo? = null
        private set

    // ---- engine ----

    override fun startEngine(context: Context, isEnvProduction: Boolean, logPath: String) {
        // A second start returns without initializing the core again.
        if (engineStarted) {
            Logger.w(TAG, "startEngine: the engine runs already")
            return
        }
        Logger.i(TAG, "startEngine, isEnvProduction:$isEnvProduction, logPath:$logPath")
        // Passing this makes the controller the receiver of every core callback below.
        vlrClient.initialize(context, this, isEnvProduction, logPath)
        engineStarted = true
    }

    /** The engine starts with startEngine, whose events come here: as CallEngine says, this does nothing. */
    override fun initialize(context: Context, eventObserver: IValoranEvents, isEnvProduction: Boolean, logPath: String) =
        super<CallEngine>.initialize(context, eventObserver, isEnvProduction, logPath)

    /** Stops the engine: the core leaves the room without events, so the state is reset here. */
    override fun destroy() {
        if (!engineStarted) return
        vlrClient.destroy()
        engineStarted = false
        // The state is cleared before ROOM_IDLE with reason 0 is published, so observers see empty
        // lists when they react.
        clearRoom()
        roomState = CallEngine.ROOM_IDLE
        publish(AppEvent.ROOM_STATE_CHANGED, Pair(roomState, 0))
    }

    override fun setLocalUser(localUser: LocalUser) {
        local = localUser
    }

    /**
     * Matches by uid only; any other user gives null.
     */
    override fun toLocalUser(user: ARoomUser): LocalUser? = if (user.uid == localUser.uid) localUser else null

    override fun setUsing(use: Boolean) {
        using = use
    }

    override fun setUseEnabled(use: Boolean) {
        useEnabled = use
    }

    override fun isUsing(): Boolean = using && useEnabled

    override fun isOpen(): Boolean = open

    override fun updateOpen(open: Boolean) {
        this.open = open
    }

    override fun setVolume(volume: Int) {
        this.volume = volume
    }

    override fun setMetadataEnabled(enabled: Boolean) {
        metadataEnabled = enabled
    }

    override fun addUiObserver(eventObserver: Observer, uiEvents: Array<AppEvent>?) =
        uiEventBus.subscribe(eventObserver, uiEvents)

    override fun removeUiObserver(eventObserver: Observer, uiEvents: Array<AppEvent>?) =
        uiEventBus.unsubscribe(eventObserver, uiEvents)

    override fun nextSeq(): Int = ++seq

    /** The core answers the invitation at once: the result is published with the request's seq. */
    override fun respondIncomingCall(seq: Int, accept: Boolean, busy: Boolean, data: IncomingData) {
        // A core code of 0 counts as success in the published ReturnResult.
        val code = vlrClient.respondIncomingCall(data.requestId, data.ticket, accept, busy)
        publish(if (accept) AppEvent.INCOMING_ANSWER_EVENT else AppEvent.INCOMING_REJECT_EVENT, ReturnResult(seq, code == 0))
    }

    // ---- room ----

    /** Joins as the local user; info null builds the join info from the local user and the stored media defaults. */
    override fun joinRoom(rid: String?, pwd: String?, mode: Int, info: UserJoinInfo?) {
        if (!engineStarted) {
            Logger.e(TAG, "joinRoom $rid: the engine is not started")
            return
        }
        // isInRoom covers connecting, joined and reconnecting, so a join in any of those states is
        // refused.
        if (isInRoom()) {
            Logger.w(TAG, "joinRoom $rid: in a room already, state:$roomState")
            return
        }
        val user = localUser
        // The core is told the local stream id and uid before the join.
        vlrClient.configUser(user.streamId, user.uid, null)
        vlrClient.joinRoom(rid, pwd, mode, info ?: UserJoinInfo().apply {
            name = user.name
            // the profile's default microphone and camera switches
            audioDefault = !SpLiteDelegate.audioMuted
            videoDefault = SpLiteDelegate.videoEnabled
            isThirdPartyLoggedIn = user.isThirdPartyLoggedIn
            thirdPartyName = user.thirdPartyName
            thirdPartyAlias = user.thirdPartyAlias
            thirdPartyDepartment = user.thirdPartyDepartment
        })
    }

    override fun leaveRoom() {
        if (!engineStarted || !isInRoom()) {
            Logger.w(TAG, "leaveRoom: in no room, state:$roomState")
            return
        }
        // the quality report of the room the user leaves, where the quality manager allows one
        if (qualityManager.isReportPermitted()) reportQuality(qualityManager, false)
        // The quality report runs before the core leaves, while roomInfo and users still describe
        // the room. clearRoom runs only when ROOM_LEFT arrives.
        vlrClient.leaveRoom()
    }

    private fun isInRoom() = roomState == CallEngine.ROOM_CONNECTING || roomState == CallEngine.ROOM_JOINED ||
            roomState == CallEngine.ROOM_RECONNECTING

    /**
     * roomState and chat are left alone here; chat is cleared when a new connection starts.
     */
    private fun clearRoom() {
        roomInfo = null
        users.clear()
        mediaList.clear()
        shareInfo = null
    }

    // ---- media ----

    override fun setMediaPaused(paused: Boolean) {
        mediaPaused = paused
    }

    /** While media is paused (a phone call), nothing is turned on. */
    override fun setAudioEnabled(enabled: Boolean) {
        // For example, setAudioEnabled(true) while paused is dropped, but setAudioEnabled(false)
        // still reaches the core.
        if (enabled && mediaPaused) return
        vlrClient.setLocalAudio(enabled)
    }

    override fun setVideoEnabled(enabled: Boolean) {
        if (enabled && mediaPaused) return
        vlrClient.setLocalVideo(enabled)
    }

    override fun applyScreenShare(seq: Int, hasWatermark: Boolean) {
        shareWatermark = hasWatermark
        vlrClient.applyScreenShare(seq, hasWatermark)
    }

    fun startVideoDump(uid: Int, path: String) = vlrClient.startDumpVideoReceiveTrack(uid, path)

    fun stopVideoDump() = vlrClient.stopDumpVideoReceiveTrack()

    // ---- chat ----

    override fun sendChatMessage(msg: String?) {
        // Sending works only in ROOM_JOINED; null, empty or whitespace-only text is refused.
        if (msg.isNullOrBlank() || roomState != CallEngine.ROOM_JOINED) {
            Logger.e(TAG, "sendChatMessage: nothing to send or in no room, state:$roomState")
            return
        }
        vlrClient.sendChat(msg)
    }

    /** A click on a message that failed sends it again. */
    override fun onChatMessageClick(id: Int) {
        // id is used as an index into chatMessages. An index out of range gives null from
        // getOrNull, and nothing is resent.
        if (chatMessages.getOrNull(id)?.status == CallEngine.CHAT_FAILED) vlrClient.resendChat(id)
    }

    // ---- events of the core ----

    private fun publish(event: AppEvent, data: Any?) {
        // Observers receive the enum ordinal, so reordering AppEvent changes the numbers they see.
        val message = AppEvent2(event.ordinal, data)
        appEventBus.post(message)
        uiEventBus.post(message)
        // After every user-list change the quality manager checks the users against the local
        // user.
        if (event == AppEvent.USER_LIST_CHANGED) qualityManager.detectUsers(localUser)
    }

    /** The app's user for a user of the core: the local user keeps its own object. */
    private fun toAppUser(user: RoomUser): ARoomUser =
        (if (user.uid == localUser.uid) localUser else ARoomUser()).fill(user)

    /**
     * Returns the receiver, so toAppUser can fill either the shared localUser or a new ARoomUser
     * and hand it back.
     */
    private fun <T : ARoomUser> T.fill(u: RoomUser): T = apply {
        streamId = u.streamId
        name = u.name
        uid = u.uid
        isHost = u.isHost
        isInterrupt = u.isInterrupt
        isCloudRecording = u.isCloudRecording
        issueDumpState = u.issueDumpState
        feature = u.feature
        portraitId = u.portraitId
        isThirdPartyLoggedIn = u.isThirdPartyLoggedIn
        thirdPartyName = u.thirdPartyName
        thirdPartyAlias = u.thirdPartyAlias
        thirdPartyDepartment = u.thirdPartyDepartment
        inviteBy = u.inviteBy
        audioState = u.audioState
        isAudioPending = u.isAudioPending
        videoState = u.videoState
        isVideoPending = u.isVideoPending
        isSpeaking = u.isSpeaking
        shareId = u.shareId
        parentStreamId = u.parentStreamId
        hasWatermark = u.hasWatermark
        quality = u.quality
        width = u.width
        height = u.height
        fps = u.fps
        bitrate = u.bitrate
        streamType = u.streamType
        volume = u.volume
        rotation = u.rotation
    }

    override fun onRoomState(state: Int, reason: Int) {
        Logger.i(TAG, "onRoomState state:$state, reason:$reason")
        // A new connection starts with an empty chat.
        if (state == CallEngine.ROOM_CONNECTING) chatMessages.clear()
        // Leaving clears the room before the new state is set and published, so observers of
        // ROOM_LEFT read empty lists.
        if (state == CallEngine.ROOM_LEFT) clearRoom()
        roomState = state
        // Quality tracking starts once the room is joined.
        if (state == CallEngine.ROOM_JOINED) qualityManager.start()
        publish(AppEvent.ROOM_STATE_CHANGED, Pair(state, reason))
    }

    override fun onRoomInfoChanged(info: RoomInfo) {
        roomInfo = info.convertRoomInfo()
        publish(AppEvent.ROOM_INFO_CHANGED, roomInfo)
    }

    override fun onUserListSetup(userList: Array<RoomUser>) {
        users.clear()
        // The core's initial list replaces whatever was kept before.
        users.addAll(userList.map { toAppUser(it) })
        publish(AppEvent.USER_LIST_CHANGED, users.toList())
    }

    override fun onUserListRangeAdd(startPosition: Int, userInfo: Array<RoomUser>) {
        // The position is clamped to the list. With 3 users, position 7 appends at index 3, and -1
        // inserts at 0.
        users.addAll(startPosition.coerceIn(0, users.size), userInfo.map { toAppUser(it) })
        publish(AppEvent.USER_LIST_CHANGED, users.toList())
    }

    override fun onUserListItemAdd(position: Int, userInfo: RoomUser) {
        val user = toAppUser(userInfo)
        users.add(position.coerceIn(0, users.size), user)
        // USER_JOINED is published before USER_LIST_CHANGED.
        publish(AppEvent.USER_JOINED, user)
        publish(AppEvent.USER_LIST_CHANGED, users.toList())
    }

    override fun onUserListItemChange(position: Int, userInfo: RoomUser, reason: Int) {
        // An out-of-range index is ignored and nothing is published.
        if (position !in users.indices) return
        // For the local user, toAppUser refills the shared localUser object, so its fields change
        // in place.
        users[position] = toAppUser(userInfo)
        publish(AppEvent.USER_LIST_CHANGED, users.toList())
    }

    override fun onUserListItemMove(oldPosition: Int, newPosition: Int, userInfo: RoomUser, reason: Int) {
        if (oldPosition !in users.indices) return
        users.removeAt(oldPosition)
        // The clamp uses the size after the removal, which is one smaller.
        users.add(newPosition.coerceIn(0, users.size), toAppUser(userInfo))
        publish(AppEvent.USER_LIST_CHANGED, users.toList())
    }

    override fun onUserListItemRemove(position: Int) {
        if (position !in users.indices) return
        // USER_LEFT carries the removed object.
        val user = users.removeAt(position)
        publish(AppEvent.USER_LEFT, user)
        publish(AppEvent.USER_LIST_CHANGED, users.toList())
    }

    override fun onMediaListItemAdd(position: Int, userInfo: RoomUser) {
        // Media entries are new ARoomUser objects even for the local user, so they never share the
        // localUser object.
        mediaList.add(position.coerceIn(0, mediaList.size), ARoomUser().fill(userInfo))
        publish(AppEvent.MEDIA_LIST_CHANGED, mediaList.toList())
    }

    override fun onMediaListItemChange(position: Int, userInfo: RoomUser, reason: Int) {
        if (position !in mediaList.indices) return
        mediaList[position] = ARoomUser().fill(userInfo)
        publish(AppEvent.MEDIA_LIST_CHANGED, mediaList.toList())
    }

    override fun onMediaListItemMove(oldPosition: Int, newPosition: Int, userInfo: RoomUser, reason: Int) {
        if (oldPosition !in mediaList.indices) return
        mediaList.removeAt(oldPosition)
        mediaList.add(newPosition.coerceIn(0, mediaList.size), ARoomUser().fill(userInfo))
        publish(AppEvent.MEDIA_LIST_CHANGED, mediaList.toList())
    }

    override fun onMediaListItemRemove(position: Int) {
        if (position !in mediaList.indices) return
        mediaList.removeAt(position)
        publish(AppEvent.MEDIA_LIST_CHANGED, mediaList.toList())
    }

    override fun onMediaUsersCount(count: Int) {
        Logger.i(TAG, "onMediaUsersCount $count")
    }

    override fun onMajorMediaChange(userInfo: RoomUser, reason: Int) {
        Logger.i(TAG, "onMajorMediaChange stream:${userInfo.streamId}, reason:$reason")
    }

    override fun onLocalAudioState(on: Boolean) {
        // The local user is updated before publish, so observers that read localUser see the new
        // state.
        localUser.audioState = on
        publish(AppEvent.LOCAL_AUDIO_CHANGED, on)
    }

    override fun onLocalVideoState(on: Boolean) {
        localUser.videoState = on
        publish(AppEvent.LOCAL_VIDEO_CHANGED, on)
    }

    override fun onRemoteRequest(type: Int, sources: Array<SimpleRoomUser>) {
        // Only the first requester is passed on, or null when the array is empty.
        publish(AppEvent.REMOTE_REQUEST, Pair(type, sources.firstOrNull()))
    }

    override fun onRemoteRequestCanceled(type: Int) {
        publish(AppEvent.REMOTE_REQUEST_CANCELED, type)
    }

    override fun onNotify(type: Int, keys: Array<String>, values: Array<String>) {
        // zip stops at the shorter array: with 3 keys and 2 values the map has 2 entries. A
        // repeated key keeps its last value.
        publish(AppEvent.NOTIFY, Pair(type, keys.zip(values).toMap()))
    }

    override fun onNotifyResult(type: Int, code: Int) {
        publish(AppEvent.NOTIFY_RESULT, Pair(type, code))
    }

    override fun onNewChatMessage(msg: ChatMessage) {
        chatMessages.add(msg)
        publish(AppEvent.CHAT_MESSAGE_ADD, msg)
    }

    override fun onChatMessageUpdate(index: Int, status: Int) {
        // For an unknown index no status is set, but the update event is still published.
        chatMessages.getOrNull(index)?.status = status
        publish(AppEvent.CHAT_MESSAGE_UPDATE, index)
    }

    override fun onApplyScreenShare(seq: Int, result: Int, shareId: Int, token: String?, isEncrypted: Boolean,
                                    encryptionKey: String?) {
        // A result of 0 means granted. Otherwise the previous shareInfo, possibly null, is
        // published with the result.
        if (result == 0) {
            shareInfo = ShareInfo(roomInfo?.rid, shareId, token, localUser.streamId, localUser.name, isEncrypted,
                encryptionKey, shareWatermark)
        }
        publish(AppEvent.SCREEN_SHARE_APPLIED, Pair(result, shareInfo))
    }

    override fun onRoomScreenSharingStatus(on: Boolean, owner: SimpleRoomUser) {
        // Only the end of the local user's own share clears shareInfo.
        if (!on && owner.uid == localUser.uid) shareInfo = null
        publish(AppEvent.SCREEN_SHARE_STATUS, Pair(on, owner))
    }

    override fun onRoomCloudRecordingStatus(on: Boolean, time: Long, operator: SimpleRoomUser) {
        publish(AppEvent.CLOUD_RECORDING_STATUS, Pair(on, time))
    }

    override fun onRoomIssueDumpingStatus(on: Boolean, users: Array<SimpleRoomUser>, results: IntArray) {
        publish(AppEvent.ISSUE_DUMPING_STATUS, Pair(on, results.toList()))
    }

    override fun onNetworkQualityPrompt(type: Int, action: Int, param: String?) {
        publish(AppEvent.NETWORK_PROMPT, Pair(type, action))
    }

    override fun onError(error: Int) {
        Logger.e(TAG, "onError $error")
        publish(AppEvent.ERROR, error)
    }

    override fun onWarning(code: Int) {
        Logger.w(TAG, "onWarning $code")
    }

    override fun onTokenBad() {
        Logger.w(TAG, "onTokenBad")
    }

    /** The signalling connection's state (RtmClient.CONNECTION_STATE_*), for the network signal. */
    private var bizState = 0

    override fun onBizState(state: Int) {
        Logger.i(TAG, "onBizState $state")
        // Kept for the network signal built in onLocalNetworkStatus.
        bizState = state
    }

    override fun onLastMileQuality(quality: Int, rtt: Int, upLossRate: Int, upJitter: Int, upBandWidth: Int,
                                   downLossRate: Int, downJitter: Int, downBandWidth: Int) {
        Logger.i(TAG, "onLastMileQuality quality:$quality, rtt:$rtt")
    }

    override fun onLocalNetworkStatus(quality: Int, lastMileDelay: Int, upLossRate: Int, downLossRate: Int) {
        Logger.d(TAG, "onLocalNetworkStatus quality:$quality, delay:$lastMileDelay")
        // Before any onBizState call bizState is 0, and the service counts as reached only when it
        // equals CONNECTION_STATE_CONNECTED.
        publish(AppEvent.NETWORK_SIGNAL, NetworkSignal(bizState == RtmClient.CONNECTION_STATE_CONNECTED,
            quality, lastMileDelay, upLossRate, downLossRate))
    }

    override fun onMosResult(rid: String?, localUser: SimpleRoomUser, localScore: Int, users: Array<SimpleRoomUser>,
                             score: IntArray) {
        Logger.i(TAG, "onMosResult rid:$rid, local:$localScore")
        // Missing scores become 0: with 3 users and 2 scores, the third user gets 0.
        val remote = users.mapIndexed { i, u -> Pair(toAppUser(u), score.getOrElse(i) { 0 }) }
        // videoMos and callId stay at their null defaults here.
        publish(AppEvent.MOS_RESULT, MosScore(rid, Pair(toAppUser(localUser), localScore), remote))
    }

    /** The app's user for a user the core names by id: the one in the room, else a new one. */
    private fun toAppUser(u: SimpleRoomUser): ARoomUser =
        if (u.uid == localUser.uid) localUser else users.firstOrNull { it.uid == u.uid }
            ?: ARoomUser().apply { streamId = u.streamId; uid = u.uid; name = u.name }
}

/**
 * The room's conversation quality from the local user (the peer: the first remote user), sent by
 * [qualityManager]; [manual] when the user asked for it.
 */
fun CallEngine.reportQuality(qualityManager: QualityManager, manual: Boolean) {
    // The peer is the first user whose uid is not the local one. With no such user its stream id
    // is sent as 0, and a missing room gives an empty rid.
    val peer = users.firstOrNull { it.uid != localUser.uid }
    qualityManager.reportQuality(qualityManager.createQuality(roomInfo?.rid ?: "", localUser.name ?: "",
        localUser.uid ?: "", localUser.streamId, getCallId(), peer?.streamId ?: 0, manual), AppUtils.getAppVersionName())
}
