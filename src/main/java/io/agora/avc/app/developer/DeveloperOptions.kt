package io.agora.avc.app.developer

/**
 * The developer options the room menu reads: whether its video rating and quality report
 * entries show. Both are off until the developer toggles set them.
 */
class DeveloperOptions(
    private val qualityReportEnabled: Boolean = false,
    private val videoRatingEnabled: Boolean = false
) {
    fun isQualityReportEnabled(): Boolean = qualityReportEnabled

    fun isVideoRatingEnabled(): Boolean = videoRatingEnabled
}
