/*
 * Exercises the main meeting flow: joining from the enter screen, the tiles for local and remote
 * users, camera and microphone controls, leaving, host requests and room events shown on the host
 * activity. Each test launches MainActivity from the launch intent, resets the stored profile so
 * the camera and microphone start off, and then acts through views, with idle() after each action.
 * tiles() lays out the RecyclerView by hand so its children exist, and toast() reads the text of
 * either a plain toast or one with a custom view. Host requests are found again by fragment tag,
 * because they must survive activity recreation.
 */
package io.agora.avc.app

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.enter.EnterFragment
import io.agora.avc.app.meeting.MeetingFragment
import io.agora.avc.call.CallEngine
import io.agora.avc.fragment.AttendeesFragment
import io.agora.avc.fragment.RoomSettingsFragment
import io.agora.avc.fragment.dialog.MeetingMediaState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import io.agora.avc.databinding.FragmentMeetingBindingLandImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The enter screen, the meeting screen and the host activity's room events, from the launcher:
 * the app's graph, its CallEngine and the meeting core's stand-in (ValoranStandIn plays the others).
 */
@RunWith(RobolectricTestRunner::class)
class MeetingScreenTest {

    /**
     * Kept so tests can recreate the activity; activity must be reassigned afterwards.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var engine: CallEngine

    @Before
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = controller.get()
        // The engine is read once from the application and asserted directly alongside the UI.
        engine = (app as MyApplication).callEngine
        // the profile's defaults: join with the camera and the microphone off
        app.spLite.apply { videoEnabled = false; audioMuted = true }
        idle()
    }

    /**
     * Runs tasks due within 300 ms of the shadow clock; longer-delayed work is not seen by the
     * following assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * The nav host's primary navigation fragment is the destination currently on screen.
     */
    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    private fun join(name: String, password: String) {
        activity.findViewById<EditText>(R.id.edit_name).setText(name)
        activity.findViewById<EditText>(R.id.edit_password).setText(password)
        activity.findViewById<View>(R.id.btn_join).performClick()
        idle()
    }

    /**
     * A RecyclerView only creates children during layout, so the list is measured and laid out at
     * 1080 by 1920 before its children are read; items falling outside that area would not be
     * returned.
     */
    private fun tiles(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rvMediaList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The latest toast's text; ToastUtils shows it in its own view. */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it) }

    /**
     * Searches depth first and returns the first TextView's text in child order, or null when the
     * view holds none.
     */
    private fun texts(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { texts(view.getChildAt(it)) }
        else -> null
    }

    private fun View.name() = findViewById<TextView>(R.id.tvName).text.toString()

    /**
     * A tile counts as showing video only when its container is visible and holds exactly one
     * child, so zero or two render views both read as false.
     */
    private fun View.showsVideo() = findViewById<View>(R.id.container).visibility == View.VISIBLE &&
        (findViewById<android.view.ViewGroup>(R.id.container)).childCount == 1

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun joinMeetAndLeave() {
        // An empty room name is refused with a toast, and the engine stays idle on the enter
        // screen.
        join("", "p")
        assertEquals("an empty room name is refused", activity.getString(R.string.room_name_input_error),
            toast())
        assertTrue(current() is EnterFragment)
        assertEquals(CallEngine.ROOM_IDLE, engine.roomState)

        join("r1", "p")
        assertTrue(current() is MeetingFragment)
        assertEquals("r1", ValoranStandIn.roomId())
        assertEquals("r1", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        // single() fails unless the local user's tile is the only one, and it starts with no video
        // because the profile keeps the camera off.
        val local = tiles().single()
        assertEquals(engine.localUser.name, local.name())
        assertFalse(local.showsVideo())

        // With the flags passed here, Bob's tile renders video and the list grows to two tiles.
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, true)
        idle()
        val bob = tiles().single { it.name() == "Bob" }
        assertTrue("the remote video is rendered in its tile", bob.showsVideo())
        assertEquals(2, tiles().size)

        click(R.id.ivLocalVideo)
        assertTrue(engine.localUser.videoState)
        assertTrue("the camera shows in the local tile", tiles().single { it.name() == engine.localUser.name }.showsVideo())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivSwitchCamera).visibility)
        // Switching the camera is only checked not to throw; nothing about the active camera is
        // asserted.
        click(R.id.ivSwitchCamera)
        click(R.id.ivLocalAudio)
        assertTrue(engine.localUser.audioState)
        click(R.id.ivLocalAudio)
        assertFalse(engine.localUser.audioState)

        click(R.id.flHangup)
        // The hang-up dialog is answered twice: negative first to stay, then positive to leave.
        val cancel = ShadowDialog.getLatestDialog() as AlertDialog
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue("cancel stays in the room", current() is MeetingFragment)
        click(R.id.flHangup)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(CallEngine.ROOM_LEFT, engine.roomState)
        assertTrue("the enter screen returns", current() is EnterFragment)
    }

    @Test
    @Config(qualifiers = "land")
    fun meetingInLandscape() {
        // The test's land qualifier applies from launch, so the land binding is inflated without a
        // rotation.
        join("r1", "p")
        val meeting = current() as MeetingFragment
        assertTrue(meeting.mBinding is FragmentMeetingBindingLandImpl)
        assertEquals("r1", meeting.mBinding.tvTitle.text.toString())
        assertEquals(engine.localUser.name, tiles().single().name())
    }

    @Test
    fun roomEventsOnTheHost() {
        join("r1", "p")
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, false, false)
        idle()
        // Joins and leaves of remote users are announced by toasts formatted with the user's name.
        assertEquals(activity.getString(R.string.user_join, "Bob"), toast())
        ValoranStandIn.removeRemoteUser("u2")
        idle()
        assertEquals(activity.getString(R.string.user_leave, "Bob"), toast())

        // Back on the meeting screen keeps the activity open and the meeting showing.
        activity.onBackPressed()
        idle()
        assertFalse("back does not leave the room", activity.isFinishing)
        assertTrue(current() is MeetingFragment)

        ValoranStandIn.addRemoteUser("Carol", "u3", 0, false, false)
        // Carol is made host before the kick, and the kick ends with the ctrl_kick_no_source toast
        // and a return to the enter screen.
        ValoranStandIn.setRemoteHost("u3")
        ValoranStandIn.kickLocal("u3")
        idle()
        assertEquals(activity.getString(R.string.ctrl_kick_no_source), toast())
        assertTrue("the enter screen returns", current() is EnterFragment)
    }

    @Test
    fun backFromAScreenAboveTheMeetingReturnsToIt() {
        join("r1", "p")
        // The attendees and settings screens sit above the meeting; both back paths must return to
        // it with the room still joined.
        click(R.id.ivAttendees)
        assertTrue(current() is AttendeesFragment)
        click(R.id.btBack)
        assertTrue("the title bar's back icon", current() is MeetingFragment)
        click(R.id.ivSetting)
        assertTrue(current() is RoomSettingsFragment)
        activity.onBackPressed()
        idle()
        assertTrue("the system back", current() is MeetingFragment)
        assertEquals("r1", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
    }

    /**
     * Joins, makes Bob the host and sends one request; the dialog is then looked up by its tag, so
     * the tags "request_audio" and "request_video" must match the app's.
     */
    private fun hostAsks(audio: Boolean): DialogFragment {
        join("r1", "p")
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, false)
        ValoranStandIn.setRemoteHost("u2")
        if (audio) ValoranStandIn.requestLocalAudio("u2") else ValoranStandIn.requestLocalVideo("u2")
        idle()
        return activity.supportFragmentManager.findFragmentByTag(if (audio) "request_audio" else "request_video")
            as MeetingMediaState
    }

    /**
     * Expects the fragment's dialog to be a shown AlertDialog, and idles so the answer's effects
     * have run.
     */
    private fun DialogFragment.answer(button: Int) {
        (dialog as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun hostRequestsAcceptedWithPermission() {
        // The microphone permission is granted first, so accepting turns the microphone on without
        // a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val asks = hostAsks(true)
        assertEquals(activity.getString(R.string.host_asks_microphone_on, activity.getString(R.string.host)),
            asks.dialog!!.findViewById<TextView>(android.R.id.message).text.toString())
        asks.answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue("the microphone turns on", engine.localUser.audioState)
        // Exactly one answer must reach the host, recorded as "1:true".
        assertEquals(listOf("1:true"), ValoranStandIn.remoteReceivedAnswers("u2"))

        // the activity is recreated (a new language or dark mode) while the camera request waits
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ValoranStandIn.requestLocalVideo("u2")
        idle()
        // After recreation the old fragment reference belongs to the destroyed activity, so the
        // dialog is found again by tag on the new one.
        activity = controller.recreate().get()
        idle()
        (activity.supportFragmentManager.findFragmentByTag("request_video") as DialogFragment)
            .answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue("the restored dialog still turns the camera on", engine.localUser.videoState)
    }

    @Test
    fun hostRequestsRefusedOrDenied() {
        // refused in the dialog: the camera stays off
        hostAsks(false).answer(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(engine.localUser.videoState)
        // MeetingMediaState.video is read on the class itself after the refusal.
        assertTrue(MeetingMediaState.video)

        // accepted, but the permission is denied: the camera stays off
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        ValoranStandIn.requestLocalVideo("u2")
        idle()
        (activity.supportFragmentManager.findFragmentByTag("request_video") as DialogFragment)
            .answer(DialogInterface.BUTTON_POSITIVE)
        // Robolectric shows no system permission dialog, so the request code is read back and the
        // denial is delivered by hand with that same code.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(4098, asked.requestCode)
        activity.onRequestPermissionsResult(4098, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // A denied permission leaves the camera off even though the request was accepted.
        assertFalse(engine.localUser.videoState)
    }
}
