/*
 * Turns a MosScore into display data for an audio-scoring screen and sends the user's rating
 * through AudioScoringManager. Assigning mosScore posts a formatted local score and a numbered
 * list of remote users. submitScore later reads that same mosScore to build an AudioScoring, so
 * mosScore must be assigned first. Upload status comes back as an app event and is passed on as an
 * Int through reportResultEvent.
 */
package io.agora.avc.app.audioscoring

import android.app.Application
import io.agora.avc.api.RoomRepository
import io.agora.avc.base.AppViewModel
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent.AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.bo.AudioScoring
import io.agora.avc.bo.MosScore
import io.agora.avc.extensions.getDisplayName
import io.agora.avc.inject.data.AudioScoringManager
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import javax.inject.Inject

class AudioScoringViewModel @Inject constructor(
    application: Application,
    appController: CallEngine,
    private val audioScoringManager: AudioScoringManager,
    private val roomRepository: RoomRepository,
) : AppViewModel(application, appController) {

    /**
     * Carries the Int payload of each upload status event to observers.
     */
    val reportResultEvent = EventLiveData<Int>()

    /**
     * The setter formats raw scores as hundredths with one decimal, so a raw 437 becomes "4.4".
     */
    var mosScore: MosScore? = null
        set(value) {
            field = value
            // Holds one map per remote user, keyed serialNumber, uid and score; serialNumber
            // counts from 1 in remote order.
            val bestUserList = mutableListOf<Map<String, String>>()
            value?.remote?.forEachIndexed { index, pair ->
                val serialNumber = (index + 1).toString()
                val uid = pair.first.getDisplayName()
                val score = "%.1f".format((pair.second.toDouble() / 100))
                val userMap = HashMap<String, String>()
                userMap["serialNumber"] = serialNumber
                userMap["uid"] = uid
                userMap["score"] = score
                bestUserList.add(userMap)
            }

            value?.local?.let {
                localScoreEvent.postValue("%.1f".format((it.second.toDouble() / 100)))
            }

            // An empty or null remote list posts nothing, so observers keep the list they last
            // received.
            if (bestUserList.isNotEmpty()) {
                userListEvent.postValue(bestUserList)
            }
        }

    val localScoreEvent = EventLiveData<String>()
    val userListEvent = EventLiveData<List<Map<String, String>>>()

    override fun getAppEvents(): Array<AppEvent>? {
        return arrayOf(AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT)
    }

    /**
     * selectedIndex is a position in mosScore.remote and is used to take that entry's streamId;
     * feedback and description go into AudioScoring unchanged.
     */
    fun submitScore(feedback: Int?, selectedIndex: Int?, description: String?) {
        // With an empty remote list, status 3 is posted and nothing is submitted.
        if (mosScore?.remote?.isEmpty() == true) {
            Logger.e(TAG, "Submit an error, there is no remote user")
            statusEvent.postValue(3)
            return
        }
        Logger.i(TAG, "audio scoring submit, feedback=$feedback, selectedIndex=$selectedIndex, description=$description")
        audioScoringManager.submit(
            AudioScoring(
                mosScore!!.remote,
                description,
                mosScore!!.rid,
                feedback,
                mosScore!!.local.second,
                selectedIndex?.let { mosScore?.remote?.get(it)?.first?.streamId },
                mosScore!!.local.first.streamId
            )
        )
    }

    override fun onEvent(arg: AppEvent2) {
        super.onEvent(arg)
        when (arg.type) {
            AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT.ordinal -> {
                val data = arg.data
                // Payloads that are not Int are dropped.
                if(data is Int) {
                    reportResultEvent.postValue(data)
                }
            }
        }
    }

    companion object {
        private const val TAG = "[VM][AudioScoring]"
    }
}
