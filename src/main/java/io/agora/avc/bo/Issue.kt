package io.agora.avc.bo

/**
 * An issue the user reports: what went wrong, with whom, in which room, its tags and the files
 * attached (stored as a problem in "avc_db").
 */
data class Issue(
    val issueName: String?,
    val issueStreamId: Int,
    val oppositeStreamId: Int?,
    val description: String?,
    val rid: String?,
    val platform: String?,
    val sdkVersion: String?,
    val appVersion: String?,
    val status: Int,
    val tags: List<Int>,
    val timestamp: Long,
    val path: String?,
    val attachmentList: List<Attachment>?
)
