/*
 * Builds a JSON report of audio quality scores from an AudioScoring and uploads it through the
 * Retrofit ApiService, posting upload status to the app event bus. submit flattens the local
 * user's score and up to three remote users into numbered uid/mos properties, and adds optional
 * fields only when present. It then subscribes on the IO scheduler. The observer maps
 * subscription, success and failure to STARTING, COMPLETED and ERROR status events, so listeners
 * see STARTING before either outcome.
 */
package io.agora.avc.inject.data

import com.blankj.utilcode.util.StringUtils
import com.google.gson.JsonObject
import io.agora.avc.bo.AudioScoring
import io.agora.avc.bo.IssueStatus
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.net.HttpObserver
import io.agora.avc.net.api.ApiService
import io.agora.avc.net.bean.ApiResponse
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AudioScoringUploader @Inject constructor(
        private val dataRepository: IDataRepository,
        private val appEventBus: AppEventBus
) : AudioScoringManager {

    override var score: Float? = null

    override var userList: Array<Pair<ARoomUser, Float>>? = null

    override fun submit(audioScoring: AudioScoring) {
        Logger.i(TAG, "audio scoring submit")
        val params = JsonObject().apply {
            addProperty("cname", audioScoring.rid)
            addProperty("uid0", audioScoring.localUid)
            addProperty("mos0", audioScoring.localScore)
            // When feedback or selectedUid is null the key is left out of the JSON rather than
            // sent as null; present values are converted with toInt().
            audioScoring.feedback?.let { addProperty("feedback", it.toInt()) }
            audioScoring.selectedUid?.let { addProperty("s_uid", it.toInt()) }
            // The description is sent only if it has non-whitespace content, so a value like "  "
            // adds no b_name key.
            if (!StringUtils.isTrimEmpty(audioScoring.description)) {
                addProperty("b_name", audioScoring.description)
            }
            // only the first three remote users are reported
            audioScoring.userList.forEachIndexed { index, pair ->
                when(index) {
                    // Index 0 gets suffix 1 because suffix 0 belongs to the local user; entries at
                    // index 3 and above match no branch and are dropped.
                    0 -> {
                        addProperty("uid1", pair.first.streamId)
                        addProperty("mos1", pair.second)
                    }
                    1 -> {
                        addProperty("uid2", pair.first.streamId)
                        addProperty("mos2", pair.second)
                    }
                    2 -> {
                        addProperty("uid3", pair.first.streamId)
                        addProperty("mos3", pair.second)
                    }
                }
            }
        }
        // No observeOn is applied here, so the callbacks below are not switched to the main thread
        // before posting events.
        dataRepository.getRetrofitService(ApiService::class.java)
                .reportAudio(params)
                .subscribeOn(Schedulers.io())
                .subscribe(object : HttpObserver<ApiResponse>() {
                    override fun onSubscribe(d: Disposable) {
                        // super runs first so HttpObserver still receives the Disposable before
                        // STARTING is posted.
                        super.onSubscribe(d)
                        appEventBus.post(AppEvent2(AppEvent.AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT.ordinal, IssueStatus.STARTING.value))
                    }

                    override fun onSuccess(response: ApiResponse?) {
                        appEventBus.post(AppEvent2(AppEvent.AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT.ordinal, IssueStatus.COMPLETED.value))
                    }

                    override fun onFailure(response: ApiResponse?) {
                        appEventBus.post(AppEvent2(AppEvent.AUDIO_RATING_UPLOAD_STATUS_CHANGE_EVENT.ordinal, IssueStatus.ERROR.value))
                    }
                })
    }

    companion object {
        private const val TAG = "[COMM][AudioScoring]"
    }
}
