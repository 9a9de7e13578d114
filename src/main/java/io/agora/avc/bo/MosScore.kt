package io.agora.avc.bo

import io.agora.avc.bo.valoran.ARoomUser

/**
 * The engine's MOS result for a call (onMosResult): the local user with its score and the remote
 * users with theirs (scores in hundredths), handed to the rating sheets as JSON argument `data`.
 */
data class MosScore(
    val rid: String?,
    val local: Pair<ARoomUser, Int>,
    val remote: List<Pair<ARoomUser, Int>>,
    val videoMos: Int? = null,
    val callId: String? = null
)
