/*
 * Runs the rating sheets and quality reports against a local AccountServer whose URL is written
 * into the profile before MainActivity is built. setUp joins r1 through MainViewModel and adds the
 * remote user Bob, so every test starts in a room with one peer. ValoranStandIn.deliverMos feeds a
 * MOS result. The call rating opens from that result by itself, while the audio scoring sheet is
 * navigated to with the view model's mosScoreData. Uploads finish off the main thread, so await
 * polls the server while draining the main looper until a condition holds or 10 s pass.
 */
package io.agora.avc.rating

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.evdedex.standin.ValoranStandIn
import com.google.android.material.chip.Chip
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.audioscoring.AudioScoringFragment
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.app.rating.call.CallRatingFragment
import io.agora.avc.bo.IssueStatus
import io.agora.avc.bo.Room
import io.agora.avc.stub.AccountServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The rating sheets and the quality report from the app's start: the engine stand-in delivers a
 * MOS result in a joined room, MainActivity opens the call rating, and both sheets send what the
 * user chose to the account-service stand-in; the quality manager of the graph reports once its
 * conditions hold.
 */
@RunWith(RobolectricTestRunner::class)
class RatingTest {

    private lateinit var server: AccountServer
    private lateinit var activity: MainActivity
    private lateinit var main: MainViewModel

    @Before
    fun setUp() {
        // The URL is set before MainActivity is built, so the app points at this server from its
        // start.
        server = AccountServer.start()
        (RuntimeEnvironment.getApplication() as MyApplication).appComponent.spLite().serverUrl = server.baseUrl()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main = ViewModelProvider(activity, activity.viewModelFactory).get(MainViewModel::class.java)
        idle()
        main.joinRoomRequests.value = Room("r1", "p")
        idle()
        // The uid u2 is the key that the MOS score maps below use for Bob.
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, true)
        idle()
    }

    @After
    fun tearDown() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms and drains the main looper each time, so results posted back from worker
     * threads are handled; it fails after 10 s of wall time.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun nav(): NavController = Navigation.findNavController(activity, R.id.my_nav_host_fragment)

    /**
     * Takes the last fragment of type T in the nav host's child manager, which is the most
     * recently added sheet of that type.
     */
    private inline fun <reified T> sheet(): T =
        activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<T>().last()

    private fun openAudioScoring(scores: Map<String, Int>): AudioScoringFragment {
        // 420 is the local MOS value, which the sheet later shows as 4.2.
        ValoranStandIn.deliverMos(420, scores)
        idle()
        // The sheet reads its input from the data argument, which is filled from the MOS data that
        // MainViewModel kept.
        nav().navigate(R.id.audioScoring, Bundle().apply { putString("data", main.mosScoreData) })
        idle()
        return sheet()
    }

    @Test
    fun mosResultOpensCallRatingAndSubmits() {
        ValoranStandIn.deliverMos(420, mapOf("u2" to 380))
        idle()
        // A MOS result in a joined room makes MainActivity navigate to the call rating without any
        // user action.
        assertEquals(R.id.callRating, nav().currentDestination!!.id)
        val b = sheet<CallRatingFragment>().mBinding
        // Submit stays disabled until a rating is set.
        assertFalse(b.btnSubmit.isEnabled)

        b.ratingBar.rating = 2f
        // A rating of 2 reveals the label chips.
        assertEquals(View.VISIBLE, b.chips.visibility)
        (b.chips.getChildAt(2) as Chip).isChecked = true

        // over 100 characters: the code's message, and submit stays closed
        b.edtDescription.setText("x".repeat(101))
        assertNotNull(b.tilFeedback.error)
        assertFalse(b.btnSubmit.isEnabled)
        b.btnSubmit.callOnClick()
        idle()
        assertEquals(R.id.callRating, nav().currentDestination!!.id)

        b.edtDescription.setText("bad echo")
        assertTrue(b.btnSubmit.isEnabled)
        b.btnSubmit.performClick()
        idle()
        // Leaving the call rating screen shows the submit was accepted; the upload itself is
        // checked below.
        assertNotEquals(R.id.callRating, nav().currentDestination!!.id)

        await { server.generalReports().isNotEmpty() }
        val body = server.generalReports()[0].body()
        assertEquals(2, body["audio_rating"].asInt)
        // The third chip (index 2) is sent as label 3, so labels are one-based.
        assertEquals("[3]", body["audio_label"].toString())
        assertEquals("bad echo", body["audio_remark"].asString)
        assertEquals("r1", body["channel_name"].asString)
    }

    @Test
    fun audioScoringSubmitsAndCloses() {
        val sheet = openAudioScoring(mapOf("u2" to 380))
        assertEquals("4.2", sheet.mBinding.scoreText.text.toString())
        sheet.mBinding.accuracyGroup.check(R.id.chipAccuracyLow)
        // Selects the first listed remote user, Bob, whose uid becomes s_uid and whose score of
        // 380 becomes mos1.
        sheet.mBinding.userListView.performItemClick(null, 0, 0)
        sheet.mBinding.descriptionInput.setText("too low")
        sheet.mBinding.submitButton.performClick()

        await { nav().currentDestination!!.id != R.id.audioScoring }
        val body = server.audioReports().single().body()
        assertEquals("r1", body["cname"].asString)
        assertEquals(420, body["mos0"].asInt)
        // Choosing chipAccuracyLow is sent as feedback 3.
        assertEquals(3, body["feedback"].asInt)
        // The scored user must be the same one that is listed as uid1.
        assertEquals(body["uid1"].asInt, body["s_uid"].asInt)
        assertEquals(380, body["mos1"].asInt)
        assertEquals("too low", body["b_name"].asString)
    }

    @Test
    fun audioScoringErrors() {
        // no remote user scored: status 3, nothing sent, the sheet stays
        var sheet = openAudioScoring(emptyMap())
        sheet.mBinding.submitButton.performClick()
        idle()
        // With no remote score there is no user to pick, so the view model answers with status 3
        // instead of uploading.
        assertEquals(3, sheet.mViewModel.statusEvent.value)
        assertEquals(R.id.audioScoring, nav().currentDestination!!.id)

        // the upload fails: ERROR reaches the sheet, which stays open
        nav().navigateUp()
        idle()
        sheet = openAudioScoring(mapOf("u2" to 380))
        // Stopping the server makes the upload fail.
        server.stop()
        sheet.mBinding.submitButton.performClick()
        await { sheet.mViewModel.reportResultEvent.value == IssueStatus.ERROR.value }
        assertEquals(R.id.audioScoring, nav().currentDestination!!.id)
        assertEquals(0, server.audioReports().size)
    }

    @Test
    fun qualityReportFromTheMenuAndOnLeaving() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val toggles = app.appComponent.featureToggles()
        toggles.setOpened(true)
        // the room menu's entry sends one at once
        nav().navigate(R.id.action_enter_to_meeting)
        idle()
        activity.findViewById<View>(R.id.flMenu).performClick()
        idle()
        // The room menu shows as a popup window, and its quality-report entry sends a report at
        // once.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.llQualityReport).performClick()
        await { server.generalReports().isNotEmpty() }
        val body = server.generalReports().single().body()
        assertEquals("r1", body["channel_name"].asString)
        // stream_id is the local user's stream id and peer_uid is Bob's.
        assertEquals(app.callEngine.localUser.streamId, body["stream_id"].asInt)
        assertEquals(ValoranStandIn.users().single { it.name == "Bob" }.streamId, body["peer_uid"].asInt)

        // leaving reports once the toggle is on, 60 s have passed and a publisher and a remote user were seen
        main.leaveRoom()
        idle()
        // Rejoins and advances 60 s of looper time, then closes the toggle before leaving.
        main.joinRoomRequests.value = Room("r1", "p")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        toggles.setOpened(false)
        main.leaveRoom()
        idle()
        // Rejoins without waiting and opens the toggle again before leaving.
        main.joinRoomRequests.value = Room("r1", "p")
        idle()
        toggles.setOpened(true)
        main.leaveRoom()
        // Waits for one report beyond the menu's, then sleeps 500 ms so any late extra upload
        // would arrive before the count is checked.
        await { server.generalReports().size >= 2 }
        Thread.sleep(500)
        assertEquals("before 60 s and with the toggle off none", 2, server.generalReports().size)
    }
}
