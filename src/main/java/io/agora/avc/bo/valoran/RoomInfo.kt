package io.agora.avc.bo.valoran

/**
 * The room as the meeting core reports it: name, password, whether room-wide audio and video
 * are allowed, the host, and the time since the room began.
 */
class RoomInfo {
    var rid: String? = null
    var pwd: String? = null
    var audioState: Boolean = false
    var videoState: Boolean = false
    var hostUid: String? = null
    var hostName: String? = null
    var hostThirdPartyName: String? = null
    var hostThirdPartyAlias: String? = null
    var elapsedTime: Long = 0
}
