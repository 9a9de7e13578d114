package io.agora.avc.app.calling

import android.app.Application
import com.evdedex.valoran.bean.IncomingData
import io.agora.avc.base.AppViewModel
import io.agora.avc.biz.AppController
import io.agora.avc.biz.event.AppEvent
import io.agora.avc.biz.event.EventType
import io.agora.avc.bo.Room
import io.agora.avc.bo.RoomMode
import io.agora.avc.manager.media.MediaPlayer
import io.agora.avc.manager.notice.ReturnResult
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import javax.inject.Inject

class IncomingViewModel @Inject constructor(
    application: Application, appController: AppController, private val mediaPlayer: MediaPlayer
) : AppViewModel(application, appController) {

    companion object {
        private const val TAG = "[VM][Incoming]"
    }

    private var incomingData: IncomingData? = null
    /**
     * Starts at -1 until the first accept or reject; every call to either replaces it.
     */
    private var currentSeq = -1
    val answerCallback: EventLiveData<Room> = EventLiveData()

    override fun getUIEvents(): Array<EventType>? {
        return arrayOf(
            EventType.INCOMING_REJECT_EVENT,
            EventType.INCOMING_ANSWER_EVENT
        )
    }


    override fun onCreate() {
        super.onCreate()
    }

    override fun onEventReceived(arg: AppEvent) {
        when (arg.eventType) {
            // Reject results are not checked against currentSeq; any reject event closes the
            // screen.
            EventType.INCOMING_REJECT_EVENT.ordinal -> {
                answerCallback.postValue(null)
            }
            EventType.INCOMING_ANSWER_EVENT.ordinal -> {
                handleAnswerEvent(arg)
            }
        }
    }

    private fun handleAnswerEvent(event: AppEvent) {
        (event.data as? ReturnResult)?.run {
            // Only the latest request counts: if accept is followed by a back-press reject, the
            // accept result carries the older seq and is dropped.
            if (this.seq != currentSeq) {
                Logger.w(TAG, "received an old return result")
                return
            }
            if (!isSucceeded) {
                answerCallback.postValue(null)
                return
            }
            val incomingCall = incomingData
            if (incomingCall == null || incomingCall.rid == null) {
                Logger.e(TAG, "please check rid, which is empty")
                answerCallback.postValue(null)
                return
            }
            // A rid like "AG-123" selects RoomMode.AGORA; any other rid selects RoomMode.NORMAL.
            val target = if (incomingCall.rid.startsWith("AG-")) RoomMode.AGORA.value else RoomMode.NORMAL.value
            answerCallback.postValue(Room(incomingCall.rid, incomingCall.pwd, target))
        }
    }

    fun acceptCall(incomingCall: IncomingData) {
        // The seq is stored before the request is sent, so a result that arrives quickly still
        // matches it.
        this.currentSeq = this.appController.nextSeq()
        this.incomingData = incomingCall
        this.appController.respondIncomingCall(currentSeq, true, false, incomingCall)
    }

    fun rejectCall(incomingCall: IncomingData) {
        this.currentSeq = this.appController.nextSeq()
        this.incomingData = incomingCall
        this.appController.respondIncomingCall(currentSeq, false, false, incomingCall)
    }
}
