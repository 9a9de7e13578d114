/*
 * Saves reported issues and their attachments to the local Room database "avc_db" and reads them
 * back as Issue objects. saveIssue turns an Issue into an IssueEntity, stores its tags as JSON,
 * inserts it, and uses the returned row id to link each AttachmentEntity. loadIssues reverses
 * this: it reads every stored issue together with its attachments and parses the JSON fields back
 * into objects.
 */
package io.agora.avc.repository

import io.agora.avc.bo.Attachment
import io.agora.avc.bo.Issue
import io.agora.avc.dao.AppDatabase
import io.agora.avc.h.AttachmentEntity
import io.agora.avc.h.IssueEntity
import io.agora.frame.base.BaseModel
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import io.agora.utils.util.GsonUtils
import io.agora.utils.util.TimeUtils
import javax.inject.Inject

class ProblemRepository @Inject constructor(repository: IDataRepository?) : BaseModel(repository) {

    /**
     * 持久化上报的问题及其附件
     */
    fun saveIssue(
        issue: Issue,
        reporterStreamId: Int?,
        reporterUid: String?
    ) {
        // At least one reporter identifier is required; if both are null, the issue is only logged
        // and never stored. A stream id of 5 with a null uid is accepted.
        if (reporterStreamId == null && reporterUid == null) {
            Logger.e(TAG, "The unique ID of the reported user cannot be empty")
            return
        }
        // The database name must match the one in loadIssues, otherwise the saved issues would not
        // be found.
        val db = getRoomDatabase(AppDatabase::class.java, "avc_db")
        val issueEntity = IssueEntity(
            id = null,
            issueName = issue.issueName,
            issueStreamId = issue.issueStreamId,
            oppositeStreamId = issue.oppositeStreamId,
            description = issue.description,
            rid = issue.rid,
            sdkVersion = issue.sdkVersion,
            appVersion = issue.appVersion,
            tags = GsonUtils.toJson(issue.tags),
            status = issue.status,
            path = issue.path ?: "",
            reporterStreamId = reporterStreamId,
            reporterUid = reporterUid,
            timestamps = TimeUtils.getNowMills(),
            platform = issue.platform
        )
        // The row id returned by insert becomes the foreign key on every attachment, so the issue
        // must be inserted before its attachments.
        val issueId = db.issueDao().insert(issueEntity)
        val attachments = mutableListOf<AttachmentEntity>()
        issue.attachmentList?.forEach {
            // A null attachment size is stored as 0, and null opts stay null instead of being
            // stored as JSON.
            attachments.add(
                AttachmentEntity(
                    null,
                    it.name,
                    it.path,
                    it.mimeType,
                    it.size ?: 0,
                    issueId,
                    it.opts?.let { o -> GsonUtils.toJson(o) })
            )
        }
        // Skips the batch insert when the issue has no attachments or attachmentList is null.
        if (attachments.isNotEmpty()) {
            db.attachmentDao().insertAll(attachments)
        }
    }

    /**
     * 加载已保存的问题列表
     */
    fun loadIssues(): List<Issue> {
        val db = getRoomDatabase(AppDatabase::class.java, "avc_db")
        val issues = mutableListOf<Issue>()
        // Each row holds one issue together with the attachments linked to it by the id stored in
        // saveIssue.
        db.issueDao().getAll().forEach {
            val attachments = mutableListOf<Attachment>()
            // Opts is parsed from the JSON string that saveIssue wrote back into an
            // Attachment.Opts.
            it.attachments.forEach { attachment ->
                attachments.add(
                    Attachment(
                        name = attachment.name,
                        path = attachment.path,
                        mimeType = attachment.mimeType,
                        size = attachment.size,
                        opts = GsonUtils.fromJson(
                            attachment.opts,
                            Attachment.Opts::class.java
                        )
                    )
                )
            }
            // Tags were stored as a JSON array, so a stored "[1,3]" becomes the list [1, 3].
            issues.add(
                Issue(
                    path = it.issue.path,
                    issueStreamId = it.issue.issueStreamId,
                    reporterStreamId = it.issue.reporterStreamId,
                    issueName = it.issue.issueName,
                    description = it.issue.description,
                    tags = GsonUtils.fromJson(
                        it.issue.tags,
                        Array<Int>::class.java
                    ).asList(),
                    attachmentList = attachments,
                    oppositeStreamId = it.issue.oppositeStreamId,
                    rid = it.issue.rid,
                    sdkVersion = it.issue.sdkVersion,
                    appVersion = it.issue.appVersion,
                    platform = it.issue.platform,
                    status = it.issue.status,
                    timestamps = it.issue.timestamps
                )
            )
        }
        // If nothing is stored, the result is an empty list, not null.
        return issues
    }

    companion object {
        /**
         * Used as the log tag for the message written when a reporter id is missing.
         */
        private const val TAG = "[Repository][Problem]"
    }
}
