package io.agora.avc.manager.rating.call

/**
 * The score part of a call rating: stars, comment, tags and the call's video MOS.
 */
data class CallRatingScore(
    val rating: Int,
    val description: String,
    val rid: String?,
    val tags: List<Int>,
    val videoMos: Int?,
    val callId: String?,
    val streamId: Int
)
