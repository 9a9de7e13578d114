/*
 * Holds one meeting room's state: its settings, a user list and a message list, both in
 * CopyOnWriteArrayList. Engine callbacks (remote audio and video state, speaker volumes, last-mile
 * quality) are matched to a User by stream id, and the result is written into that user's status,
 * videoDecode or volume. New users go through addUser(User), which merges a match found by g_2.a.a
 * into the existing entry instead of adding a second one. A share stream is added as its own User,
 * linked by parentStreamId to the user whose shareId equals the new stream id.
 */
package io.agora.avc.bean

import android.content.res.Resources
import io.agora.avc.R
import io.agora.avc.biz.n
import io.agora.avc.d.c
import io.agora.avc.d.g_2
import io.agora.rtc.IRtcEngineEventHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Property: 房间
 */
data class Room(
    var name: String? = null,
    var pwd: String? = null,
    var topic: String? = null,
    var createTime: Long? = null,
    var key: String? = null,
    var initialStatus: Int? = 0,
    var users: CopyOnWriteArrayList<User> = CopyOnWriteArrayList(),
    var secure: Boolean? = null,
    var serverId: String? = null,
    var hostId: String? = null,

    val message: CopyOnWriteArrayList<Message> = CopyOnWriteArrayList(),
    var joined: Boolean = false,
    var timestamp: Long = 0L,
    var elapse: Long = 0L,
    var resolution: Int? = 0,
    var videoScore: VideoScore? = null,
    var host: User? = null
){
    // Builds the status from a cleared value, not from the current one
    fun updateRoomStatus(audio: Boolean, video: Boolean) {
        // The inverted audio flag goes through c.k.i and the inverted video flag through c.k.q;
        // the second call takes the first call's result, so both flags end up in one Int.
        val status = c.k.i(0, !audio)
        initialStatus = c.k.q(status, !video)
    }

    /**
     * State 0 passes true to c.k.q and clears videoDecode. Every other state passes false and sets
     * videoDecode. A null user changes nothing.
     */
    private fun updateRemoteVideoStatus(user: User?, state: Int, reason: Int) {
        if (user == null) return

        when (state) {
            0 -> {//远端视频停止
                user.status = c.k.q(user.status, true)
                user.videoDecode = false
            }
            else -> {
                user.status = c.k.q(user.status, false)
                user.videoDecode = true
            }
        }
    }

    /**
     * Same rule as the video case, using c.k.i: state 0 passes true and any other state passes
     * false. videoDecode is not touched.
     */
    private fun updateRemoteAudioStatus(user: User?, state: Int, reason: Int) {
        if (user == null) return
        when (state) {
            0 -> user.status = c.k.i(user.status, true)
            else -> user.status = c.k.i(user.status, false)
        }
    }

    /**
     * State 1 changes only status and state 2 changes only videoDecode, so after a state 0,
     * videoDecode stays false until a state 2 arrives. Any other state leaves the user as it was.
     */
    private fun updateLocalVideoState(user: User?, videoStatus: Int) {
        if (user == null) return

        when (videoStatus) {
            0 -> {//本地视频已停止
                user.status = c.k.q(user.status, true)
                user.videoDecode = false
            }
            1 -> {
                user.status = c.k.q(user.status, false)
            }
            2 -> {
                user.videoDecode = true
            }
            else -> {
            }
        }
    }

    /**
     * States 1 and 2 pass false. State 0 and every unlisted state pass true.
     */
    private fun updateLocalAudioStatus(user: User?, state: Int) {
        if (user == null) return

        when(state) {
            0 -> {//本地音频默认初始状态
                user.status = c.k.i(user.status, true)
            }
            1, 2 -> {
                user.status = c.k.i(user.status, false)
            }
            else -> {
                user.status = c.k.i(user.status, true)
            }
        }
    }

    /**
     * Only the first user with this stream id is updated. If no user has it, the callback is
     * dropped.
     */
    fun updateRemoteAudioState(uid: Int, state: Int, reason: Int) {
        val index = users.indexOfFirst { it.streamId == uid }
        if (index != -1) {
            val user = users[index]
            updateRemoteAudioStatus(user, state, reason)
        }
    }

    fun updateRemoteVideoState(uid: Int, state: Int, reason: Int) {
        val index = users.indexOfFirst { it.streamId == uid }
        if (index != -1) {
            val user = users[index]
            updateRemoteVideoStatus(user, state, reason)
        }
    }

    /**
     * Matches on shareId, not streamId, so it finds the user that owns a share stream.
     */
    private fun findParentByStreamId(streamId: Int): User? {
        return users.find {
            it.shareId == streamId
        }
    }

    fun addUserList(list: List<User>?) {
        list?.forEach {
            addUser(it)
        }
    }

    /**
     * Returns true if at least one entry's updateVolume returned true. A null or empty array gives
     * false. Every entry is processed, even after the first true. Example: entries for uid 5
     * (unknown) and uid 0 (updateVolume returns true) give true.
     */
    fun updateUserVolume(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?): Boolean {  // 成员说话音量回调
        var hasReport = false
        speakers?.forEach { info ->
            // uid 0 is the local user
            val updated = if (info.uid != 0) {
                users.find { it.streamId == info.uid }
                    ?.updateVolume(info.volume) ?: false
            } else {
                n.e.d()
                    .updateVolume(info.volume)
            }
            if (updated && !hasReport) {
                hasReport = true
            }
        }

        return hasReport
    }

    fun updateUserHostTag(newHost: String?) {
        users.forEach {
            it.host = newHost
        }
    }

    fun clearUserFocus() {
        users.forEach {
            it.focus = false
        }
    }

    /**
     * Returns false for a null or unknown uid. Only txQuality reaches the user.
     */
    fun updateRemoteLastMile(uid: Int?, txQuality: Int, rxQuality: Int): Boolean {
        return uid?.let {
            val user: User? = users.find { user -> user.streamId == uid }
            user?.updateLastMile(txQuality) ?: false
        } ?: false
    }

    /**
     * A null user returns before any focus is cleared. Otherwise every flag is cleared first, so
     * at most one user, the first g_2.a.a match, has focus afterwards.
     */
    fun changeUserFocused(user: User?) {
        user ?: return

        users.forEach {
            it.focus = false
        }

        val index = users.indexOfFirst { g_2.a.a(it, user) }
        if (index == -1) {
            return
        }
        users[index].focus = true
    }

    fun addUser(user: User?) {
        user ?: return
        // Searching and adding under the lock on this Room keeps two concurrent addUser calls from
        // both missing and both inserting the same user.
        synchronized(this@Room) {
            users.find { g_2.a.a(it, user) }
                ?.let {
                it.updateInfo(user)
            } ?: kotlin.run {
                // When g_2.a.l(user) is true, the object from n.e.d() is stored instead of the
                // argument.
                if (g_2.a.l(user)) {
                    users.add(n.e.d())
                } else {
                    users.add(user)
                }
            }
        }
    }

    fun addUser(streamId: Int?, resources: Resources?) {
        streamId ?: return

        // The owner is found by shareId. Focus is cleared only when an owner exists and g_2.a.l is
        // false for it.
        val oldUser = findParentByStreamId(streamId)
        oldUser?.takeIf {
            !g_2.a.l(oldUser)
        }?.let {
            clearUserFocus()
        }
        val newUser = User().apply {
            this.streamId = streamId
        }
        // Without an owner name or resources, the new user keeps its default name.
        if (oldUser?.name != null && resources != null) {
            newUser.name = resources.getString(R.string.share_screen_user_name, oldUser.name)
        }
        n.e.c()?.hostId?.let {
            newUser.host = n.e.c()?.hostId
        }
        newUser.from = UserFrom.RTC.value
        // parentStreamId is null when no owner was found.
        newUser.parentStreamId = oldUser?.streamId
        addUser(newUser)
    }

    fun removeUser(user: User?) {
        user ?: return
        // List.remove drops the first element equal to user by equals.
        users.remove(user)
    }

    /**
     * Only the first user with this stream id is removed. A null uid does nothing.
     */
    fun removeUser(uid: Int?) {
        uid?.let {
            users.find { it.streamId == uid }?.apply {
                users.remove(this)
            }
        }
    }

    fun getUserNameByStreamId(uid: Int?): String? {
        uid?: return null

        return getUserByStreamId(uid)?.name
    }

    fun getUserByStreamId(streamId: Int): User? {
        return users.find { it.streamId == streamId }
    }

    fun removeUser(uid: String?) {
        uid ?: return
        users.find { it.id == uid }?.apply {
            users.remove(this)
        }
    }

    fun getUserById(uid: String?): User? {
        uid ?: return null
        return users.find { it.id == uid }
    }

    fun getUserNameById(uid: String?): String? {
        uid ?: return null
        val user = getUserById(uid)
        return user?.name
    }

    fun addMessage(msg: Message) {
        message.add(msg)
    }

    /**
     * Example: secure true, name "abc", pwd "123" gives "abc 123". Otherwise the result is name
     * alone, which may be null.
     */
    fun getChannelId(): String? {
        return if (secure == true && !pwd.isNullOrEmpty()) {
            "${name} ${pwd}"
        } else {
            name
        }
    }

    fun findShareStream(): User? {
        return users.firstOrNull { it.isShareStream }
    }

    /**
     * Returns a new list. return@forEach skips users for which g_2.a.l is true or c.k.F(status) is
     * false.
     */
    fun queryOtherPublishers(): ArrayList<User> {
        val users = ArrayList<User>()

        this@Room.users.forEach {
            if (g_2.a.l(it)) return@forEach
            if (!c.k.F(it.status)) return@forEach
            users.add(it)
        }

        return users
    }

}
