/*
 * Drives incoming-call pushes, push tokens, the phone-call watcher, the meeting broadcast and
 * service injection through a fully set-up MainActivity under Robolectric. Each push is delivered
 * by building its push service with the intent its platform would send. The test then takes the
 * MainActivity start that the push caused and hands it to the running activity through newIntent.
 * Results are read from the navigation destination, the visible views, CallEngine and the records
 * ValoranStandIn keeps. Every step that posts to the main looper is followed by idle(), because
 * nothing posted there runs until the paused looper is drained.
 */
package io.agora.avc.push

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.evdedex.standin.ValoranStandIn
import com.google.firebase.messaging.FirebaseMessagingService
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.Room
import io.agora.avc.call.CallEngine
import io.agora.avc.call.CallManager
import io.agora.avc.call.MeetingEventHandler
import io.agora.avc.fragment.dialog.MeetingMediaState
import io.agora.avc.push.fcm.FcmService
import io.agora.avc.push.hms.HuaweiMessageService
import io.agora.avc.push.xiaomi.MiPushMessageService
import io.agora.avc.service.DaemonService
import io.agora.avc.service.RequestService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * Pushes, the phone-call watcher, the meeting broadcast and the services, each from the app's
 * start: MainActivity is launched, services are started as the system starts them, and the
 * meeting core is the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var app: MyApplication
    /**
     * The engine is taken from the application, so the assertions see the same object that the
     * screens and services act on.
     */
    private lateinit var engine: CallEngine
    private lateinit var main: MainViewModel

    @Before
    fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        app = activity.application as MyApplication
        engine = app.callEngine
        // the profile's defaults: join with the camera and the microphone off
        app.spLite.videoEnabled = false
        app.spLite.audioMuted = true
        // The view model is scoped to the activity and built with the activity's own factory, so
        // any other lookup scoped to this activity gets this same instance.
        main = ViewModelProvider(activity, activity.viewModelFactory).get(MainViewModel::class.java)
        // Drains the work that setup posted before any test step runs.
        idle()
    }

    @After
    fun clear() {
        // CallManager.meetingEventHandler is a static slot, so clearing it stops a handler
        // installed by one test from receiving another test's broadcasts.
        CallManager.meetingEventHandler = null
    }

    /**
     * Runs only the main-looper tasks that are due now; delayed posts need idleFor, as the test
     * with the 200 ms wait shows.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nav() = Navigation.findNavController(activity, R.id.my_nav_host_fragment)

    /**
     * Returns the view of the fragment the navigation host currently shows; either !! fails the
     * test if no destination fragment is present.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Delivers an FCM data message to FcmService as Play services would start it. */
    private fun fcmPush(vararg data: Pair<String, String>) {
        // FirebaseMessagingService dispatches on this action to treat the extras as a data
        // message, and each pair becomes one string extra.
        val intent = Intent(app, FcmService::class.java).setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { intent.putExtra(it.first, it.second) }
        // create() followed by startCommand runs the service's start path synchronously on the
        // test thread, in the order the system would use.
        Robolectric.buildService(FcmService::class.java, intent).create().startCommand(0, 1)
    }

    /** The activity start a push asked for, handed to the running (singleTask) MainActivity. */
    private fun openStartedActivity(): Intent? {
        // Pops started activities in order and skips any that are not aimed at MainActivity, until
        // one for MainActivity turns up or none are left.
        var started = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != MainActivity::class.java.name) {
            started = shadowOf(app).nextStartedActivity
        }
        if (started == null) return null
        // newIntent delivers the intent to the existing activity instead of creating a second one.
        controller.newIntent(started)
        idle()
        return started
    }

    /**
     * Builds a complete call push; the request id is the key under which ValoranStandIn records
     * the answer, and it also makes a distinct ticket for each call.
     */
    private fun call(rid: String, requestId: String) = fcmPush(
        "opts.rid" to rid, "opts.pwd" to "p", "opts.requestId" to requestId, "opts.ticket" to "t-$requestId",
        "opts.inviter" to "Alice", "opts.avatar" to ""
    )

    @Test
    fun incomingCallAcceptedJoinsRejectedCloses() {
        call("r2", "q1")
        assertNotNull(openStartedActivity())
        assertEquals(R.id.incoming, nav().currentDestination!!.id)
        assertEquals("Alice", screen().findViewById<TextView>(R.id.tvName).text.toString())
        assertTrue(screen().findViewById<TextView>(R.id.tvContent).text.contains("r2"))

        screen().findViewById<android.view.View>(R.id.btnConfirm).performClick()
        idle()
        // The answers are keyed by request id: true means accepted and false means refused.
        assertEquals(true, ValoranStandIn.invitationAnswers()["q1"])
        assertEquals("accepting opens the meeting screen", R.id.meeting, nav().currentDestination!!.id)
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
        assertEquals("r2", ValoranStandIn.roomId())
        assertTrue(main.isInRoom())
        assertEquals("r2", main.getRoomName())

        // a second call, rejected: the core gets the refusal and the screen closes
        call("r3", "q2")
        // The return value is not checked here, because the destination assertion below fails if
        // no start reached MainActivity.
        openStartedActivity()
        assertEquals(R.id.incoming, nav().currentDestination!!.id)
        screen().findViewById<android.view.View>(R.id.btnCancel).performClick()
        idle()
        assertEquals(false, ValoranStandIn.invitationAnswers()["q2"])
        assertEquals("back on the meeting screen", R.id.meeting, nav().currentDestination!!.id)
        assertEquals("r2", ValoranStandIn.roomId())

        // back counts as rejecting
        main.leaveRoom()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) // the host returns to enter
        call("r4", "q3")
        openStartedActivity()
        // Pressing back on the incoming screen must send a refusal, just as the cancel button
        // does.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(false, ValoranStandIn.invitationAnswers()["q3"])
        assertEquals(R.id.enter, nav().currentDestination!!.id)
    }

    @Test
    fun pushWithoutRoomRequestOrTicketIsDropped() {
        // Each of the three pushes lacks one of room id, ticket or request id, and all of them
        // must be dropped before any activity is started.
        fcmPush("opts.rid" to "r2", "opts.requestId" to "q1")
        fcmPush("opts.requestId" to "q1", "opts.ticket" to "t")
        fcmPush("opts.rid" to "r2", "opts.ticket" to "t")
        assertNull(openStartedActivity())
        // Counts the FcmService log lines that start with the drop prefix, one for each rejected
        // push.
        val dropped = ShadowLog.getLogsForTag("FcmService").filter { it.msg.startsWith("invalid data:") }
        assertEquals(3, dropped.size)
        assertFalse("the ticket stays out of the log", dropped[0].msg.contains("opts.ticket"))
        assertEquals(R.id.enter, nav().currentDestination!!.id)
    }

    @Test
    fun xiaomiPushAndTokens() {
        // Xiaomi's payload arrives as a JSON string under key_data, and its field names differ
        // from the FCM extras, for example inviterName instead of opts.inviter.
        val call = Intent(app, MiPushMessageService::class.java).putExtra("command", "command_incoming_call")
            .putExtra("key_data", "{\"rid\":\"r5\",\"requestId\":\"q5\",\"ticket\":\"t5\",\"inviterName\":\"Bob\"}")
        Robolectric.buildService(MiPushMessageService::class.java, call).create().startCommand(0, 1)
        openStartedActivity()
        assertEquals(R.id.incoming, nav().currentDestination!!.id)
        assertEquals("Bob", screen().findViewById<TextView>(R.id.tvName).text.toString())

        val register = Intent(app, MiPushMessageService::class.java).putExtra("command", "register").putExtra("reg_id", "mi-1")
        // startCommand returns the controller, whose get() gives the service instance and through
        // it the pushManager.
        val pushManager = Robolectric.buildService(MiPushMessageService::class.java, register).create().startCommand(0, 2).get().pushManager
        assertEquals("mi-1", pushManager.token)
        // A new-token intent sent to FcmService updates the same pushManager the Xiaomi service
        // used, so the last token registered wins.
        val newToken = Intent(app, FcmService::class.java).setAction(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-1")
        Robolectric.buildService(FcmService::class.java, newToken).create().startCommand(0, 3)
        assertEquals("fcm-1", pushManager.token)
        // Copies the new-token intent with an empty token, and pushManager must keep fcm-1.
        Robolectric.buildService(FcmService::class.java, Intent(newToken).putExtra("token", "")).create().startCommand(0, 4)
        assertEquals("an empty token is not forwarded", "fcm-1", pushManager.token)
    }

    @Test
    fun phoneCallTurnsOffOnlyWhatWasOnAndRestoresIt() {
        // Setting the join request directly joins r1 without the enter screen, and the profile
        // defaults from launch leave the camera off.
        main.joinRoomRequests.value = Room("r1", "p")
        idle()
        // Only the microphone is turned on, so the later restore can be told apart from turning
        // everything back on.
        engine.setAudioEnabled(true)
        idle()
        assertTrue(engine.localUser.audioState)
        assertFalse(engine.localUser.videoState)
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

        // Ringing alone already mutes the microphone; ValoranStandIn's local user shows the state
        // the call core received.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        idle()
        assertFalse(ValoranStandIn.localUser().audioState)
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        // A request to turn audio on while the phone is off-hook must be held back.
        engine.setAudioEnabled(true)
        idle()
        assertFalse("nothing turns on during the call", engine.localUser.audioState)
        // Returning to idle restores only what the ring turned off: the microphone comes back on
        // and the camera stays off.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        idle()
        assertTrue(ValoranStandIn.localUser().audioState)
        assertFalse("the camera it did not turn off stays off", engine.localUser.videoState)

        // a microphone the user turned off stays off after a call
        engine.setAudioEnabled(false)
        idle()
        // A full ring and hang-up with the microphone already off: the call turned nothing off, so
        // nothing is turned back on.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        idle()
        assertFalse(engine.localUser.audioState)
    }

    @Test
    fun meetingBroadcastReachesTheHandler() {
        val answers = mutableListOf<Pair<Boolean, Boolean>>()
        // Installs a handler that records each (isAudio, confirm) pair; clear() removes it again.
        CallManager.meetingEventHandler = object : MeetingEventHandler {
            override fun onMediaStateChanged(isAudio: Boolean, confirm: Boolean) {
                answers.add(isAudio to confirm)
            }
        }
        // Both flags start false so the effect of each broadcast on them can be seen.
        MeetingMediaState.audio = false
        MeetingMediaState.video = false
        // ACTION_CONFIRM is read as a boolean extra, so the audio action yields the pair (true,
        // true).
        app.sendBroadcast(Intent("io.agora.avc.MEETING_EVENT_AUDIO").putExtra("ACTION_CONFIRM", true))
        idle()
        assertEquals(listOf(true to true), answers)
        assertTrue(MeetingMediaState.audio)
        assertFalse("each event sets its own flag", MeetingMediaState.video)

        // The video action carries no extra and yields (false, false), so confirm defaults to
        // false; the unrelated action adds nothing.
        app.sendBroadcast(Intent("io.agora.avc.MEETING_EVENT_VIDEO"))
        app.sendBroadcast(Intent("io.agora.avc.OTHER"))
        idle()
        assertEquals(listOf(true to true, false to false), answers)
        assertTrue(MeetingMediaState.video)
    }

    @Test
    fun servicesAreInjectedFromTheGraph() {
        // Building the service without an intent and calling create() is enough for injection, and
        // appController must be the very engine the application holds.
        val request = Robolectric.buildService(RequestService::class.java).create().get()
        assertSame(engine, request.appController)
        assertNotNull(request.noticeManager)
        Robolectric.buildService(DaemonService::class.java).create()
        // These services are only created, which fails the test if their injection throws.
        Robolectric.buildService(HuaweiMessageService::class.java).create()
        val fcm = Robolectric.buildService(FcmService::class.java).create().get()
        val mi = Robolectric.buildService(MiPushMessageService::class.java).create().get()
        // Both push services must receive one shared pushManager from the graph.
        assertSame(fcm.pushManager, mi.pushManager)
    }
}
