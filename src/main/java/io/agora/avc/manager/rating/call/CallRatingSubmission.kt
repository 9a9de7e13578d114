package io.agora.avc.manager.rating.call

/**
 * One call rating as the sheet submits it.
 */
data class CallRatingSubmission(
    val request: CallRatingRequest,
    val score: CallRatingScore,
    val choice: CallRatingChoice
)
