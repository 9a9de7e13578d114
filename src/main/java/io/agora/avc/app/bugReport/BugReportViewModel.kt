/*
 * Assembles an Issue from the form plus room and device details, and drives two paths. toggleDump
 * starts or stops AudioDumper, and the ISSUE_DUMPING_STATUS event then updates the dumping flag
 * and reloads the attachments of the repository's current issue. submit saves each attachment,
 * reports the issue and sends it through BugReporter on the io scheduler. Back on the main thread
 * it either clears the repository and emits the issue number, or marks the failure.
 */
package io.agora.avc.app.bugReport

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.TimeUtils
import com.evdedex.valoran.ValoranEngine
import io.agora.avc.BuildConfig
import io.agora.avc.R
import io.agora.avc.api.IssueRepository
import io.agora.avc.api.RoomRepository
import io.agora.avc.base.AppViewModel
import io.agora.avc.bo.Attachment
import io.agora.avc.bo.Issue
import io.agora.avc.bo.IssueStatus
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.inject.problem.AudioDumper
import io.agora.avc.inject.report.BugReporter
import io.agora.avc.utils.DeviceInfo
import io.agora.frame.base.livedata.EventLiveData
import io.agora.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The issue report: tags, the user the issue is with, a description and the room's audio dump
 * (AudioDumper) as the current issue's attachment; submitting stores it in "avc_db" and sends it
 * (BugReporter), and the issue number comes back.
 */
class BugReportViewModel @Inject constructor(
    application: Application,
    appController: CallEngine,
    private val issueRepository: IssueRepository,
    private val audioDumper: AudioDumper,
    private val bugReporter: BugReporter,
    private val roomRepository: RoomRepository,
    appEventBus: AppEventBus
) : AppViewModel(application, appController) {

    companion object {
        private const val TAG = "[VM][BugReport]"
        /**
         * The fragment refuses a description longer than this many characters.
         */
        const val MAX_DESCRIPTION_WORDS = 100
        /**
         * Set on statusEvent when submitting fails; the fragment shows a toast for it.
         */
        const val STATUS_FAILED = 3
    }

    /** The tags offered: label and the value stored. */
    val tags = listOf(R.string.bug_report_tag_no_audio to 1, R.string.bug_report_tag_echo to 2,
        R.string.bug_report_tag_noise to 3, R.string.bug_report_tag_video to 4)

    val attachmentsEvent = MutableLiveData<List<Attachment>>()
    val dumpingEvent = MutableLiveData(false)
    val issueNoEvent = EventLiveData<String>()

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Seeds the list so the sheet shows attachments already held by the current issue.
        attachmentsEvent.value = attachments()
    }

    /**
     * Only dump status changes reach onEvent.
     */
    override fun getAppEvents(): Array<AppEvent>? = arrayOf(AppEvent.ISSUE_DUMPING_STATUS)

    override fun onEvent(notification: AppEvent2) {
        // data is read as a Pair whose first part is the on flag, and anything but true reads as
        // stopped. postValue lets this run from any thread.
        dumpingEvent.postValue((notification.data as Pair<*, *>).first == true)
        attachmentsEvent.postValue(attachments())
    }

    fun remoteUsers(): List<ARoomUser> = roomRepository.getRemoteUsers()

    /**
     * No current issue gives an empty list.
     */
    private fun attachments(): List<Attachment> = issueRepository.getCurrentIssue()?.attachmentList.orEmpty()

    /**
     * issueName joins the chosen tags' labels with ", " in the order of this.tags, not the order
     * checked: choosing 3 then 1 gives the label of 1 first, then that of 3. status keeps the
     * current issue's status, else it starts at STARTING.
     */
    private fun newIssue(tags: List<Int>, oppositeStreamId: Int?, description: String) = Issue(
        issueName = this.tags.filter { it.second in tags }.joinToString { getApplication<Application>().getString(it.first) },
        issueStreamId = appController.localUser.streamId,
        oppositeStreamId = oppositeStreamId,
        description = description,
        rid = roomRepository.currentRoom()?.name,
        platform = DeviceInfo.getPlatform(),
        sdkVersion = ValoranEngine.getRtcVersion(),
        appVersion = BuildConfig.VERSION_NAME,
        status = issueRepository.getCurrentIssue()?.status ?: IssueStatus.STARTING.value,
        tags = tags,
        timestamp = TimeUtils.getNowMills(),
        path = null,
        attachmentList = attachments()
    )

    /** Starts the room's audio dump, or stops the running one (its file is then attached). */
    fun toggleDump(tags: List<Int>, oppositeStreamId: Int?, description: String) {
        // Decides from dumpingEvent, which mirrors the last dump status event.
        if (dumpingEvent.value == true) audioDumper.stopDumping()
        else audioDumper.startDumping(newIssue(tags, oppositeStreamId, description))
    }

    fun removeAttachment(attachment: Attachment) {
        // Replaces the current issue with a copy that lacks this attachment, matched by equality.
        // Without a current issue nothing changes, and the list is reread either way.
        issueRepository.getCurrentIssue()?.let { issueRepository.setCurrentIssue(it.copy(attachmentList = it.attachmentList?.minus(attachment))) }
        attachmentsEvent.value = attachments()
    }

    fun submit(tags: List<Int>, oppositeStreamId: Int?, description: String) {
        // Built on the main thread, before the io work, from the form and the current attachments.
        val issue = newIssue(tags, oppositeStreamId, description)
        // Captured now, so the report names the user as of the moment of submitting.
        val local = appController.localUser
        disposables.add(Observable.fromCallable {
            // Each attachment is saved first and carries the id that saveAttachment returns. The
            // issue is reported with these copies, and a null list stays null.
            val saved = issue.attachmentList?.map { it.copy(id = issueRepository.saveAttachment(it)) }
            issueRepository.reportIssue(issue.copy(attachmentList = saved), local.streamId, local.uid)
        }.flatMap { bugReporter.report(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Clears the repository's issue state only after the report has succeeded.
                issueRepository.clear()
                issueNoEvent.value = it.issueNo
            }, {
                Logger.e(TAG, "issue report failed", it)
                // On failure the repository is left as it was, so the issue stays in place for
                // another try.
                statusEvent.value = STATUS_FAILED
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the subscription, so a report still running delivers no result here.
        disposables.clear()
    }
}
