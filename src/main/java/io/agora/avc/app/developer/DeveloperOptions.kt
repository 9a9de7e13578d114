package io.agora.avc.app.developer

/**
 * The developer options the room menu reads: its video-rating and quality-report entries.
 */
class DeveloperOptions(
    var videoRating: Boolean = false,
    var qualityReport: Boolean = false
) {
    fun isVideoRatingEnabled(): Boolean = videoRating

    fun isQualityReportEnabled(): Boolean = qualityReport
}
