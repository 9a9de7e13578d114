/*
 * startDumping makes the issue current, picks a wav path in the dump folder and asks the
 * controller to start a dump. stopDumping only asks the controller to stop. The result comes later
 * as an ISSUE_DUMPING_STATUS event, which onAppEvent turns into the current issue's status and
 * attachments. dumpFile links a start to its ending event, and the first off event clears it, so
 * any later off event is ignored.
 */
package io.agora.avc.inject.problem

import com.blankj.utilcode.util.TimeUtils
import io.agora.avc.api.IssueRepository
import io.agora.avc.bo.Attachment
import io.agora.avc.bo.Issue
import io.agora.avc.bo.IssueStatus
import io.agora.avc.call.AppController
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEventObserver
import io.agora.logger.LogToFile
import io.agora.logger.Logger
import java.io.File
import java.util.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The issue's audio dump: the current issue is kept in the repository while the room dumps into
 * the log folder's avc-dump (so the report's log zip carries it too); when the room's dump ends
 * (ISSUE_DUMPING_STATUS off) the local file is attached to the current issue.
 */
@Singleton
class ProblemHandler @Inject constructor(
    private val issueRepository: IssueRepository,
    appEventBus: AppEventBus,
    private val appController: AppController
) : AudioDumper, AppEventObserver {

    companion object {
        private const val TAG = "[COMM][ProblemHandler]"
        /**
         * The same value goes to both the start and the stop call.
         */
        private const val DUMP_AUDIO = 0
    }

    private var dumpFile: File? = null

    init {
        appEventBus.subscribe(this, arrayOf(AppEvent.ISSUE_DUMPING_STATUS))
    }

    override fun startDumping(issue: Issue) {
        issueRepository.setCurrentIssue(issue)
        // The stream id plus the current milliseconds gives, for example, issue-7-123456.wav, so
        // dumps of one issue started at different moments get different files.
        val file = File(LogToFile.getRtcVideoDumpPath(), "issue-${issue.issueStreamId}-${TimeUtils.getNowMills()}.wav")
        dumpFile = file
        Logger.i(TAG, "start issue dumping, path:$file")
        appController.startIssueDumping(DUMP_AUDIO, file.absolutePath)
    }

    override fun stopDumping() = appController.stopIssueDumping(DUMP_AUDIO)

    override fun onAppEvent(observable: Observable?, arg: AppEvent2) {
        // The data must be a Pair of (on flag, result list). Any other shape throws
        // ClassCastException.
        val (on, results) = arg.data as Pair<*, *>
        if (on == true) return
        val file = dumpFile ?: return
        // dumpFile is cleared before the issue lookup, so a file is used up even when no current
        // issue exists.
        dumpFile = null
        val issue = issueRepository.getCurrentIssue() ?: return
        // Every result must equal COMPLETED and the file must exist. An empty list counts as all
        // completed. Results [COMPLETED, ERROR] mark the issue ERROR and attach nothing.
        val completed = (results as List<*>).all { it == IssueStatus.COMPLETED.value } && file.exists()
        Logger.i(TAG, "issue dumping ended, completed:$completed")
        // A null attachment list becomes empty, and the wav is appended only when completed.
        val attachments = issue.attachmentList.orEmpty() +
                listOfNotNull(Attachment(null, file.name, file.absolutePath, "audio/wav", file.length(), null).takeIf { completed })
        issueRepository.setCurrentIssue(issue.copy(
            status = if (completed) IssueStatus.COMPLETED.value else IssueStatus.ERROR.value,
            attachmentList = attachments))
    }
}
