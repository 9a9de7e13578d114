/*
 * Covers issue reporting from the meeting screen down to the database and the upload. openReport
 * joins r1 through the enter screen, adds Bob and opens BugReportFragment. Its submit both stores
 * a problem row and sends the report, and the tests read both sides back: the issues AccountServer
 * recorded and the rows in avc_db. The repository tests call IssueRepository directly through
 * worker(), which blocks the test until the call returns on another thread. The waits for uploads
 * poll with Thread.sleep while draining the main looper, and fail after 10 s.
 */
package io.agora.avc.report

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evdedex.standin.ValoranStandIn
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import io.agora.avc.R
import io.agora.avc.app.bugReport.BugReportFragment
import io.agora.avc.MyApplication
import io.agora.avc.activity.MainActivity
import io.agora.avc.bo.Attachment
import io.agora.avc.bo.Issue
import io.agora.avc.dao.AppDatabase
import io.agora.avc.stub.AccountServer
import io.agora.avc.utils.AssetFileUtils
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.zip.ZipFile
import java.util.concurrent.Executors

/**
 * The issue report from the meeting's ivBugReport, and the issue store under it: IssueRepository
 * (ProblemRepositoryImpl) writes problems and attachments into "avc_db", read back through
 * ProblemDaoImpl; BugReporter sends one with the zipped logs to the account-service stand-in.
 * Room refuses the main thread, so the store's own calls run on a worker as the app's do.
 */
@RunWith(RobolectricTestRunner::class)
class IssueStoreTest {

    private lateinit var app: MyApplication
    private lateinit var activity: MainActivity
    private lateinit var server: AccountServer

    @Before
    fun launch() {
        app = RuntimeEnvironment.getApplication() as MyApplication
        server = AccountServer.start()
        // The server URL is written before MainActivity is built.
        app.appComponent.spLite().serverUrl = server.baseUrl()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The camera is off and the microphone muted for the joins that openReport makes.
        app.spLite.apply { videoEnabled = false; audioMuted = true }
        idle()
    }

    @After
    fun stop() = server.stop()

    /**
     * Drains the looper and advances its clock 300 ms, so short delayed posts run as well.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Each call creates a new single-thread executor and blocks on its Future; an exception thrown
     * in block comes back from get() wrapped in an ExecutionException.
     */
    private fun <T> worker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * A fixed issue: 1001 and 2002 are read back as issueSid and oppositeSid, and the tags [1, 3]
     * are stored as the text [1,3].
     */
    private fun issue(attachments: List<Attachment>?) = Issue(
        "echo", 1001, 2002, "bad echo", "r1", "Android", "1.0", "2.0", 0,
        listOf(1, 3), 0L, null, attachments
    )

    private fun problems() = worker {
        // Opens the same avc_db database that the repository writes to.
        app.appComponent.dataRepository().getRoomDatabase(AppDatabase::class.java, "avc_db").problemDao().getAllProblems()
    }

    /** Joins r1 with Bob in it and opens the report sheet from the meeting's bug-report button. */
    private fun openReport(): View {
        activity.findViewById<EditText>(R.id.edit_name).setText("r1")
        activity.findViewById<EditText>(R.id.edit_password).setText("p")
        activity.findViewById<View>(R.id.btn_join).performClick()
        idle()
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, true)
        idle()
        activity.findViewById<View>(R.id.ivBugReport).performClick()
        idle()
        // single() fails the test unless exactly one report sheet is present.
        return activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<BugReportFragment>().single().requireView()
    }

    /**
     * Clicks a child view by id, then drains the looper so the click's posted effects become
     * visible.
     */
    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun meetingReportWithAudioDumpIsStoredAndSent() {
        // Writes a log file into the Log directory, and the uploaded zip must later contain a .log
        // entry.
        File(AssetFileUtils.getFileDir(null), "Log").apply { mkdirs() }.resolve("avc-log_1.log").writeText("log line")
        val sheet = openReport()
        // The second tag chip (index 1) is sent as tags [2], so tags are one-based.
        sheet.findViewById<ChipGroup>(R.id.chips).getChildAt(1).performClick()
        // The first user chip is Bob, whose stream id must become oppositeSid.
        sheet.findViewById<ChipGroup>(R.id.users).getChildAt(0).performClick()

        // over 100 characters: the code's message, nothing sent
        sheet.findViewById<EditText>(R.id.edtDescription).setText("x".repeat(101))
        sheet.click(R.id.btnSubmit)
        assertNotNull(sheet.findViewById<TextInputLayout>(R.id.tilDescription).error)
        assertTrue(server.issues().isEmpty())
        sheet.findViewById<EditText>(R.id.edtDescription).setText("bad echo")

        // the room dumps (the meeting shows it) until stopped; the local dump becomes a row
        sheet.click(R.id.btnDump)
        assertTrue(ValoranStandIn.isIssueDumping())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flDumpProgressBar).visibility)
        // A second click stops the dump: the progress overlay hides and one attachment row appears
        // whose text starts with issue-.
        sheet.click(R.id.btnDump)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.flDumpProgressBar).visibility)
        val rows = sheet.findViewById<android.view.ViewGroup>(R.id.attachments)
        assertEquals(1, rows.childCount)
        assertTrue(rows.getChildAt(0).findViewById<TextView>(R.id.info).text.startsWith("issue-"))

        sheet.click(R.id.btnSubmit)
        val end = System.currentTimeMillis() + 10_000
        // The upload finishes off the main thread, so the loop waits until the result AlertDialog
        // shows.
        while (ShadowDialog.getLatestDialog() !is AlertDialog) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
        val upload = server.issues().single()
        assertEquals("r1", upload.fields()["rid"])
        assertEquals("bad echo", upload.fields()["description"])
        assertEquals("[2]", upload.fields()["tags"])
        assertEquals(app.callEngine.users.first { it.uid == "u2" }.streamId.toString(), upload.fields()["oppositeSid"])
        val entries = ZipFile(upload.file()).use { zip -> zip.entries().toList().map { it.name } }
        // The zip must hold both the logs and the .wav from the audio dump.
        assertTrue(entries.toString(), entries.any { it.endsWith(".log") } && entries.any { it.endsWith(".wav") })
        // The dialog's message must show the issue number the service returned.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
            .contains(upload.issueNo()!!))

        // The stored problem carries the service's issue number and the local user as its
        // reporter.
        val stored = problems().single()
        assertEquals(upload.issueNo(), stored.problem.issueId)
        assertEquals(app.callEngine.localUser.uid, stored.problem.reporterUid)
        assertEquals(1, stored.attachments.size)
        assertTrue(File(stored.attachments[0].path!!).length() > 0)
    }

    @Test
    fun reportRefusedByTheServiceStaysOpen() {
        val sheet = openReport()
        // With the server stopped, the upload fails.
        server.stop()
        val toasts = ShadowToast.shownToastCount()
        sheet.click(R.id.btnSubmit)
        val end = System.currentTimeMillis() + 10_000
        // Compares against the count taken before the click, so only a new toast ends the wait.
        while (ShadowToast.shownToastCount() == toasts) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
        val toast = ShadowToast.getLatestToast()
        assertEquals(activity.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast()?.toString()
            ?: (toast.view as? TextView ?: toast.view!!.findViewById(android.R.id.message))?.text.toString())
        assertTrue(sheet.isAttachedToWindow)
        // The problem row is still written, but it has no issue id because the service never gave
        // one.
        assertNull(problems().single().problem.issueId)
    }

    @Test
    fun reportedIssueIsStoredWithItsAttachments() {
        val repo = app.appComponent.issueRepository()
        val problemId = worker {
            // saveAttachment returns the new row id, and the attachment passed to reportIssue
            // carries that id.
            val attachId = repo.saveAttachment(Attachment(null, "shot.png", "/tmp/shot.png", "image/png", 12L, null))
            // reportIssue returns the problem id that is read back below, and u1 ends up as the
            // reporterUid.
            repo.reportIssue(issue(listOf(Attachment(attachId, "shot.png", "/tmp/shot.png", "image/png", 12L, null))),
                1001, "u1")
        }

        val stored = worker {
            app.appComponent.dataRepository().getRoomDatabase(AppDatabase::class.java, "avc_db")
                .problemDao().getProblemById(problemId)
        }!!
        assertEquals(1001, stored.problem.issueSid)
        assertEquals(2002, stored.problem.oppositeSid)
        // Tags are stored as JSON text and come back as a list from getIssues.
        assertEquals("[1,3]", stored.problem.tags)
        assertEquals("u1", stored.problem.reporterUid)
        assertEquals(listOf("shot.png"), stored.attachments.map { it.name })

        val issues = worker { repo.getIssues() }
        assertEquals(listOf(1001), issues.map { it.issueStreamId })
        assertEquals(listOf(1, 3), issues[0].tags)
        assertEquals(1, issues[0].attachmentList!!.size)
    }

    @Test
    fun noReporterOrUnknownProblem() {
        val repo = app.appComponent.issueRepository()
        // With no stream id and no reporter, reportIssue returns -1, and getIssues below finds
        // nothing stored.
        assertEquals(-1L, worker { repo.reportIssue(issue(null), null, null) })
        assertNull(worker { repo.getProblem(99L) })
        assertEquals(0, worker { repo.getIssues() }.size)
        // an unknown problem is not sent
        assertTrue(runCatching { worker { app.appComponent.bugReporter().report(99L).blockingFirst() } }.isFailure)
        assertTrue(server.issues().isEmpty())
    }
}
