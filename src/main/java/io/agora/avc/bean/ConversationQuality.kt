/*
 * Holds one record of audio and video ratings, remarks and optional integer label arrays, keyed by
 * name, channel, report id and stream id, with extra call details. Because a data class would
 * compare its IntArray fields by reference, equals and hashCode are written out by hand so that
 * both methods treat the arrays by content and stay consistent.
 */
package io.agora.avc.bean

data class ConversationQuality(
    val name: String,
    val channelName: String,
    val reportId: String,
    val reportStreamId: Int,
    var audioRating: Float = 0f,
    var audioRemark: String = "",
    var videoRating: Float = 0F,
    var videoRemark: String = "",
    var audioLabel: IntArray? = null,
    var videoLabel: IntArray? = null,
    var manual: Boolean = false,
    var callId: String? = null,
    var delta: Long = 0,
    var peerUid: Int = 0
) {

    // Label arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime class match is required, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as ConversationQuality

        if (name != other.name) return false
        if (channelName != other.channelName) return false
        if (reportId != other.reportId) return false
        if (reportStreamId != other.reportStreamId) return false
        if (audioRating != other.audioRating) return false
        if (audioRemark != other.audioRemark) return false
        if (videoRating != other.videoRating) return false
        if (videoRemark != other.videoRemark) return false
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null.
        val audioLabel = this.audioLabel
        if (audioLabel != null) {
            val otherAudioLabel = other.audioLabel ?: return false
            if (!audioLabel.contentEquals(otherAudioLabel)) return false
        } else if (other.audioLabel != null) return false
        val videoLabel = this.videoLabel
        if (videoLabel != null) {
            val otherVideoLabel = other.videoLabel ?: return false
            if (!videoLabel.contentEquals(otherVideoLabel)) return false
        } else if (other.videoLabel != null) return false
        if (manual != other.manual) return false
        if (callId != other.callId) return false
        if (delta != other.delta) return false
        return peerUid == other.peerUid
    }

    /**
     * Mixes every field compared in equals with the multiplier 31; a null label array adds 0, so
     * that step just gives 31 times the running value.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + channelName.hashCode()
        result = 31 * result + reportId.hashCode()
        result = 31 * result + reportStreamId
        result = 31 * result + audioRating.hashCode()
        result = 31 * result + audioRemark.hashCode()
        result = 31 * result + videoRating.hashCode()
        result = 31 * result + videoRemark.hashCode()
        // contentHashCode matches contentEquals, so equal arrays give equal hashes.
        result = 31 * result + (audioLabel?.contentHashCode() ?: 0)
        result = 31 * result + (videoLabel?.contentHashCode() ?: 0)
        result = 31 * result + manual.hashCode()
        result = 31 * result + (callId?.hashCode() ?: 0)
        result = 31 * result + delta.hashCode()
        result = 31 * result + peerUid
        return result
    }
}
