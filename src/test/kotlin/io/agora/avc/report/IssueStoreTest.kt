package io.agora.avc.report

import android.os.Looper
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The issue store and report from the app's graph: IssueRepository (ProblemRepositoryImpl) writes
 * problems and attachments into "avc_db", read back through ProblemDaoImpl; BugReporter sends one
 * with the zipped logs to the account-service stand-in. Room refuses the main
 * thread, so the calls run on a worker as the app's reporters do.
 */
@RunWith(RobolectricTestRunner::class)
class IssueStoreTest {

    private lateinit var app: MyApplication

    @Before
    fun launch() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        app = RuntimeEnvironment.getApplication() as MyApplication
    }

    private fun <T> worker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun issue(attachments: List<Attachment>?) = Issue(
        "echo", 1001, 2002, "bad echo", "r1", "Android", "1.0", "2.0", 0,
        listOf(1, 3), 0L, null, attachments
    )

    @Test
    fun reportedIssueIsStoredWithItsAttachments() {
        val repo = app.appComponent.issueRepository()
        val problemId = worker {
            val attachId = repo.saveAttachment(Attachment(null, "shot.png", "/tmp/shot.png", "image/png", 12L, null))
            repo.reportIssue(issue(listOf(Attachment(attachId, "shot.png", "/tmp/shot.png", "image/png", 12L, null))),
                1001, "u1")
        }

        val stored = worker {
            app.appComponent.dataRepository().getRoomDatabase(AppDatabase::class.java, "avc_db")
                .problemDao().getProblemById(problemId)
        }!!
        assertEquals(1001, stored.problem.issueSid)
        assertEquals(2002, stored.problem.oppositeSid)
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
        assertEquals(-1L, worker { repo.reportIssue(issue(null), null, null) })
        assertNull(worker { repo.getProblem(99L) })
        assertEquals(0, worker { repo.getIssues() }.size)
    }

    @Test
    fun storedIssueReachesTheServiceWithItsLogs() {
        val server = AccountServer.start()
        try {
            app.appComponent.spLite().serverUrl = server.baseUrl()
            File(AssetFileUtils.getFileDir(null), "Log").apply { mkdirs() }.resolve("avc-log_1.log").writeText("log line")
            val repo = app.appComponent.issueRepository()
            val problemId = worker { repo.reportIssue(issue(null), 1001, "u1") }

            val issueNo = worker { app.appComponent.bugReporter().report(problemId).blockingFirst() }
            val upload = server.issues().single()
            assertEquals(issueNo.issueNo, upload.issueNo())
            assertEquals("r1", upload.fields()["rid"])
            assertEquals("bad echo", upload.fields()["description"])
            assertTrue(upload.file().length() > 0)
            val stored = worker { repo.getProblem(problemId) }!!.problem
            assertEquals(upload.issueNo(), stored.issueId)
            assertNotNull(stored.zipFilePath)

            // an unknown problem is not sent
            assertTrue(runCatching { worker { app.appComponent.bugReporter().report(99L).blockingFirst() } }.isFailure)
            assertEquals(1, server.issues().size)
        } finally {
            server.stop()
        }
    }
}
