/*
 * Holds one participant's identity, room state and per-session counters, and merges in data from
 * other User snapshots. The bit masks in feature and reqStatus are set, tested and cleared by
 * paired methods. The from field records which channels, RTC, RTM or both (ALL), currently report
 * the user: addFrom widens it during a merge and removeFrom narrows it. Recording fields, shareId,
 * the counters and feature changes go through synchronized(this); reqStatus, lastMile and volume
 * updates take no lock.
 */
package io.agora.avc.bo

import io.agora.avc.dao.RoomStatus
import io.agora.avc.dao.UserDao
import io.agora.avc.ext.inverseOnMask

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * private counters and recording fields.
 */
data class User (
    // basic information
    var id: String? = null,
    var name: String? = null,
    var portraitId: String? = null,
    var streamId: Int? = null,
    var portraitUrl: Int? = null,

    // room information
    var channel: Int? = null,
    var device: Int? = null,
    var status: Int? = DEFAULT_STATUS,
    var feature: Int? = 0, // bit mask, 2: audio dumping, 4: cloud recording
    var createTime: String? = null,
    var lastVisitTime: String? = null,

    // extra information
    var token: String? = null,
    var rtmToken: String? = null, // rtm token
    var focus: Boolean = false,
    var videoDecode: Boolean = false,
    var lastMile: Int= 0,
    var volume: Int = 0,
    var parentStreamId: Int? = null, // share stream (0: main stream)
    private var shareId: Int? = null,
    private var seqId: Int = 0,

    var host: String? = null,
    var reqStatus: Int? = 0, // bit 1 is audio, bit 2 is video, bit 3 is kick, bit 4 is share screen
    var videoStats: VideoStats? = null,

    private var peerMsgId: Int = 100,

    var from: Int = UserFrom.UNKNOWN.value,
    var source: Int = UserSource.UNKNOWN.value,
    var innerInfo: InnerInfo? = null,

    var inviterName: String? = null,

    private var recordingId: String? = null,
    private var recordingTime: Long? = null
) {

    fun getSeqId(): Int = seqId

    fun getPeerMsgId(): Int = peerMsgId

    @Synchronized
    fun getShareId(): Int? = shareId

    fun getRecordingId(): String? = synchronized(this) { recordingId }

    fun setRecordingId(recordingId: String?) {
        synchronized(this) {
            this.recordingId = recordingId
        }
    }

    fun getRecordingTime(): Long? = synchronized(this) { recordingTime }

    fun setRecordingTime(ts: Long?) {
        synchronized(this) {
            recordingTime = ts
        }
    }

    /**
     * Increments under the lock and returns the new value as text, so with the default of 100 the
     * first call returns "101".
     */
    fun incrementAndGetPeerMsgId(): String {
        return synchronized(this) { ++peerMsgId }.toString()
    }

    /**
     * With the default of 0, the first call returns 1; updateSeqId can move the base.
     */
    fun incrementAndGetSeqId(): Int {
        return synchronized(this) {
            ++seqId
        }
    }

    /**
     * A null feature gives false, because null never equals 2.
     */
    fun isAudioDumping(): Boolean = synchronized(this) { feature?.and(2) == 2 }

    fun isAudioRequesting(): Boolean = reqStatus?.and(1) == 1

    fun isCloudRecording(): Boolean = synchronized(this) { feature?.and(4) == 4 }

    fun isDefaultPortraitId(): Boolean = portraitId == null || portraitId == "1"

    fun isKickRequesting(): Boolean = reqStatus?.and(4) == 4

    /**
     * Tests the value 0x0010 (16) in reqStatus, separate from the four flags 1, 2, 4 and 8.
     */
    fun isRecordRequesting(): Boolean = reqStatus?.and(0x0010) == 0x0010

    fun isShareRequesting(): Boolean = reqStatus?.and(8) == 8

    /**
     * Elvis binds tighter than !=, so null or 0 (main stream) gives false and any other parent id
     * gives true.
     */
    fun isShareStream(): Boolean = parentStreamId ?: 0 != 0

    fun isVideoRequesting(): Boolean = reqStatus?.and(2) == 2

    fun hasInnerInfo(): Boolean = innerInfo != null

    /**
     * Null is mapped to -1, so a shareId of 0 still counts as having a share stream.
     */
    fun hasShareStream(): Boolean = shareId ?: -1 != -1

    fun clearAudioRequest() {
        // Clearing with the inverted bit keeps the other flags; for example 7 becomes 6. A null
        // reqStatus stays null.
        reqStatus = reqStatus?.and(1.inv())
    }

    fun clearKickRequest() {
        reqStatus = reqStatus?.and(4.inv())
    }

    fun clearRecordRequest() {
        reqStatus = reqStatus?.and(0x0010.inv())
    }

    fun clearShareRequest() {
        reqStatus = reqStatus?.and(8.inv())
    }

    fun clearVideoRequest() {
        reqStatus = reqStatus?.and(2.inv())
    }

    /**
     * Removes one channel from the current set. For example, ALL minus RTC leaves RTM, and
     * removing RTM from an RTC-only user changes nothing.
     */
    fun removeFrom(from: Int) {
        if (this.from == UserFrom.UNKNOWN.value) {
            return
        }

        if (this.from == UserFrom.RTC.value && from == UserFrom.RTC.value) {
            this.from = UserFrom.UNKNOWN.value
        } else if (this.from == UserFrom.RTM.value && from == UserFrom.RTM.value) {
            this.from = UserFrom.UNKNOWN.value
        } else if (this.from == UserFrom.ALL.value && from == UserFrom.RTC.value) {
            this.from = UserFrom.RTM.value
        } else if (this.from == UserFrom.ALL.value && from == UserFrom.RTM.value) {
            this.from = UserFrom.RTC.value
        }
    }

    /**
     * Resets session state and sets videoDecode to true, though its default is false. id, name,
     * token and stream ids are kept.
     */
    fun restoreData() {
        focus = false
        videoDecode = true
        host = null
        shareId = null
        feature = 0
        recordingId = null
        recordingTime = null
        reqStatus = 0
        from = UserFrom.UNKNOWN.value
        resetStatus()
    }

    /**
     * When feature is null, both branches leave it null.
     */
    fun setAudioDumping(dumping: Boolean): Unit = synchronized(this) {
        feature =
            if (dumping) {
                feature?.or(2)
            } else {
                feature?.and(2.inverseOnMask())
            }
    }

    fun setAudioRequest() {
        reqStatus = reqStatus?.or(1)
    }

    fun setCloudRecording(recording: Boolean): Unit = synchronized(this) {
        feature =
            if (recording) {
                feature?.or(4)
            } else {
                feature?.and(4.inverseOnMask())
            }
    }

    fun setKickRequest() {
        reqStatus = reqStatus?.or(4)
    }

    fun setRecordRequest() {
        reqStatus = reqStatus?.or(0x0010)
    }

    fun setShareRequest() {
        reqStatus = reqStatus?.or(8)
    }

    fun setVideoRequest() {
        reqStatus = reqStatus?.or(2)
    }

    fun updateInfo(userToken: UserToken?) {
        userToken?.let {
            name = it.name
            portraitId = it.portraitId
            this.token = it.token
            id = it.uid
            streamId = it.streamId
        }
    }

    fun updateInnerInfo(innerInfo: InnerInfo?) {
        this.innerInfo = innerInfo
    }

    fun updateLastMile(lastMile: Int): Boolean {
        if (this.lastMile == lastMile) {
            return false
        }

        this.lastMile = lastMile
        return true
    }

    /**
     * Re-entering the same monitor in setCloudRecording is allowed, so the time and the flag
     * change under one lock.
     */
    fun updateRecordingInfo(start: Boolean, ts: Long?): Unit = synchronized(this) {
        this.recordingTime = ts
        setCloudRecording(start)
    }

    /**
     * The outer test skips locking when seq is 0, so a zero never overwrites the stored sequence.
     */
    fun updateSeqId(seq: Int) {
        if (seq != 0) {
            synchronized(this) {
                if (seq != 0) {
                    this.seqId = seq
                }
            }
        }
    }

    @Synchronized
    fun updateShareId(streamId: Int) {
        shareId = streamId
    }

    /**
     * RoomStatus.isVolumeChanged decides whether the new value counts as a change. True is
     * returned only when the value is stored.
     */
    fun updateVolume(volume: Int): Boolean {
        if (!RoomStatus.isVolumeChanged(this.volume, volume)) {
            return false
        }
        this.volume = volume
        return true
    }

    /**
     * Merges another snapshot into this one. host is copied even when null, but the other fields
     * are copied only when they are non-null. The other instance's private fields can be read
     * because it is the same class.
     */
    fun updateInfo(user: User): Unit = synchronized(this) {
        host = user.host

        user.inviterName?.let {
            inviterName = it
        }
        user.recordingId?.let {
            recordingId = it
        }
        user.recordingTime?.let {
            recordingTime = it
        }
        user.feature?.let {
            feature = it
        }

        // For a user that UserDao.isLocal accepts, only host, inviterName, the recording fields
        // and feature are merged. Identity, streams and from stay as they are.
        if (UserDao.isLocal(user)) {
            return
        }

        user.id?.let {
            id = it
        }
        user.shareId?.let {
            shareId = it
        }
        user.portraitId?.let {
            portraitId = it
        }
        // Keeps the current name when the incoming user is anonymous according to UserDao.
        if (!UserDao.isAnonymous(user)) {
            user.name?.let {
                name = it
            }
        }
        user.streamId?.let {
            streamId = it
        }
        user.parentStreamId?.let {
            parentStreamId = it
        }
        user.innerInfo?.let {
            innerInfo = it
        }
        addFrom(user.from)
    }

    companion object {
        const val DEFAULT_STATUS = 3
    }

    /**
     * Combines channels. RTC plus RTM or ALL gives ALL, RTM plus RTC or ALL gives ALL, and UNKNOWN
     * takes the incoming value as is, even UNKNOWN.
     */
    private fun addFrom(from: Int) {
        if (this.from == UserFrom.ALL.value) {
            return
        }

        if (this.from == UserFrom.RTC.value) {
            if (from == UserFrom.RTM.value || from == UserFrom.ALL.value) {
                this.from = UserFrom.ALL.value
            }
        } else if (this.from == UserFrom.RTM.value) {
            if (from == UserFrom.RTC.value || from == UserFrom.ALL.value) {
                this.from = UserFrom.ALL.value
            }
        } else if (this.from == UserFrom.UNKNOWN.value) {
            this.from = from
        }
    }

    /**
     * Called by restoreData so that status returns to DEFAULT_STATUS, the constructor default.
     */
    private fun resetStatus() {
        status = DEFAULT_STATUS
    }
}
