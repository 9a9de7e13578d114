package io.agora.avc.bo.valoran

/**
 * A user of the room as the app keeps it: the fields the meeting core reports for each user.
 */
open class ARoomUser {
    var streamId: Int = 0
    var name: String? = null
    var uid: String? = null
    var isHost: Boolean = false
    var isInterrupt: Boolean = false
    var isCloudRecording: Boolean = false
    var issueDumpState: Int = 0
    var feature: Int = 0
    var portraitId: String? = null

    var isThirdPartyLoggedIn: Boolean = false
    var thirdPartyName: String? = null
    var thirdPartyAlias: String? = null
    var thirdPartyDepartment: String? = null
    var inviteBy: String? = null

    var audioState: Boolean = false
    var isAudioPending: Boolean = false
    var videoState: Boolean = false
    var isVideoPending: Boolean = false
    var isSpeaking: Boolean = false

    var shareId: Int = 0
    var parentStreamId: Int = 0
    var hasWatermark: Boolean = false

    /** A screen-share stream: it has a parent stream. */
    val isShareStream: Boolean
        get() = parentStreamId != 0

    /** The user shares its screen: the core gave it a share stream. */
    fun hasShareStream(): Boolean = shareId != 0

    /** The user dumps its audio for an issue report (feature bit 2). */
    val isAudioDumping: Boolean
        get() = feature and 2 == 2

    /** The part of the name (third-party name, alias) a search matched: start == end for none. */
    var nameStartPos: Int = 0
    var nameEndPos: Int = 0
    var thirdPartyNameStartPos: Int = 0
    var thirdPartyNameEndPos: Int = 0
    var thirdPartyAliasStartPos: Int = 0
    var thirdPartyAliasEndPos: Int = 0

    var quality: Int = 0
    var width: Int = 0
    var height: Int = 0
    var fps: Int = 0
    var bitrate: Int = 0
    var streamType: Int = 0
    var volume: Int = 0
    var rotation: Int = 0

    /**
     * True while the user has its microphone or camera on.
     */
    val isMediaOn: Boolean
        get() = audioState || videoState

    override fun toString(): String {
        return "ARoomUser(streamId=$streamId, name=$name, uid=$uid, isHost=$isHost, " +
            "audioState=$audioState, videoState=$videoState, shareId=$shareId)"
    }
}
