/*
 * Holds the MosScore passed to the rating sheet and turns a user's rating into the objects
 * CallRatingManager submits. On creation it posts a fixed chip list through chipDataEvent.
 * loadMosScore must run before submitRating, because without a parsed score nothing is sent.
 */
package io.agora.avc.app.rating.call

import android.app.Application
import io.agora.avc.R
import io.agora.avc.base.AppViewModel
import io.agora.avc.bo.MosScore
import io.agora.avc.call.CallEngine
import io.agora.avc.manager.rating.call.CallRatingChoice
import io.agora.avc.manager.rating.call.CallRatingManager
import io.agora.avc.manager.rating.call.CallRatingRequest
import io.agora.avc.manager.rating.call.CallRatingScore
import io.agora.avc.manager.rating.call.CallRatingSubmission
import com.blankj.utilcode.util.GsonUtils
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import javax.inject.Inject

class CallRatingViewModel @Inject constructor(
    application: Application,
    appController: CallEngine,
    private val callRatingManager: CallRatingManager
) : AppViewModel(application, appController) {

    companion object {
        private const val TAG = "[VM][CallScoring]"
    }

    /**
     * Set by loadMosScore; while it is null, submitRating logs an error and returns.
     */
    var mosScore: MosScore? = null

    /**
     * Pairs of a number and a label string resource; the numbers are not in list order, since 2 is
     * added before 1.
     */
    val chipDataEvent = EventLiveData<List<Pair<Int, Int>>>()

    override fun onCreate() {
        super.onCreate()

        postChipData()
    }

    private fun postChipData() {
        val list = buildChipList()
        chipDataEvent.postValue(list)
    }

    private fun buildChipList(): List<Pair<Int, Int>> {
        val chips = ArrayList<Pair<Int, Int>>()

        chips.add(Pair(2, R.string.rate_label_one_b))
        chips.add(Pair(1, R.string.rate_label_one_a))
        chips.add(Pair(3, R.string.rate_label_one_c))
        chips.add(Pair(4, R.string.rate_label_one_e))
        chips.add(Pair(5, R.string.rate_label_one_d))
        chips.add(Pair(6, R.string.rate_label_one_f))
        chips.add(Pair(7, R.string.rate_label_one_g))

        return chips
    }

    fun loadMosScore(data: String) {
        mosScore = GsonUtils.fromJson(data, MosScore::class.java)
    }

    fun submitRating(rating: Float, checkedTags: List<Int>, description: String) {
        if (mosScore == null) {
            Logger.e(TAG, "mos score is empty, can not submit")
            return
        }

        // The float rating is truncated, so 4.5 stars is sent as 4 in the choice, the request and
        // the score alike.
        val choice = CallRatingChoice(rating.toInt(), checkedTags, description)

        // Request, score and choice share the same rating, tags and description; the request also
        // takes the remote value, the second part of local and the stream id from local's first
        // part.
        val request = CallRatingRequest(
            mosScore!!.remote,
            description,
            mosScore!!.rid,
            mosScore!!.local.second,
            null,
            mosScore!!.local.first.streamId,
            rating.toInt(),
            checkedTags
        )
        val score = CallRatingScore(
            rating.toInt(),
            description,
            mosScore!!.rid,
            checkedTags,
            mosScore!!.videoMos,
            mosScore!!.callId,
            mosScore!!.local.first.streamId
        )

        val submission = CallRatingSubmission(request, score, choice)
        callRatingManager.submit(submission)
    }
}
