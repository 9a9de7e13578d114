/*
 * Declares a nullable score, nullable user-and-score pairs, and a submit for one AudioScoring.
 */
package io.agora.avc.inject.data

import io.agora.avc.bo.AudioScoring
import io.agora.avc.bo.valoran.ARoomUser

/**
 * Sends audio scores (AudioScoringUploader).
 */
interface AudioScoringManager {
    var score: Float?
    var userList: Array<Pair<ARoomUser, Float>>?
    fun submit(audioScoring: AudioScoring)
}
