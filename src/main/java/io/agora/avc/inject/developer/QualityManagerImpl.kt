/*
 * Decides whether a conversation-quality report may be sent, and sends it. start() stamps the
 * session start once, and detectUsers() is called repeatedly to latch two flags as remote
 * participants appear. isReportPermitted() requires the feature toggle, the minimum detection
 * time, both flags and no user opt-out. createQuality() builds the record, and reportQuality()
 * posts it as a flat map through the Retrofit ApiService on the io scheduler, logging the result
 * on the main thread.
 */
package io.agora.avc.inject.developer

import io.agora.avc.api.FeatureToggles
import io.agora.avc.api.RoomRepository
import io.agora.avc.bean.ConversationQuality
import io.agora.avc.bo.LocalUser
import io.agora.avc.extensions.isLocalUser
import io.agora.avc.extensions.isShareOfLocalUser
import io.agora.avc.net.HttpObserver
import io.agora.avc.net.api.ApiService
import io.agora.avc.net.bean.ApiResponse
import io.agora.avc.utils.TimeUtils
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import javax.inject.Inject

class QualityManagerImpl @Inject constructor(
    private val dataRepository: IDataRepository,
    private val roomRepository: RoomRepository,
    private val developerRepository: FeatureToggles
) : QualityManager {

    /**
     * Zero means start() has not run yet; elapsedTime() subtracts this value as it stands.
     */
    private var startTime: Long = 0L

    /**
     * The flags are volatile because detection and the permission check can run on different
     * threads; nothing here resets them once set.
     */
    @Volatile
    private var publisherExisted: Boolean = false

    @Volatile
    private var remoteUserExisted: Boolean = false

    @Volatile
    private var permitReport: Boolean = true

    private fun elapsedTime(): Long {
        return TimeUtils.now() - startTime
    }

    private fun isDetectTimeReached(): Boolean {
        // With a start at T, a check at T+59999 gives false and one at T+60000 gives true.
        return elapsedTime() >= MIN_DETECT_TIME
    }

    override fun detectUsers(localUser: LocalUser) {
        // Once both flags are latched, the room's user list is not fetched again.
        if (publisherExisted && remoteUserExisted) {
            return
        }
        val users = roomRepository.getUsers()
        for (user in users) {
            if (!publisherExisted) {
                // The local user and the local user's own screen share are skipped; this continue
                // also skips the remote-user check below, which would skip them anyway.
                if (user.isLocalUser() || user.isShareOfLocalUser(localUser)) {
                    continue
                }
                // A remote user with media off sets only remoteUserExisted, so publisherExisted
                // waits for a later call or a later user.
                if (user.isMediaOn) {
                    Logger.i(TAG, "Publisher:${user.streamId} successfully detected")
                    publisherExisted = true
                }
            }
            if (!remoteUserExisted) {
                if (user.isLocalUser() || user.isShareOfLocalUser(localUser)) {
                    continue
                }
                Logger.i(TAG, "Remote user:${user.streamId} successfully detected")
                remoteUserExisted = true
            }
            if (publisherExisted && remoteUserExisted) {
                break
            }
        }
    }

    override fun createQuality(
        channelId: String, name: String, reportId: String, reportStreamId: Int,
        callId: String?, peerUid: Int, manual: Boolean
    ): ConversationQuality {
        // ratings, labels, remarks and delta keep their defaults
        return ConversationQuality(
            name = name,
            channelName = channelId,
            reportId = reportId,
            reportStreamId = reportStreamId,
            manual = manual,
            callId = callId,
            peerUid = peerUid
        )
    }

    private fun sendQualityReport(
        quality: ConversationQuality,
        appVersion: String
    ): Observable<ApiResponse> {

        // Keys are the server's snake_case field names; ratings are converted with toInt() before
        // sending.
        val paramsMap = HashMap<String, Any>()
        paramsMap["audio_rating"] = quality.audioRating.toInt()
        // A null label is replaced by an empty array, so the key is always present.
        paramsMap["audio_label"] = quality.audioLabel ?: IntArray(0)
        paramsMap["audio_remark"] = quality.audioRemark
        paramsMap["channel_name"] = quality.channelName
        paramsMap["name"] = quality.name
        paramsMap["stream_id"] = quality.reportStreamId
        paramsMap["uid"] = quality.reportId
        paramsMap["video_rating"] = quality.videoRating.toInt()
        paramsMap["video_label"] = quality.videoLabel ?: IntArray(0)
        paramsMap["video_remark"] = quality.videoRemark
        paramsMap["app_version"] = appVersion
        // A null callId is sent as an empty string rather than being omitted.
        paramsMap["call_id"] = quality.callId ?: ""
        paramsMap["delta"] = quality.delta
        paramsMap["peer_uid"] = quality.peerUid

        val apiService = dataRepository.getRetrofitService(ApiService::class.java)
        return apiService.report(paramsMap)
    }

    /**
     * Only logs the outcome; neither callback retries or changes this manager's state.
     */
    class ReportCallback : HttpObserver<ApiResponse>() {
        override fun onSuccess(response: ApiResponse?) {
            Logger.i(TAG, "Successfully to report conversation quality")
        }

        override fun onFailure(response: ApiResponse?) {
            Logger.i(TAG, "Failed to report conversation quality")
        }
    }

    override fun prohibitReport() {
        Logger.i(TAG, "User prohibits quality reports")
        // There is no method here that sets this back to true, so the opt-out lasts for the life
        // of this instance.
        this.permitReport = false
    }

    override fun isReportPermitted(): Boolean {
        Logger.i(
            TAG,
            "Quality report info,function on:${developerRepository.isOpened()}" +
                    " during:${elapsedTime()} publisherExisted:$publisherExisted" +
                    " remoteUserExisted:$remoteUserExisted permitReport:$permitReport"
        )
        // Evaluated left to right, so the toggle is checked first and the user opt-out last.
        return developerRepository.isOpened()
                && isDetectTimeReached()
                && publisherExisted
                && remoteUserExisted
                && permitReport
    }

    override fun reportQuality(conversationQuality: ConversationQuality, appVersionName: String) {
        Logger.i(
            TAG,
            "report conversation quality, conversation:${conversationQuality.reportStreamId}"
        )
        // The request runs on the io scheduler, and ReportCallback runs on the Android main
        // thread.
        sendQualityReport(conversationQuality, appVersionName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportCallback())
    }

    override fun start() {
        // Repeated calls keep the first timestamp, so the detection window is not restarted.
        if (startTime != 0L) {
            return
        }
        startTime = TimeUtils.now()
    }

    companion object {
        private const val TAG = "[COMM][QualityManager]"
        /**
         * Equals 60000 in the units of TimeUtils.now(), compared against elapsedTime().
         */
        const val MIN_DETECT_TIME = 60 * 1000
    }
}
