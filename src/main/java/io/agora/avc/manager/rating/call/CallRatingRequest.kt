package io.agora.avc.manager.rating.call

import io.agora.avc.bo.valoran.ARoomUser

/**
 * A call rating with the room's MOS figures.
 */
data class CallRatingRequest(
    val remote: List<Pair<ARoomUser, Int>>,
    val description: String,
    val rid: String?,
    val localScore: Int,
    val peerUid: Int?,
    val streamId: Int,
    val rating: Int,
    val tags: List<Int>
)
