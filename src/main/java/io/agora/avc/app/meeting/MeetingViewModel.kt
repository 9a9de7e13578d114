package io.agora.avc.app.meeting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.avc.api.FeatureToggles
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.NetworkSignal
import io.agora.avc.bo.ShareInfo
import com.evdedex.valoran.bean.ChatMessage
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEventObserver
import io.agora.avc.bo.Room
import io.agora.avc.inject.room.LinkManager
import io.agora.avc.inject.session.VideoRatingController
import io.agora.avc.inject.session.VideoScore
import io.agora.avc.utils.TimeUtils
import io.agora.frame.base.BaseViewModel
import io.agora.frame.base.livedata.EventLiveData
import java.util.Observable
import javax.inject.Inject

/**
 * The meeting screen's view model: the room's name and users from CallEngine, and the local
 * media switches.
 */
class MeetingViewModel @Inject constructor(
    application: Application,
    private val appController: CallEngine,
    private val appEventBus: AppEventBus,
    private val videoRatingController: VideoRatingController,
    private val featureToggles: FeatureToggles,
    private val linkManager: LinkManager
) : BaseViewModel(application) {

    private val roomName = MutableLiveData<String?>()
    private val users = MutableLiveData<List<ARoomUser>>()

    fun roomName(): LiveData<String?> = roomName
    fun users(): LiveData<List<ARoomUser>> = users

    /**
     * The title popup's copy-link: an internal room shares the service's invite link, any other the
     * public room link.
     */
    fun copyInviteLink(room: Room) {
        val name = appController.localUser.name
        if (room.isInternal) linkManager.shareInviteLink(room.name, room.pwd, name)
        else linkManager.copyPublicInviteLink(name ?: "", room.name, room.pwd)
    }

    /** The local network, for the signal popup. */
    val networkSignal = MutableLiveData<NetworkSignal>()

    /** The core's network quality prompt: (type, action). */
    val networkPrompt = MutableLiveData<Pair<Int, Int>>()

    /** Whether the room records an issue dump (the dump progress). */
    val isIssueDumpingLiveData = MutableLiveData<Boolean>()
    /** Chat messages of others not read yet: the room menu's unread dot. */
    val unReadMessageChangedLiveData = MutableLiveData(0)

    private val eventObserver = object : AppEventObserver {
        @Suppress("UNCHECKED_CAST")
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) {
            when (arg.type) {
                AppEvent.NETWORK_SIGNAL.ordinal -> networkSignal.value = arg.data as NetworkSignal
                AppEvent.NETWORK_PROMPT.ordinal -> networkPrompt.value = arg.data as Pair<Int, Int>
                AppEvent.ISSUE_DUMPING_STATUS.ordinal -> isIssueDumpingLiveData.value = (arg.data as Pair<*, *>).first as Boolean
                AppEvent.CLOUD_RECORDING_STATUS.ordinal -> onCloudRecordingStatus(arg.data as Pair<Boolean, Long>)
                else -> refresh()
            }
        }
    }

    private val events = arrayOf(AppEvent.ROOM_INFO_CHANGED, AppEvent.USER_LIST_CHANGED,
        AppEvent.LOCAL_AUDIO_CHANGED, AppEvent.LOCAL_VIDEO_CHANGED, AppEvent.NETWORK_SIGNAL, AppEvent.NETWORK_PROMPT,
        AppEvent.ISSUE_DUMPING_STATUS, AppEvent.CLOUD_RECORDING_STATUS)

    /** The room's cloud recording: started at elapsedTime (TimeUtils' clock), running for recordTime. */
    class CloudRecordingInfo(val elapsedTime: Long, var recordTime: String? = null)

    /** The recording under way, null when none. */
    var mCloudRecordingInfo: CloudRecordingInfo? = null
    val mCloudRecordingInfoLiveData = MutableLiveData<CloudRecordingInfo?>()

    /** The core reports (on, the time recorded so far). */
    private fun onCloudRecordingStatus(status: Pair<Boolean, Long>) {
        mCloudRecordingInfo = if (status.first) CloudRecordingInfo(TimeUtils.currentTime() - status.second) else null
        updateCloudRecordingInfo()
    }

    /** The share slot the core gave after applyScreenShare, once per grant. */
    private val shareInfo = EventLiveData<ShareInfo>()

    fun shareInfo(): LiveData<ShareInfo> = shareInfo

    private val shareObserver = object : AppEventObserver {
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) {
            val (result, info) = arg.data as Pair<*, *>
            if (result == 0 && info is ShareInfo) shareInfo.value = info
        }
    }

    private val shareEvents = arrayOf(AppEvent.SCREEN_SHARE_APPLIED)

    private val chatEvents = arrayOf(AppEvent.CHAT_MESSAGE_ADD, AppEvent.CHAT_MESSAGE_READ)

    private val chatObserver = object : AppEventObserver {
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) {
            val unread = unReadMessageChangedLiveData.value ?: 0
            when (arg.type) {
                AppEvent.CHAT_MESSAGE_ADD.ordinal -> if ((arg.data as? ChatMessage)?.ownerUid != localUser().uid) {
                    unReadMessageChangedLiveData.postValue(unread + 1)
                }
                AppEvent.CHAT_MESSAGE_READ.ordinal -> unReadMessageChangedLiveData.postValue(0)
            }
        }
    }

    /** Video rating: the remote users to rate, whether it runs, the milliseconds it has run, the rating to score. */
    val videoRatingStart = EventLiveData<List<ARoomUser>>()
    val videoRatingChangedLiveData = MutableLiveData<Boolean>()
    val videoRatingTimingLiveData = EventLiveData<Long>()
    val videoRatingFinish = EventLiveData<VideoScore>()

    private val videoRatingEvents = arrayOf(AppEvent.VIDEO_RATING_START, AppEvent.VIDEO_RATING_TIME,
        AppEvent.VIDEO_RATING_FINISH)

    // the timer posts from its own thread
    private val videoRatingObserver = object : AppEventObserver {
        @Suppress("UNCHECKED_CAST")
        override fun onAppEvent(observable: Observable?, arg: AppEvent2) {
            when (arg.type) {
                AppEvent.VIDEO_RATING_START.ordinal -> videoRatingStart.postValue(arg.data as List<ARoomUser>)
                AppEvent.VIDEO_RATING_TIME.ordinal -> videoRatingTimingLiveData.postValue(arg.data as Long)
                AppEvent.VIDEO_RATING_FINISH.ordinal -> {
                    videoRatingChangedLiveData.postValue(false)
                    (arg.data as? VideoScore)?.let { videoRatingFinish.postValue(it) }
                }
            }
        }
    }

    init {
        appEventBus.subscribe(videoRatingObserver, videoRatingEvents)
        appController.addUiObserver(eventObserver, events)
        appController.addUiObserver(shareObserver, shareEvents)
        appEventBus.subscribe(chatObserver, chatEvents)
        refresh()
    }

    override fun onCleared() {
        appController.removeUiObserver(eventObserver, events)
        appController.removeUiObserver(shareObserver, shareEvents)
        appEventBus.unsubscribe(chatObserver, chatEvents)
        appEventBus.unsubscribe(videoRatingObserver, videoRatingEvents)
    }

    private fun refresh() {
        roomName.value = appController.roomInfo?.rid
        users.value = appController.users.toList()
    }

    fun localUser(): LocalUser = appController.localUser

    fun setAudioEnabled(enabled: Boolean) = appController.setAudioEnabled(enabled)

    fun setVideoEnabled(enabled: Boolean) = appController.setVideoEnabled(enabled)

    fun switchCamera() = appController.switchCamera()

    /** Takes the network prompt's offer (audio-only mode). */
    fun tryNetworkPromptAction() = appController.tryNetworkPromptAction()

    fun closeNetworkPrompt() = appController.closeNetworkPrompt()
    fun applyScreenShare(hasWatermark: Boolean) = appController.applyScreenShare(appController.nextSeq(), hasWatermark)

    fun cancelScreenShare() = appController.cancelScreenShare()
    fun isSharingScreen(): Boolean = appController.localUser.shareId != 0

    fun developerOptions() = featureToggles.getDeveloperSettings()

    fun toggleVideoRating() = videoRatingController.toggleVideoRating()

    fun startVideoRating(streamId: Int) {
        videoRatingController.startRatingForStream(streamId)
        videoRatingChangedLiveData.value = true
    }

    fun saveVideoScore(videoScore: VideoScore) = videoRatingController.saveScoreToFile(videoScore)
    fun startCloudRecording() = appController.startCloudRecording()

    fun stopCloudRecording() = appController.stopCloudRecording()
}
