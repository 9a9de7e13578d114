/*
 * Adds the account's token and third-party session to a room user. update takes the room fields
 * from any other user and leaves those two alone. copy builds a new LocalUser from update and then
 * sets both fields.
 */
package io.agora.avc.bo

import io.agora.avc.bo.valoran.ARoomUser

/**
 * The user of this device: a room user with the account's token and third-party session.
 */
class LocalUser : ARoomUser() {
    var token: String? = null
    var thirdPartyInnerSession: String? = null

    /**
     * Fields that update does not take, such as the search-match positions, keep their defaults in
     * the copy.
     */
    fun copy(): LocalUser = LocalUser().also {
        it.update(this)
        it.token = token
        it.thirdPartyInnerSession = thirdPartyInnerSession
    }

    /**
     * Takes every room field of [that]; the token and session stay.
     */
    fun update(that: ARoomUser) {
        // The list matches AppController's fill, so a field added to ARoomUser has to be added to
        // both.
        streamId = that.streamId
        name = that.name
        uid = that.uid
        isHost = that.isHost
        isInterrupt = that.isInterrupt
        isCloudRecording = that.isCloudRecording
        issueDumpState = that.issueDumpState
        feature = that.feature
        portraitId = that.portraitId
        isThirdPartyLoggedIn = that.isThirdPartyLoggedIn
        thirdPartyName = that.thirdPartyName
        thirdPartyAlias = that.thirdPartyAlias
        thirdPartyDepartment = that.thirdPartyDepartment
        inviteBy = that.inviteBy
        audioState = that.audioState
        isAudioPending = that.isAudioPending
        videoState = that.videoState
        isVideoPending = that.isVideoPending
        isSpeaking = that.isSpeaking
        shareId = that.shareId
        parentStreamId = that.parentStreamId
        hasWatermark = that.hasWatermark
        quality = that.quality
        width = that.width
        height = that.height
        fps = that.fps
        bitrate = that.bitrate
        streamType = that.streamType
        volume = that.volume
        rotation = that.rotation
    }

    /**
     * The token and session are left out of the log line.
     */
    fun logString(): String = "{uid:$uid, streamId:$streamId, name:$name, portraitId:$portraitId, host:$isHost}"
}
