/*
 * Starts an AccountServer, stores its URL in the preferences, builds MainActivity and waits until
 * user info is stored, then builds the DeveloperActivity whose switch rows the tests click. Each
 * click is checked in up to three places: the row's btSwitch state, the CallEngine fields or
 * feature toggles the switch drives, and the stored developer settings, which a newly built
 * DeveloperActivity reads back. The environment switch ends the process through System.exit, so
 * that test installs a SecurityManager that turns the exit into an exception and records its
 * status.
 */
package io.agora.avc.developer

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.Room
import io.agora.avc.call.CallEngine
import io.agora.avc.di.component.AppComponent
import io.agora.avc.stub.AccountServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/**
 * The developer screen's menu (developer/DeveloperMenuFragment and DeveloperViewModel from the
 * app's graph), opened as the profile opens it once the app has signed in; and the profile's
 * default camera and microphone read back when the meeting is joined.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsTest {

    private lateinit var server: AccountServer
    private lateinit var graph: AppComponent
    private lateinit var engine: CallEngine
    private lateinit var main: MainActivity
    private lateinit var developer: DeveloperActivity

    @Before
    fun launch() {
        server = AccountServer.start()
        val app = RuntimeEnvironment.getApplication() as MyApplication
        graph = app.appComponent
        engine = app.callEngine
        graph.spLite().serverUrl = server.baseUrl()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for stored user info, because the auto-login switch is refused without it.
        await { graph.spLite().getUserInfoJson().isNotEmpty() }
        developer = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            idle()
            Thread.sleep(20)
        }
    }

    private fun click(id: Int) {
        developer.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Each option is a row holding a switch with id btSwitch, read through the row's id.
     */
    private fun checked(id: Int) = developer.findViewById<View>(id).findViewById<android.widget.CompoundButton>(R.id.btSwitch).isChecked

    /**
     * A getter, so every use re-reads the settings and sees the state left by the last click.
     */
    private val options get() = graph.featureToggles().getDeveloperSettings()

    @Test
    fun engineTogglesReachTheEngine() {
        // the switches show the stored state: RTM connected, data channel off, metadata on
        assertFalse(checked(R.id.rtm))
        // Initial states of the switches as the stored settings give them.
        assertTrue(checked(R.id.rtcDataChannel))
        assertFalse(checked(R.id.rtcMetadata))

        // Switch ids and the engine fields they drive do not share names: videoStats sets shown,
        // rtm sets connected, rtcDataChannel sets visible, wifiAp sets muted and networkEvaluation
        // sets open.
        click(R.id.videoStats)
        assertTrue(engine.shown)
        assertTrue(options.isReadOnly)
        // The rtm switch works both ways: off disconnects and hides, on again restores both.
        click(R.id.rtm)
        assertFalse("disconnected", engine.connected)
        assertFalse(graph.featureToggles().isVisible())
        click(R.id.rtm)
        assertTrue(engine.connected)
        assertTrue(graph.featureToggles().isVisible())
        click(R.id.rtcDataChannel)
        assertTrue("data channel on", engine.visible)
        assertTrue(graph.featureToggles().isMuted())
        click(R.id.rtcMetadata)
        assertFalse(graph.featureToggles().isEnabled())
        click(R.id.wifiAp)
        assertTrue(engine.muted)
        assertTrue(graph.appConfigRepository().getDevConfig().wifiAp)
        click(R.id.networkEvaluation)
        assertTrue(engine.open)
        assertTrue(options.isDebug)

        // the stored state survives the screen: a new developer screen shows it
        developer = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        idle()
        // A new screen reads the stored settings: each switch clicked once now shows the opposite
        // of its initial state.
        assertTrue(checked(R.id.videoStats))
        assertFalse(checked(R.id.rtcDataChannel))
        assertTrue(checked(R.id.rtcMetadata))
        assertTrue(checked(R.id.wifiAp))
    }

    @Test
    fun settingTogglesAreReadWhereTheyAreUsed() {
        click(R.id.qualityReport)
        assertTrue("the room menu shows its quality report entry", options.isQualityReportEnabled())
        click(R.id.videoRating)
        assertTrue(options.isVideoRatingEnabled())
        // After one click this switch reads unchecked, while featureToggles().isShown() reads
        // true.
        click(R.id.lastMile)
        assertFalse(checked(R.id.lastMile))
        assertTrue("last-mile probe on", graph.featureToggles().isShown())
        click(R.id.mediaBackground)
        assertTrue(graph.featureToggles().isChanged())
        click(R.id.autoLogin)
        assertTrue(options.isRemember)

        // without stored user info, auto login is refused with the code's message
        click(R.id.autoLogin)
        assertFalse(options.isRemember)
        // With the stored user info emptied, turning auto login on is refused with the
        // media_token_error message and the switch stays off.
        graph.spLite().saveUserInfoJson("")
        click(R.id.autoLogin)
        val toast = ShadowToast.getLatestToast()
        // Takes a plain toast's text, or the message TextView of a toast with a custom view.
        val text = ShadowToast.getTextOfLatestToast().takeUnless { it.isNullOrEmpty() }
            ?: toast.view!!.findViewById<android.widget.TextView>(android.R.id.message).text.toString()
        assertEquals(developer.getString(R.string.media_token_error), text)
        assertFalse(options.isRemember)
        assertFalse(checked(R.id.autoLogin))
    }

    @Test
    fun environmentSwitchResetsAndRelaunches() {
        assertFalse(checked(R.id.testServer))
        // A non-null app config is stored first so the test can see the switch clear it.
        graph.spLite().setAppConfig("{}")
        val exits = mutableListOf<Int>()
        // checkPermission allows everything else; checkExit records the status and throws, so the
        // JVM keeps running and the click ends in a SecurityException.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit $status")
            }
        })
        try {
            assertThrows(SecurityException::class.java) { click(R.id.testServer) }
        } finally {
            // Restored in finally so a failed assertion does not leave exits blocked for later
            // tests.
            System.setSecurityManager(null)
        }
        // Exit is called exactly once, with status 0.
        assertEquals(listOf(0), exits)
        assertTrue(graph.appConfigRepository().isTestServer())
        // The switch clears the app config and the stored user info, and relaunches MainActivity
        // with FLAG_ACTIVITY_CLEAR_TASK.
        assertEquals(null, graph.spLite().appConfig)
        assertEquals("", graph.spLite().getUserInfoJson())
        val relaunch = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, relaunch.component!!.className)
        assertNotEquals(0, relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // the relaunched screen shows the test server; switching again goes back to release
        developer = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        idle()
        assertTrue(checked(R.id.testServer))
        // The second manager only blocks the exit, without recording it.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { click(R.id.testServer) }
        } finally {
            System.setSecurityManager(null)
        }
        assertFalse(graph.appConfigRepository().isTestServer())
    }

    @Test
    fun crashTestCrashes() {
        // The crash row's click throws a RuntimeException straight out of performClick.
        val crash = assertThrows(RuntimeException::class.java) { click(R.id.crashTest) }
        assertTrue(crash.message!!.startsWith("This Crash create for Test!"))
    }

    @Test
    fun defaultCameraAndMicrophoneAreReadAtJoin() {
        // as the profile's switches store them: camera off, microphone muted
        graph.spLite().videoEnabled = false
        graph.spLite().audioMuted = true
        // The join goes through the view model's request, as the meeting screen makes it.
        val meeting = ViewModelProvider(main, main.viewModelFactory).get(MainViewModel::class.java)
        meeting.joinRoomRequests.value = Room("r1", "p")
        idle()
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
        assertFalse(ValoranStandIn.localUser().audioState)
        assertFalse(ValoranStandIn.localUser().videoState)
        // The request is cleared before leaving; the next join sets a new Room value.
        meeting.joinRoomRequests.value = null
        engine.leaveRoom()
        idle()

        // Changed between joins, these preferences show on the second join, so they are read at
        // each join.
        graph.spLite().videoEnabled = true
        graph.spLite().audioMuted = false
        meeting.joinRoomRequests.value = Room("r2", "p")
        idle()
        assertTrue(ValoranStandIn.localUser().audioState)
        assertTrue(ValoranStandIn.localUser().videoState)
    }
}
