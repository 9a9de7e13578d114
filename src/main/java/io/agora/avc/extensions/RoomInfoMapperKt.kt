/*
 * Copies each field of the external RoomInfo bean into the app's own RoomInfo; a field added to
 * either class is not carried across unless it is assigned here.
 */
package io.agora.avc.extensions

import io.agora.avc.bo.valoran.RoomInfo

fun com.evdedex.valoran.bean.RoomInfo.convertRoomInfo(): RoomInfo {
    val info = RoomInfo()
    info.rid = this.rid
    info.pwd = this.pwd
    info.audioState = this.audioState
    info.videoState = this.videoState
    info.hostUid = this.hostUid
    info.hostName = this.hostName
    info.hostThirdPartyName = this.hostThirdPartyName
    info.hostThirdPartyAlias = this.hostThirdPartyAlias
    info.elapsedTime = this.elapsedTime
    return info
}
