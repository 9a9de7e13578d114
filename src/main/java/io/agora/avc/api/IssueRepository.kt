/*
 * Declares storage for reported issues: a current-issue slot, reporting and attachment saving that
 * return Long identifiers, and lookup of a submitted problem with its attachments.
 */
package io.agora.avc.api

import io.agora.avc.bo.Attachment
import io.agora.avc.bo.Issue
import io.agora.avc.entity.IssueProblem
import io.agora.avc.entity.ProblemWithAttachments

interface IssueRepository {
    fun clear()
    fun getIssues(): List<Issue>
    fun getCurrentIssue(): Issue?
    fun setCurrentIssue(issue: Issue)
    fun reportIssue(issue: Issue, reporterStreamId: Int?, reporterUid: String?): Long
    fun saveAttachment(attachment: Attachment): Long
    fun submitProblem(problem: IssueProblem)
    fun getProblem(problemId: Long): ProblemWithAttachments?
}
