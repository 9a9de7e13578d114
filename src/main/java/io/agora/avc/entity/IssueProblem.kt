package io.agora.avc.entity

/**
 * A row of the `problem` table (dao/ProblemDaoImpl): a reported issue, its tags as a JSON int
 * array and the zip of its logs.
 */
data class IssueProblem(
    val id: Long?,
    val issueName: String?,
    val issueSid: Int,
    val oppositeSid: Int?,
    val description: String?,
    val rid: String?,
    val sdkVersion: String?,
    val appVersion: String?,
    val tags: String?,
    val status: Int,
    val zipFilePath: String?,
    val reporterSid: Int?,
    val reporterUid: String?,
    val createTime: Long,
    val platform: String?,
    val issueId: String?
)
