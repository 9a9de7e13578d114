package io.agora.avc.inject.session

/**
 * A video rating: the chosen remote stream's receive track is dumped for a while, then scored.
 */
interface VideoRatingController {

    /** The rating running now, null when none runs. */
    var videoScore: VideoScore?

    fun toggleVideoRating()

    fun startRatingForStream(streamId: Int)

    fun stopVideoRating()

    fun saveScoreToFile(videoScore: VideoScore)
}
