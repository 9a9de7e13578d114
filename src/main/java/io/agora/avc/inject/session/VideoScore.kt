package io.agora.avc.inject.session

/**
 * One video rating: its dump and score files, its start time and the score chosen.
 */
data class VideoScore(
    val scoreFilePath: String,
    val videoFilePath: String,
    val startTime: Long,
    var score: Rating? = null
) {
    fun setRating(rating: Rating) {
        score = rating
    }
}

/** The rating dialog's choices, in its order; value is written to the score file. */
enum class Rating(val value: Int) {
    GOOD(0),
    MEDIUM(1),
    POOR(2)
}
