/*
 * Stores reported issues and their attachments in a Room database and converts between the Issue
 * and Attachment models and the stored rows. Tag lists and attachment options go into the rows as
 * JSON text through GsonUtils. The expected order is saveAttachment first, then reportIssue, which
 * finds those attachment rows by id and points them at the new problem row. Apart from the
 * database, an in-memory current issue is kept, which setCurrentIssue and clear manage without
 * touching stored rows.
 */
package io.agora.avc.repository.impl

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import io.agora.avc.api.IssueRepository
import io.agora.avc.bo.Attachment
import io.agora.avc.bo.Issue
import io.agora.avc.dao.AppDatabase
import io.agora.avc.entity.Attach
import io.agora.avc.entity.IssueProblem
import io.agora.avc.entity.ProblemWithAttachments
import io.agora.frame.base.BaseModel
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import javax.inject.Inject

/**
 * Issue [Issue] 相关逻辑入口
 */
class ProblemRepositoryImpl @Inject constructor(
    dataRepository: IDataRepository
) : BaseModel(dataRepository), IssueRepository {

    companion object {

        private const val TAG = "[Repository][Problem]"
    }

    /**
     * Lazy, so the database is only opened on the first DAO call, not when the repository is
     * injected.
     */
    private val appDatabase by lazy {

        getRoomDatabase(AppDatabase::class.java, "avc_db")
    }

    /**
     * Held only in memory: it is never written to the database and is lost with this instance.
     */
    private var currentIssue: Issue? = null

    /**
     * 获取当前Issue [Issue]
     */
    override fun getCurrentIssue(): Issue? {

        return currentIssue
    }

    /**
     * 查询所有Issue [Issue]
     */
    override fun getIssues(): List<Issue> {

        // Built fresh on each call, so an empty table gives an empty list, not null.
        val problems = arrayListOf<Issue>()
        for (problemWithAttach in appDatabase.problemDao().getAllProblems()) {

            val attachments = arrayListOf<Attachment>()
            for (attach in problemWithAttach.attachments) {

                attachments.add(
                    Attachment(
                        name = attach.name,
                        path = attach.path,
                        mimeType = attach.mimeType,
                        size = attach.size,
                        opts = GsonUtils.fromJson(attach.opts, Attachment.Opts::class.java)
                    )
                )
            }

            // Tags are stored as a JSON integer array, the reverse of GsonUtils.toJson in
            // reportIssue: stored text [1,3] becomes the list [1, 3].
            val tags = GsonUtils.fromJson(problemWithAttach.problem.tags, Array<Int>::class.java).toList()
            // Some fields change names here: issueSid becomes issueStreamId, createTime becomes
            // timestamp and zipFilePath becomes path.
            val problem = Issue(
                issueName = problemWithAttach.problem.issueName,
                issueStreamId = problemWithAttach.problem.issueSid,
                oppositeStreamId = problemWithAttach.problem.oppositeSid,
                description = problemWithAttach.problem.description,
                rid = problemWithAttach.problem.rid,
                platform = problemWithAttach.problem.platform,
                sdkVersion = problemWithAttach.problem.sdkVersion,
                appVersion = problemWithAttach.problem.appVersion,
                status = problemWithAttach.problem.status,
                tags = tags,
                timestamp = problemWithAttach.problem.createTime,
                path = problemWithAttach.problem.zipFilePath,
                attachmentList = attachments
            )

            problems.add(problem)
        }

        Logger.i(TAG, "get all problem, size:${problems.size}")
        return problems
    }

    /**
     * 根据problemId查询Problem [ProblemWithAttachments]
     */
    override fun getProblem(problemId: Long): ProblemWithAttachments? {

        // Null when no row has this id; the log uses safe calls, so a miss logs null for both
        // fields instead of throwing.
        val problemWithAttachments = appDatabase.problemDao().getProblemById(problemId)
        Logger.i(
            TAG,
            "get problem with attach, problemId:${problemId}, result:{problem=" +
                    "${problemWithAttachments?.problem?.id}," +
                    "attachSize=${problemWithAttachments?.attachments?.size}}"
        )
        return problemWithAttachments
    }

    /**
     * 插入Problem [IssueProblem]
     */
    override fun reportIssue(
        issue: Issue,
        reporterStreamId: Int?,
        reporterUid: String?
    ): Long {

        // At least one reporter id is required; with neither, nothing is written and -1 is
        // returned for the caller to check.
        if (reporterStreamId == null && reporterUid == null) {
            Logger.e(TAG, "The unique ID of the reported user cannot be empty")
            return -1L
        }

        // The value insertProblem returns is used below as the problemId of each attachment and is
        // also this method's result; a missing issue path is stored as an empty string.
        val problem = appDatabase.problemDao().insertProblem(
            IssueProblem(
                null,
                issue.issueName,
                issue.issueStreamId,
                issue.oppositeStreamId,
                issue.description,
                issue.rid,
                issue.sdkVersion,
                issue.appVersion,
                GsonUtils.toJson(issue.tags),
                issue.status,
                issue.path ?: "",
                reporterStreamId,
                reporterUid,
                TimeUtils.getNowMills(),
                issue.platform,
                null
            )
        )

        issue.attachmentList?.run {
            val attachIdList = arrayListOf<Long>()
            for (attachment in this) {
                // Attachments without an id are skipped by continue, so ids [5, null, 7] give the
                // list [5, 7].
                attachIdList.add(attachment.id?.toLong() ?: continue)
            }

            // Only attachment rows that already exist, as saved by saveAttachment, come back; ids
            // with no row are dropped.
            val requestAttachData = appDatabase.attachDao().queryByIds(attachIdList.toLongArray())
            if (requestAttachData.isNotEmpty()) {
                for (attach in requestAttachData) {
                    // Moves each found attachment onto the new problem, replacing whatever
                    // problemId it held before.
                    attach.problemId = problem
                }
                appDatabase.attachDao().update(requestAttachData)
            }
        }

        // Returned whether or not any attachments were linked.
        return problem
    }

    /**
     * Issue关联Attachment [Attachment]
     */
    override fun saveAttachment(attachment: Attachment): Long {

        Logger.i(TAG, "add attach, id:${attachment.id}")
        // A missing size is stored as 0 and missing opts stay null; the returned value is the id a
        // later reportIssue uses to find and link this row.
        return appDatabase.attachDao().insert(
            Attach(
                null,
                attachment.name,
                attachment.path,
                attachment.mimeType,
                attachment.size ?: 0L,
                0L,
                attachment.opts?.let { GsonUtils.toJson(it) }
            )
        )
    }

    /**
     * 提交编辑完成的Problem [IssueProblem]
     */
    override fun submitProblem(problem: IssueProblem) {

        Logger.i(TAG, "update problem, problemId:${problem.id}")
        // Only the problem row is updated; attachment rows keep whatever problemId they already
        // have.
        appDatabase.problemDao().updateProblem(problem)
    }

    /**
     * 清空Issue [Issue]
     */
    override fun clear() {

        Logger.i(TAG, "clear issue")
        // Only the in-memory reference is dropped; stored problems and attachments stay in the
        // database.
        currentIssue = null
    }

    /**
     * 设置当前Issue [Issue]
     */
    override fun setCurrentIssue(issue: Issue) {

        Logger.i(TAG, "update issue, issue:$issue")
        // Keeps the caller's object itself, so later changes the caller makes to it are seen
        // through getCurrentIssue.
        currentIssue = issue
    }
}
