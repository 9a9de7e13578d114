package io.agora.avc.inject.report

import io.agora.avc.bo.IssueNo
import io.reactivex.Observable

/**
 * Sends a stored problem to the account service (ProblemReporter).
 */
interface BugReporter {
    fun report(problemId: Long): Observable<IssueNo>
}
