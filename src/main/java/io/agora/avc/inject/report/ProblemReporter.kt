/*
 * report returns a cold Observable, so nothing runs until it is subscribed. It loads the stored
 * problem, zips the log folder into a sibling file and builds multipart form fields from the
 * problem's non-null values. It then uploads them, and on success it stores the problem again with
 * the returned issue number and the zip path.
 */
package io.agora.avc.inject.report

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import io.agora.avc.api.IssueRepository
import io.agora.avc.bo.IssueNo
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.inject.log.LogUploader
import io.agora.avc.net.api.ApiService
import io.agora.frame.data.IDataRepository
import io.agora.logger.Logger
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import javax.inject.Inject

/**
 * Sends a problem stored in "avc_db" with the app's logs zipped beside it (generalIssue), then
 * stores the issue number and the zip's path with the problem.
 */
class ProblemReporter @Inject constructor(
    private val issueRepository: IssueRepository,
    private val logUploader: LogUploader,
    appEventBus: AppEventBus,
    private val dataRepository: IDataRepository
) : BugReporter {

    override fun report(problemId: Long): Observable<IssueNo> = Observable.fromCallable {
        // A missing problem throws IllegalArgumentException inside fromCallable, and the
        // subscriber receives it as onError.
        requireNotNull(issueRepository.getProblem(problemId)) { "no problem $problemId" }.problem
    }.flatMap { problem ->
        val zip = logUploader.getLogPath()?.let { logPath ->
            File("$logPath-issue-$problemId.zip").also {
                // An old zip with the same name is deleted first. With log path /x/logs and id 5
                // the file is /x/logs-issue-5.zip. With no log path, zip stays null and no file
                // part is sent.
                FileUtils.delete(it)
                ZipUtils.zipFile(logPath, it.absolutePath)
            }
        }
        val fields = HashMap<String, RequestBody>()
        fun put(key: String, value: Any?) {
            // Null values are left out of the form, not sent as empty text. Other values are sent
            // as their toString().
            value?.let { fields[key] = RequestBody.create(MultipartBody.FORM, it.toString()) }
        }
        put("issueName", problem.issueName)
        put("issueSid", problem.issueSid)
        put("oppositeSid", problem.oppositeSid)
        put("description", problem.description)
        put("rid", problem.rid)
        put("sdkVersion", problem.sdkVersion)
        put("appVersion", problem.appVersion)
        put("tags", problem.tags)
        put("platform", problem.platform)
        put("reporterSid", problem.reporterSid)
        put("reporterUid", problem.reporterUid)
        // With no zip, part is null and uploadIssue gets only the text fields.
        val part = zip?.let {
            MultipartBody.Part.createFormData("file", it.name,
                RequestBody.create(MediaType.parse("multipart/form-data"), it))
        }
        dataRepository.getRetrofitService(ApiService::class.java).uploadIssue(fields, part)
            .map { issueNo ->
                Logger.i(TAG, "problem $problemId reported, issue:${issueNo.issueNo}")
                // The problem is stored again only after a successful upload. An upload error
                // reaches the subscriber and leaves the stored problem unchanged.
                issueRepository.submitProblem(problem.copy(issueId = issueNo.issueNo, zipFilePath = zip?.absolutePath))
                issueNo
            }
    }

    companion object {
        private const val TAG = "[COMM][ProblemReporter]"
    }
}
