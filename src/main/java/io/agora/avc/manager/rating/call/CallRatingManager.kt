/*
 * submit flattens a rating into a map of request fields and sends it through ApiService.report on
 * the io scheduler. Nothing is returned to the caller, and success or failure is only logged. Of
 * the submission, only request and score are read.
 */
package io.agora.avc.manager.rating.call

import io.agora.avc.net.HttpObserver
import io.agora.avc.net.api.ApiService
import io.agora.avc.net.bean.ApiResponse
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Sends a call rating to the account service (generalReport); the outcome is only logged.
 */
class CallRatingManager @Inject constructor(private val dataRepository: IDataRepository) {

    fun submit(submission: CallRatingSubmission) {
        val request = submission.request
        val params = HashMap<String, Any>()
        // A null room id, like a null call id below, is sent as an empty string rather than left
        // out.
        params["channel_name"] = request.rid ?: ""
        params["stream_id"] = request.streamId
        params["audio_rating"] = request.rating
        // The tag list becomes an int array, so tags 2 and 5 are sent as [2, 5].
        params["audio_label"] = request.tags.toIntArray()
        params["audio_remark"] = request.description
        params["call_id"] = submission.score.callId ?: ""
        Logger.i(TAG, "submit call rating:${request.rating}")
        dataRepository.getRetrofitService(ApiService::class.java)
            .report(params)
            .subscribeOn(Schedulers.io())
            .subscribe(object : HttpObserver<ApiResponse>() {
                override fun onSuccess(response: ApiResponse?) {
                    Logger.i(TAG, "call rating submitted")
                }

                override fun onFailure(response: ApiResponse?) {
                    Logger.e(TAG, "call rating failed")
                }
            })
    }

    companion object {
        private const val TAG = "[COMM][CallRating]"
    }
}
