/*
 * Turns room links into clipboard invite text and turns incoming deep-link URIs into room-entry
 * actions. The copy methods build a URI with SchemeUtils, put formatted text on the clipboard and
 * then show a toast or notice; shareInviteLink first fetches a link id over the network and then
 * reuses shareAgoraInviteLink with type 1. handleScheme picks a handler by URI path, and each
 * handler validates the room with RoomChecker. Each route ends by posting an AppEvent2 on
 * appEventBus or by showing a notice, and enterRoom is the shared last step; joinByCode first
 * resolves a code to a meeting before reaching it.
 */
package io.agora.avc.inject.room

import android.net.Uri
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import io.agora.avc.R
import io.agora.avc.api.RoomRepository
import io.agora.avc.bo.InnerMeeting
import io.agora.avc.bo.Link
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.NoticeCode
import io.agora.avc.bo.Room
import io.agora.avc.bo.RoomMode
import io.agora.avc.call.RoomChecker
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.inject.notice.NoticeEvent
import io.agora.avc.inject.playback.NoticeManager
import io.agora.avc.net.HttpObserver
import io.agora.avc.net.api.ApiService
import io.agora.avc.utils.SchemeUtils
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LinkManagerImpl @Inject constructor(
    private val dataRepository: IDataRepository,
    private val roomRepository: RoomRepository,
    private val appEventBus: AppEventBus,
    private val noticeManager: NoticeManager
) : LinkManager {

    companion object {
        private const val TAG = "[COMM][LinkManager]"
        /**
         * Clipboard label shared by both copy methods, so every copied invite uses the same clip
         * label.
         */
        const val CLIPBOARD_KEY_LINK = "USER_REQUEST"
    }

    override fun copyPublicInviteLink(username: String, rid: String, pwd: String?) {
        val url = SchemeUtils.buildRoomLink(rid, pwd)

        // The string resource is filled with the username, the room id and the full link text, in
        // that order.
        ClipboardUtils.copyText(CLIPBOARD_KEY_LINK, StringUtils.getString(R.string.room_public_invite_url, username, rid, url.toString()))

        ToastUtils.showShort(R.string.room_link_copy_success)
    }

    override fun shareAgoraInviteLink(rid: String, pwd: String?, nickName: String?, type: Int, code: String?) {
        val url = SchemeUtils.buildSecureRoomUri(rid, pwd, type, code)

        ClipboardUtils.copyText(CLIPBOARD_KEY_LINK, StringUtils.getString(R.string.room_agora_invite_url, nickName, rid, url.toString()))

        // Type 0 shows the disallow notice and type 1 the allow notice; any other type copies the
        // text with no feedback.
        when (type) {
            0 -> {
                val event = NoticeEvent(NoticeCode.CODE_ROOM_AGORA_INVITE_DISALLOW)
                noticeManager.showNotice(event)
            }
            1 -> {
                val event = NoticeEvent(NoticeCode.CODE_ROOM_AGORA_INVITE_ALLOW)
                noticeManager.showNotice(event)
            }
        }
    }

    override fun shareInviteLink(rid: String, pwd: String?, nickName: String?) {
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // notices below are shown from the UI thread.
        fetchLink(rid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<Link>() {
                override fun onFailure(link: Link?) {
                    Logger.e(TAG, "Failed to get share link")
                    val event = NoticeEvent(NoticeCode.CODE_ROOM_INVITE_LINK_FAILED)
                    noticeManager.showNotice(event)
                }

                override fun onSuccess(link: Link?) {
                    Logger.i(TAG, "Successfully to get share link:${link?.linkId}")
                    // A successful call with a null link does nothing, with no notice; otherwise
                    // the fetched linkId becomes the code in a type 1 secure link.
                    link?.let {
                        shareAgoraInviteLink(rid, pwd, nickName, 1, it.linkId)
                    }
                }
            })
    }

    override fun handleScheme(data: Uri, room: Room?, localUser: LocalUser) {
        val checker = RoomChecker()
        // A null or empty path returns silently, while a non-empty unknown path gets the
        // unknown-scheme toast.
        val path = SchemeUtils.getRoomPath(data)
        if (path.isNullOrEmpty()) {
            return
        }
        when (path) {
            "room", "avc_private_test/room" -> {
                handleRoomScheme(data, room, checker)
            }
            "secureroom", "avc_private_test/secureroom" -> {
                handleSecureRoomScheme(data, checker, room, localUser)
            }
            else -> {
                ToastUtils.showShort(R.string.scheme_unknown)
            }
        }
    }

    private fun fetchLink(rid: String): Observable<Link> {
        return dataRepository.getRetrofitService(ApiService::class.java).getLink(rid)
    }

    /**
     * 处理 secureroom 链接，房间号须以 AG- 开头，携带加课码时未登录用户可直接加入房间
     */
    private fun handleSecureRoomScheme(
        uri: Uri,
        checker: RoomChecker,
        room: Room?,
        localUser: LocalUser
    ) {
        val rid = SchemeUtils.getRoomRid(uri)
        val pwd = SchemeUtils.getRoomPwd(uri)
        // For example "AG-123" passes, while "123" or a missing rid only logs a warning and stops.
        if (rid == null || !rid.startsWith("AG-")) {
            Logger.w(TAG, "internal room name is not starts with AG-")
            return
        }
        // The mode comes from the checker; when checkRoom returns false, handling ends here.
        val mode = if (checker.isAgoraRoom(rid)) RoomMode.AGORA.value else RoomMode.NORMAL.value
        if (!checker.checkRoom(rid, pwd, mode)) {
            return
        }
        val type = SchemeUtils.getRoomType(uri)
        val code = SchemeUtils.getCode(uri)

        // Type 0 needs a logged-in user, type 1 lets users who are not logged in join by code, and
        // any other type is ignored.
        when (type) {
            0 -> {
                // This check runs before the login check, so a user already in this room sees the
                // notice instead of a login prompt.
                if (room?.name == rid) {
                    Logger.i(TAG, "scheme: already in same room, not handle")
                    val event = NoticeEvent(NoticeCode.CODE_ROOM_ALREADY_IN)
                    noticeManager.showNotice(event)
                    return
                }

                if (!localUser.isThirdPartyLoggedIn) {
                    // The posted event carries the target room, so whoever handles the login
                    // request knows where to go afterwards.
                    val reqEvent = AppEvent2(AppEvent.LINK_LOGIN_REQUEST_EVENT.ordinal, Room(rid, pwd, mode))
                    appEventBus.post(reqEvent)
                    return
                }
                enterRoom(room, rid, pwd, mode)
            }
            1 -> {
                // The code is checked before login state, so a missing code stops even logged-in
                // users.
                if (code == null) {
                    Logger.w(TAG, "The code that allows unlogged users to join the room is empty")
                    return
                }
                // 未登录用户直接通过加课码加入房间
                if (!localUser.isThirdPartyLoggedIn) {
                    // The rid and pwd from the URI are not passed on; the room is resolved from
                    // the code alone.
                    joinByCode(code, room)
                    return
                }
                enterRoom(room, rid, pwd, mode)
            }
        }
    }

    /**
     * 处理 room 链接，校验房间后进入房间
     */
    private fun handleRoomScheme(
        uri: Uri,
        room: Room?,
        checker: RoomChecker
    ) {
        val rid = SchemeUtils.getRoomRid(uri)
        if (rid == null) {
            Logger.e(TAG, "scheme: $uri, not contain rid")
            return
        }

        val pwd = SchemeUtils.getRoomPwd(uri)
        val mode = if (checker.isAgoraRoom(rid)) RoomMode.AGORA.value else RoomMode.NORMAL.value
        if (!checker.checkRoom(rid, pwd, mode)) {
            return
        }

        enterRoom(room, rid, pwd, mode)
    }

    /**
     * Three outcomes: not in a room posts an enter event, same room shows a notice, and a
     * different room posts an enter-new-room event.
     */
    private fun enterRoom(room: Room?, rid: String, pwd: String?, mode: Int) {
        if (room == null) {
            Logger.i(TAG, "scheme: I'm not in the room, enter the room")
            val reqEvent = AppEvent2(AppEvent.LINK_ENTER_ROOM_EVENT.ordinal, Room(rid, pwd, mode))
            appEventBus.post(reqEvent)
            return
        }

        // Sameness is decided only by comparing the current room name with the link's rid.
        if (room.name == rid) {
            Logger.i(TAG, "scheme: already in same room, not handle")
            val event = NoticeEvent(NoticeCode.CODE_ROOM_ALREADY_IN)
            noticeManager.showNotice(event)
            return
        }

        Logger.i(TAG, "scheme: already in different room, pop dialog to choose")
        val reqEvent = AppEvent2(AppEvent.LINK_ENTER_NEW_ROOM_EVENT.ordinal, Room(rid, pwd, mode))
        appEventBus.post(reqEvent)
    }

    private fun joinByCode(code: String, room: Room?) {
        roomRepository.getInnerMeeting(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<InnerMeeting>() {
                override fun onFailure(meeting: InnerMeeting?) {
                    val event = NoticeEvent(NoticeCode.CODE_JOIN_FAIL_LINK_EXPIRED)
                    noticeManager.showNotice(event)
                }

                override fun onSuccess(meeting: InnerMeeting?) {
                    val rid = meeting?.rid
                    // A meeting flagged isInner, or one without a rid, is reported the same way as
                    // a failed request, as an expired link.
                    if (meeting == null || meeting.isInner || rid == null) {
                        val event = NoticeEvent(NoticeCode.CODE_JOIN_FAIL_LINK_EXPIRED)
                        noticeManager.showNotice(event)
                        return
                    }
                    // Rooms reached by code always use AGORA mode, whatever RoomChecker would
                    // report.
                    enterRoom(room, rid, meeting.pass, RoomMode.AGORA.value)
                }
            })
    }
}
