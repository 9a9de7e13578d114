/*
 * Sends the user's accept or reject answer for an incoming call to CallEngine and turns the
 * engine's reply events into the answerCallback stream. Each answer takes a fresh sequence number
 * and records the call. The observer is registered in onCreate and removed in onCleared, and it
 * ignores answer results that carry an older sequence. A successful answer emits a Room; a
 * rejection, a failure or a missing room id emits null.
 */
package io.agora.avc.app.calling

import android.app.Application
import com.evdedex.valoran.bean.IncomingData
import io.agora.avc.bo.Room
import io.agora.avc.bo.RoomMode
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import io.agora.avc.call.event.AppEvent as EventType
import io.agora.avc.manager.notice.ReturnResult
import io.agora.frame.base.BaseViewModel
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import javax.inject.Inject

class IncomingViewModel @Inject constructor(
    application: Application, private val appController: CallEngine
) : BaseViewModel(application) {

    companion object {
        private const val TAG = "[VM][Incoming]"
    }

    /**
     * The call from the latest answer, read when that answer's result arrives to build the Room.
     */
    private var incomingData: IncomingData? = null
    /**
     * Starts at -1 and is replaced by each accept or reject, so only the most recent request's
     * result is acted on.
     */
    private var currentSeq = -1
    /**
     * A null value means only close the screen; a Room means join it.
     */
    val answerCallback: EventLiveData<Room> = EventLiveData()

    private val eventObserver = object : AppEventObserver {
        override fun onAppEvent(observable: java.util.Observable?, arg: AppEvent2) = onEventReceived(arg)
    }

    /**
     * The same list is used to add and remove the observer, so both calls cover the same two
     * events.
     */
    fun getUIEvents(): Array<EventType>? {
        return arrayOf(
            EventType.INCOMING_REJECT_EVENT,
            EventType.INCOMING_ANSWER_EVENT
        )
    }


    override fun onCreate() {
        super.onCreate()
        appController.addUiObserver(eventObserver, getUIEvents())
    }

    override fun onCleared() {
        super.onCleared()
        appController.removeUiObserver(eventObserver, getUIEvents())
    }

    fun onEventReceived(arg: AppEvent2) {
        when (arg.type) {
            EventType.INCOMING_REJECT_EVENT.ordinal -> {
                // A reject event posts null without any sequence check.
                answerCallback.postValue(null)
            }
            EventType.INCOMING_ANSWER_EVENT.ordinal -> {
                handleAnswerEvent(arg)
            }
        }
    }

    private fun handleAnswerEvent(event: AppEvent2) {
        (event.data as? ReturnResult)?.run {
            // Example: accept sends seq 5, then a back press sends a reject with seq 6; a result
            // tagged 5 is now dropped as stale.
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
            // Example: rid "AG-42" gives RoomMode.AGORA, and "12345" gives RoomMode.NORMAL.
            val target = if (incomingCall.rid.startsWith("AG-")) RoomMode.AGORA.value else RoomMode.NORMAL.value
            answerCallback.postValue(Room(incomingCall.rid, incomingCall.pwd, target))
        }
    }

    fun acceptCall(incomingCall: IncomingData) {
        this.currentSeq = this.appController.nextSeq()
        this.incomingData = incomingCall
        // true marks acceptance; the next argument is false in both accept and reject.
        this.appController.respondIncomingCall(currentSeq, true, false, incomingCall)
    }

    fun rejectCall(incomingCall: IncomingData) {
        this.currentSeq = this.appController.nextSeq()
        this.incomingData = incomingCall
        this.appController.respondIncomingCall(currentSeq, false, false, incomingCall)
    }
}
