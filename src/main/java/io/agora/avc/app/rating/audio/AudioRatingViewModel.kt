/*
 * Turns a MOS score into display data for an audio rating screen and sends the user's rating to
 * CallRatingManager. Assigning mosScore posts the local score and a numbered per-remote-user list.
 * submitScore builds an AudioScoreRequest from that same stored score, so mosScore must be set
 * before submitting. Upload status events come in through onEventReceived and are passed on as
 * reportResultEvent.
 */
package io.agora.avc.app.rating.audio

import android.app.Application
import io.agora.avc.base.AppViewModel
import io.agora.avc.bo.MosScore
import io.agora.avc.biz.AppController
import io.agora.avc.biz.event.AppEvent
import io.agora.avc.biz.event.EventType
import io.agora.avc.manager.rating.call.AudioScoreRequest
import io.agora.avc.manager.rating.call.CallRatingManager
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import util.toUid
import repository.RoomRepository
import javax.inject.Inject

class AudioRatingViewModel @Inject constructor(
    application: Application,
    appController: AppController,
    private val callRatingManager: CallRatingManager,
    private val roomRepository: RoomRepository,
) : AppViewModel(application, appController) {
    companion object {
        private const val TAG = "[VM][AudioScoring]"
    }

    /**
     * The setter divides each raw score by 100 and formats it to one decimal, so 420 becomes
     * "4.2". Serial numbers start at 1. An empty remote list posts no user list, and a null local
     * score posts no local value.
     */
    var mosScore: MosScore? = null
        set(value) {
            field = value
            val list = mutableListOf<Map<String, String>>()
            value?.remote?.forEachIndexed { index, pair ->
                val userMap = HashMap<String, String>()
                userMap["serialNumber"] = "${index + 1}" // 序号
                userMap["uid"] = pair.first.toUid() // uid
                userMap["score"] = "%.1f".format(pair.second.toDouble() / 100) // 评分
                list.add(userMap)
            }
            value?.local?.second?.let {
                localScoreEvent.postValue("%.1f".format(it.toDouble() / 100))
            }
            if (list.isNotEmpty()) {
                userListEvent.postValue(list)
            }
        }

    val reportResultEvent = EventLiveData<Int>()
    val localScoreEvent = EventLiveData<String>()
    val userListEvent = EventLiveData<List<Map<String, String>>>()

    override fun getUIEvents() = arrayOf(EventType.AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT)

    fun submitScore(feedback: Int?, selectedIndex: Int?, description: String?) {
        // An empty remote list is rejected here by posting status 3 and returning before anything
        // is submitted.
        if (mosScore?.remote?.isEmpty() == true) {
            Logger.e(TAG, "Submit an error, there is no remote user")
            statusEvent.postValue(3)
            return
        }
        Logger.i(
            TAG,
            "audio scoring submit, feedback=$feedback, selectedIndex=$selectedIndex, description=$description"
        )
        callRatingManager.submit(
            AudioScoreRequest(
                mosScore!!.remote,
                description,
                mosScore!!.rid,
                mosScore!!.local!!.second,
                selectedIndex?.let { mosScore?.remote?.get(it)?.first?.streamId },
                mosScore!!.local!!.first.streamId,
                0,
                feedback?.let {
                    listOf(feedback)
                })
        )
    }

    override fun onEventReceived(arg: AppEvent) {
        super.onEventReceived(arg)
        when (arg.type) {
            EventType.AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT.ordinal -> {
                val data = arg.data
                // Only Int payloads are relayed. Any other data type is ignored.
                if (data is Int) {
                    reportResultEvent.postValue(data)
                }
            }
        }
    }
}
