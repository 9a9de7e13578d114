package io.agora.avc.inject.room

import android.net.Uri
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.Room

/**
 * Invite links to the clipboard and room links opened with the app.
 */
interface LinkManager {
    fun copyPublicInviteLink(username: String, rid: String, pwd: String?)
    fun shareAgoraInviteLink(rid: String, pwd: String?, nickName: String?, type: Int, code: String?)
    fun shareInviteLink(rid: String, pwd: String?, nickName: String?)
    fun handleScheme(data: Uri, room: Room?, localUser: LocalUser)
}
