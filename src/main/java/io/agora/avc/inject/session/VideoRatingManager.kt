/*
 * Runs a timed video-rating session for one remote stream. toggleVideoRating starts a session by
 * posting the remote user list on the event bus, or ends the current one. startRatingForStream
 * builds the dump and score paths, stores a VideoScore, starts the video dump and starts a timer.
 * The timer posts elapsed milliseconds every second and calls stopVideoRating when it runs out.
 * stopVideoRating cancels the timer, stops the dump, posts the score and clears it.
 * saveScoreToFile writes the chosen score to the .log file.
 */
package io.agora.avc.inject.session

import android.app.Application
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import io.agora.avc.api.RoomRepository
import io.agora.avc.bo.NoticeCode
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.AppController
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.extensions.getDisplayName
import io.agora.avc.inject.playback.NoticeManager
import io.agora.logger.LogToFile
import io.agora.logger.Logger
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VideoRatingManager @Inject constructor(
    private val application: Application,
    private val roomRepository: RoomRepository,
    private val appEventBus: AppEventBus,
    private val appController: AppController,
    private val noticeManager: NoticeManager
) : VideoRatingController {

    /**
     * Handle to the running tick subscription, kept so a session can be cancelled before the timer
     * finishes.
     */
    private var videoRatingTimer: Disposable? = null

    /**
     * Non-null only between startRatingForStream and stopVideoRating; toggleVideoRating uses this
     * to tell whether a session is running.
     */
    override var videoScore: VideoScore? = null

    override fun toggleVideoRating() {
        if (videoScore == null) {
            val users: List<ARoomUser> = roomRepository.getRemoteUsers()
            if (CollectionUtils.isEmpty(users)) {
                Logger.e(TAG, "failed to start video rating, users is empty")
                noticeManager.action(
                    io.agora.avc.inject.playback.AppEvent(
                        NoticeCode.CODE_VIDEO_RATING_NO_REMOTE_USER
                    )
                )
                // With no remote users, only a notice is shown and no start event is posted.
                return
            }
            val names = arrayOfNulls<String>(users.size)
            users.forEachIndexed { index, over_rtcUser ->
                names[index] = over_rtcUser.getDisplayName() + "(${over_rtcUser.streamId})"
            }
            // Starting only posts this event with the users; no dump or timer begins until
            // startRatingForStream is called.
            appEventBus.post(AppEvent2(AppEvent.VIDEO_RATING_START.ordinal, users))
        } else {
            stopVideoRating()
        }
    }

    override fun startRatingForStream(streamId: Int) {
        val time = TimeUtils.getNowMills()
        val dir = LogToFile.getRtcVideoDumpPath()
        val sep = File.separator
        // Both paths share one timestamp, e.g. stream 42 at 5000 ms gives "42-5000.log" and
        // "42-5000.264" in the dump directory, which pairs score and video.
        val scoreFilePath = "$dir$sep${streamId}-$time.log"
        val videoFilePath = "$dir$sep${streamId}-$time.264"
        Logger.i(TAG, "start video Rating,it file path:$videoFilePath")
        // Must be set before startRatingTimer, which reads startTime from it and starts nothing if
        // it is null.
        videoScore = VideoScore(
            scoreFilePath = scoreFilePath,
            videoFilePath = videoFilePath,
            startTime = time
        )

        appController.startVideoDump(streamId, videoFilePath)
        startRatingTimer()
    }

    override fun stopVideoRating() {
        Logger.i(TAG, "stop video rating")
        if (videoRatingTimer?.isDisposed == false) {
            videoRatingTimer?.dispose()
        }
        appController.stopVideoDump()
        // The score posted here may be null if stop is called with no session running; it is
        // cleared only after posting.
        appEventBus.post(AppEvent2(AppEvent.VIDEO_RATING_FINISH.ordinal, videoScore))
        videoScore = null
    }

    override fun saveScoreToFile(videoScore: VideoScore) {
        Logger.i(TAG, "record video score: $videoScore")
        try {
            val scoreFile = File(videoScore.scoreFilePath)
            // Deleting first means the appending write below leaves only this score in the file.
            if (FileUtils.isFileExists(scoreFile)) {
                FileUtils.delete(scoreFile)
            }
            if (!FileUtils.createOrExistsFile(scoreFile)) {
                Logger.e(TAG, "video rating score file create failure!")
                return
            }
            Logger.i(TAG, "video rating score file create success: ${scoreFile.absolutePath}")
            // An unset score is written as the text "null".
            val videoScoreStr = videoScore.score?.value.toString()
            FileIOUtils.writeFileFromString(scoreFile, videoScoreStr, true)
        } catch (e: IOException) {
            Logger.e(TAG, "video rating score write failure", e)
        } catch (e: Exception) {
            Logger.e(TAG, "video rating score write exception", e)
        }
    }

    /**
     * Ticks every second for [VIDEO_RATING_TIME] seconds, posting the elapsed time,
     * then stops the rating.
     */
    private fun startRatingTimer() {
        // startTime holds the millisecond value from getNowMills, so elapsed times below are in
        // milliseconds.
        val ratingStartTimeInSeconds = videoScore?.startTime ?: return
        val ratingStartTime = ratingStartTimeInSeconds.toLong()
        // An initial delay of 0 emits tick 0 at once, then one per second; take(60) gives ticks 0
        // to 59, so completion comes about 59 seconds after start.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(VIDEO_RATING_TIME)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any> {

                override fun onSubscribe(d: Disposable) {
                    Logger.i(TAG, "start video rating")
                    videoRatingTimer = d
                }

                override fun onNext(t: Any) {
                    // The tick index is not used; e.g. a session started at 5000 ms and checked at
                    // 8010 ms posts 3010.
                    emitRatingTime((t as Number).toLong())
                }

                override fun onComplete() {
                    // Runs on the timer's background thread, so the stop and its event post happen
                    // off the caller's thread.
                    stopVideoRating()
                }

                override fun onError(e: Throwable) {}

                private fun emitRatingTime(time: Long) {
                    val period = (TimeUtils.getNowMills() - ratingStartTime)
                    appEventBus.post(AppEvent2(AppEvent.VIDEO_RATING_TIME.ordinal, period))
                }
            })
    }

    companion object {

        private const val TAG = "[COMM][VideoRatingManager]"

        /**
         * Number of one-second ticks before a session stops by itself.
         */
        private const val VIDEO_RATING_TIME = 60L
    }
}
