package io.agora.avc.manager.rating.call

/**
 * What the user chose on the call rating sheet: stars, tags, comment.
 */
data class CallRatingChoice(val rating: Int, val tags: List<Int>, val description: String)
