package io.agora.avc.bo

import io.agora.avc.bo.valoran.ARoomUser

/**
 * One audio score as AudioScoringManager sends it (audioReport).
 */
data class AudioScoring(
    val userList: List<Pair<ARoomUser, Int>>,
    val description: String?,
    val rid: String?,
    val feedback: Int?,
    val localScore: Int,
    val selectedUid: Int?,
    val localUid: Int
)
