/*
 * Converts room users between ARoomUser and the RoomUser and SimpleRoomUser beans, copies them,
 * and answers display and identity questions about an ARoomUser. Copies are made field by field
 * into a fresh ARoomUser, except that LocalUser entries in a list go through their own copy().
 * Display names depend on the current room read from the application's room repository.
 * Third-party names are shown only in internal rooms, and an empty result falls back to a
 * localized unknown-user string.
 */
package io.agora.avc.extensions

import com.evdedex.valoran.bean.RoomUser
import com.evdedex.valoran.bean.SimpleRoomUser
import com.blankj.utilcode.util.StringUtils
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.Room
import io.agora.avc.bean.VideoStats
import io.agora.avc.bo.valoran.ARoomUser
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The result is always a plain ARoomUser, so a LocalUser copied here loses its subtype;
 * copyRoomUserList therefore routes LocalUser entries through copy(). Keep this field list in step
 * with copyFrom.
 */
fun ARoomUser.copyRoomUser(): ARoomUser {
    val that = this
    return ARoomUser().apply {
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
        isVideoPending = that.isVideoPending
        videoState = that.videoState
        isSpeaking = that.isSpeaking
        quality = that.quality
        shareId = that.shareId
        parentStreamId = that.parentStreamId
        hasWatermark = that.hasWatermark
        volume = that.volume
        width = that.width
        height = that.height
        fps = that.fps
        bitrate = that.bitrate
        streamType = that.streamType
        rotation = that.rotation
    }
}

/**
 * Iterating a CopyOnWriteArrayList walks the snapshot taken when forEach starts, so concurrent
 * adds or removes do not disturb the copy.
 */
fun CopyOnWriteArrayList<ARoomUser>.copyRoomUserList(): List<ARoomUser> = arrayListOf<ARoomUser>().apply {
    this@copyRoomUserList.forEach {
        if (it is LocalUser) {
            add(it.copy())
        } else {
            add(it.copyRoomUser())
        }
    }
}

fun ARoomUser.getDisplayName(): String {
    val context = MyApplication.appContext()
    val displayName = if (!isThirdPartyLoggedIn) {
        name
    } else {// 第三方登陆
        // If the app context is not MyApplication, the room cannot be read and the plain name is
        // kept.
        if (isThirdPartyLoggedIn && context is MyApplication) {
            // 显示第三方登陆信息需同时满足以下两个条件：
            // 1. 被标记为第三方登陆；（保证只处理跟第三方有关系的，非第三方登陆数据维持原样）
            // 2. 房间为第三方内部房间；
            val isInnerTpRoom = context.roomRepository().currentRoom()?.isInternal ?: false
            if (isInnerTpRoom) {
                getThirdPartyDisplayName()
            } else {// 外部房间仍使用原名称
                name
            }
        } else {
            // 无法获取房间信息时，用原名显示。
            name
        }
    }
    // Catches null or empty names from any branch. For example, a third-party user in an internal
    // room with a null thirdPartyName and no alias yields null and shows the unknown-user string.
    return if (displayName.isNullOrEmpty()) StringUtils.getString(R.string.unknown_user) else displayName
}

fun ARoomUser.getThirdPartyDisplayName(): String? {
    val alias = thirdPartyAlias
    // Example: thirdPartyName Li with alias dev gives "Li(dev)", while an empty or null alias
    // gives just "Li".
    return if (StringUtils.isEmpty(alias)) thirdPartyName else "$thirdPartyName($alias)"
}

fun ARoomUser.toVideoStats() = VideoStats(bitrate, fps, streamType, width, height, rotation)

/**
 * hasUid is false for a null hostId, so a null host can match only through StringUtils.isEmpty.
 */
fun ARoomUser.isUidMatchOrBlank(hostId: String?) = hasUid(hostId) || StringUtils.isEmpty(hostId)

/**
 * True when the room is known and not internal, or when the user logged in through a third party.
 * A null room alone never marks the user external.
 */
fun ARoomUser.isExternalUser(room: Room?) = room?.isInternal == false || isThirdPartyLoggedIn

/**
 * The uid must equal the id exactly, so a null id never matches.
 */
fun ARoomUser.hasUid(hostId: String?) = hostId != null && this.uid == hostId

fun ARoomUser.isLocalUser() = this is LocalUser

/**
 * The name a tile shows: the room name of the user, else its third-party name.
 */
fun ARoomUser.getConferenceNickname(): String? = name ?: thirdPartyName

/**
 * Zero ids are treated as unset, so two zero ids never count as a match. Matches a share whose
 * parent stream is the local stream, or whose stream id is the local user's share id.
 */
fun ARoomUser.isShareOfLocalUser(localUser: LocalUser) =
        (parentStreamId != 0 && parentStreamId == localUser.streamId)
                || (streamId != 0 && streamId == localUser.shareId)

/**
 * Carries every field RoomUser supplies through copyFrom.
 */
fun RoomUser.toARoomUser(): ARoomUser {
    return ARoomUser().also { it.copyFrom(this@toARoomUser) }
}

fun SimpleRoomUser.toARoomUserFromSimple(): ARoomUser {
    return ARoomUser().also { it.copyFromSimple(this@toARoomUserFromSimple) }
}

fun Array<RoomUser>.toARoomUserList(): List<ARoomUser> {
    return arrayListOf<ARoomUser>().apply {
        this@toARoomUserList.forEach { add(it.toARoomUser()) }
    }
}

fun Array<SimpleRoomUser>.toARoomUserListFromSimple(): List<ARoomUser> {
    return arrayListOf<ARoomUser>().apply {
        this@toARoomUserListFromSimple.forEach { add(it.toARoomUserFromSimple()) }
    }
}

/**
 * Overwrites the receiver in place, so existing references to it see the new values.
 */
fun ARoomUser.copyFrom(that: RoomUser) {
    this.streamId = that.streamId
    this.name = that.name
    this.uid = that.uid
    this.isHost = that.isHost
    this.isInterrupt = that.isInterrupt
    this.isCloudRecording = that.isCloudRecording
    this.issueDumpState = that.issueDumpState
    this.feature = that.feature
    this.portraitId = that.portraitId
    this.isThirdPartyLoggedIn = that.isThirdPartyLoggedIn
    this.thirdPartyName = that.thirdPartyName
    this.thirdPartyAlias = that.thirdPartyAlias
    this.thirdPartyDepartment = that.thirdPartyDepartment
    this.inviteBy = that.inviteBy
    this.audioState = that.audioState
    this.isAudioPending = that.isAudioPending
    this.isVideoPending = that.isVideoPending
    this.videoState = that.videoState
    this.isSpeaking = that.isSpeaking
    this.quality = that.quality
    this.shareId = that.shareId
    this.parentStreamId = that.parentStreamId
    this.hasWatermark = that.hasWatermark
    this.volume = that.volume
    this.width = that.width
    this.height = that.height
    this.fps = that.fps
    this.bitrate = that.bitrate
    this.streamType = that.streamType
    this.rotation = that.rotation
}

/**
 * Fills only the stream id, name, uid and third-party name and alias. All other fields keep
 * whatever the receiver already held, which for a fresh ARoomUser are its defaults.
 */
fun ARoomUser.copyFromSimple(that: SimpleRoomUser) {
    this.streamId = that.streamId
    this.name = that.name
    this.uid = that.uid
    this.thirdPartyName = that.thirdPartyName
    this.thirdPartyAlias = that.thirdPartyAlias
}
