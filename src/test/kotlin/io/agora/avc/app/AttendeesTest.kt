/*
 * Launches the app, joins room r1 with password p, and then drives the attendee list, the per-user
 * operation sheet and the room settings while ValoranStandIn adds, removes and changes remote
 * users. Every step that changes state is followed by idle, which advances the main looper so
 * posted UI updates land before the asserts. Rows are read from the RecyclerView after forcing a
 * layout pass. Sheets, dialogs and toasts are found through the nav host's child fragments and
 * Robolectric's shadows. The engine is read directly to confirm that a UI action reached the call
 * state.
 */
package io.agora.avc.app

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.enter.EnterFragment
import io.agora.avc.app.operation.OperationFragment
import io.agora.avc.call.CallEngine
import io.agora.avc.fragment.AttendeesFragment
import io.agora.avc.fragment.RoomSettingsFragment
import io.agora.avc.stub.AccountServer
import io.agora.avc.widget.CustomActionBar
import io.agora.avc.widget.LoadingImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/**
 * The attendees screen, the per-user operation sheet and the room settings, reached from the
 * meeting screen, with the meeting core's stand-in playing the other users.
 */
@RunWith(RobolectricTestRunner::class)
class AttendeesTest {

    private lateinit var activity: MainActivity
    private lateinit var engine: CallEngine

    @Before
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The engine is held so tests can read call state and trigger leaving or host changes
        // without going through the UI.
        engine = (app as MyApplication).callEngine
        // the profile's defaults: join with the camera and the microphone off
        app.spLite.apply { videoEnabled = false; audioMuted = true }
        // The preferences above are in place before the join click below, so the join starts with
        // those values.
        idle()
        activity.findViewById<EditText>(R.id.edit_name).setText("r1")
        activity.findViewById<EditText>(R.id.edit_password).setText("p")
        click(R.id.btn_join)
    }

    /**
     * Runs the main-looper tasks due within the next 300 ms of looper time, covering short posted
     * delays as well as immediate work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Dialog fragments such as the operation sheet live in the nav host's child fragment manager,
     * so they are searched for here.
     */
    private fun fragments(): List<Fragment> = activity.supportFragmentManager
        .findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.fragments

    /**
     * The primary navigation fragment is the destination currently shown.
     */
    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The list is measured and laid out at a fixed 1080×1920 so the adapter binds its rows,
     * because the test window gives it no real layout. Only rows that fit in that area are
     * returned.
     */
    private fun rows(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rvUserList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * single fails when no row, or more than one row, carries the name.
     */
    private fun row(name: String) = rows().single { it.name() == name }

    private fun View.name() = findViewById<TextView>(R.id.tvName).text.toString()

    private fun View.muted() = findViewById<View>(R.id.ivMute).visibility == View.VISIBLE

    private fun View.videoOn() = findViewById<LoadingImageButton>(R.id.ivVideo).getOpened()

    private fun title() = activity.findViewById<CustomActionBar>(R.id.actionBar).getTitleView().text.toString()

    /** Taps the user's row: the operation sheet opens for that user. */
    private fun sheet(name: String): OperationFragment {
        row(name).performClick()
        idle()
        return fragments().filterIsInstance<OperationFragment>().single()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Plain text toasts expose their text directly. Toasts with a custom view fall back to the
     * first TextView found inside it.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it) }

    /**
     * Searches depth-first in child order, and the first TextView found wins even if its text is
     * empty.
     */
    private fun texts(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { texts(view.getChildAt(it)) }
        else -> null
    }

    private fun item(id: Int): View = activity.findViewById(id)

    private fun View.secondary() = findViewById<TextView>(R.id.itemSecondaryText).text.toString()

    private fun View.action() = findViewById<TextView>(R.id.btAction)

    private fun View.switch() = findViewById<CompoundButton>(R.id.btSwitch)

    @Test
    fun attendeesFollowTheRoom() {
        val me = engine.localUser.name!!
        // Bob joins as u2. The asserts that follow check his row's initial mute, video and host
        // state.
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, false)
        idle()
        click(R.id.ivAttendees)
        assertTrue(current() is AttendeesFragment)
        assertEquals(setOf(me, "Bob"), rows().map { it.name() }.toSet())
        // The title counts the local user too, so two people give the participant string filled
        // with 2.
        assertEquals(activity.getString(R.string.participant, 2), title())
        assertFalse(row("Bob").muted())
        assertFalse(row("Bob").videoOn())
        assertEquals(View.GONE, row("Bob").findViewById<View>(R.id.ivHost).visibility)

        // Each of these remote changes must be reflected in Bob's row after a single idle.
        ValoranStandIn.setRemoteVideo("u2", true)
        ValoranStandIn.setRemoteAudio("u2", false)
        ValoranStandIn.setRemoteHost("u2")
        idle()
        assertTrue(row("Bob").videoOn())
        assertTrue(row("Bob").muted())
        assertEquals("the host mark", View.VISIBLE, row("Bob").findViewById<View>(R.id.ivHost).visibility)

        ValoranStandIn.removeRemoteUser("u2")
        idle()
        assertEquals(listOf(me), rows().map { it.name() })
        assertEquals(activity.getString(R.string.participant, 1), title())

        // Leaving through the engine rather than the UI must still navigate back to the enter
        // screen.
        engine.leaveRoom()
        idle()
        assertTrue("leaving the room closes the list", current() is EnterFragment)
    }

    @Test
    fun searchByNameOrPinyin() {
        val me = engine.localUser.name!!
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, false, false)
        ValoranStandIn.addRemoteUser("张三", "u3", 0, false, false)
        idle()
        click(R.id.ivAttendees)
        val search = activity.findViewById<EditText>(R.id.etSearch)
        assertTrue(search.isShown)
        fun find(text: String): List<String> {
            search.setText(text)
            idle()
            return rows().map { it.name() }
        }
        // 张三 is found both by its pinyin initials zs and by part of its full pinyin typed in mixed
        // case.
        assertEquals("initials", listOf("张三"), find("zs"))
        assertEquals("full pinyin", listOf("张三"), find("sAn"))
        // After the sAn search, the second character 三 is the match, so the single colour span
        // covers index 1 to 2 of the name.
        val name = rows().single().findViewById<TextView>(R.id.tvName).text as Spanned
        val span = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
        assertEquals("the matched char is coloured", 1 to 2, name.getSpanStart(span) to name.getSpanEnd(span))
        assertEquals("the name, ignoring case", listOf("Bob"), find("bOB"))
        // The title still counts all three attendees while the list is filtered.
        assertEquals(activity.getString(R.string.participant, 3), title())
        // An empty query brings every attendee back.
        assertEquals(setOf(me, "Bob", "张三"), find("").toSet())
    }

    @Test
    fun operationSheet() {
        val me = engine.localUser.name!!
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, false, false)
        ValoranStandIn.addRemoteUser("Carol", "u3", 0, false, false)
        // The local user becomes host first, since the requests to others and the kick below
        // depend on it.
        engine.applyHost()
        idle()
        click(R.id.ivAttendees)

        // the local user: own audio, with the microphone permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The permission is granted before the tap, so turning on the user's own microphone needs
        // no prompt. The user's own sheet has no hang-up.
        val own = sheet(me)
        assertEquals(View.GONE, own.mBinding.hangUp.visibility)
        own.mBinding.audioAction.performClick()
        idle()
        // Tapping the audio action on the user's own sheet acts immediately, updates the row and
        // closes the sheet.
        assertTrue(engine.localUser.audioState)
        assertFalse("the local row shows the microphone on", row(me).muted())
        assertTrue("the sheet closed", fragments().none { it is OperationFragment })

        // a remote user refuses the host's request, then accepts one
        ValoranStandIn.setRemoteAnswer("u2", false)
        // A request to another user is confirmed in a dialog first. After the refusing answer, the
        // row stays muted and the pending flag is cleared.
        sheet("Bob").mBinding.audioAction.performClick()
        confirm()
        assertTrue("refused: the microphone stays off", row("Bob").muted())
        assertFalse(engine.users.single { it.uid == "u2" }.isAudioPending)
        ValoranStandIn.setRemoteAnswer("u2", true)
        // With an accepting answer, the confirmed video request turns Bob's video on.
        sheet("Bob").mBinding.videoAction.performClick()
        confirm()
        assertTrue(row("Bob").videoOn())

        // kick, after its confirmation
        sheet("Bob").mBinding.hangUp.performClick()
        confirm()
        // The confirmed kick removes Bob from the list.
        assertEquals(setOf(me, "Carol"), rows().map { it.name() }.toSet())

        // the user leaves while its request waits for confirmation: the dialog closes with the sheet
        sheet("Carol").mBinding.audioAction.performClick()
        idle()
        // The dialog is kept so it can still be checked after u3 leaves.
        val asked = ShadowDialog.getLatestDialog()
        ValoranStandIn.removeRemoteUser("u3")
        idle()
        assertTrue(fragments().none { it is OperationFragment })
        assertFalse("the request dialog closed", asked.isShowing)
        // Carol rejoins under the same uid so the non-host case below can use her.
        ValoranStandIn.addRemoteUser("Carol", "u3", 0, false, false)
        idle()

        // not host: no operation on others
        ValoranStandIn.setRemoteHost("u3")
        idle()
        val carol = sheet("Carol")
        // With Carol as host, the sheet's actions on her cannot be tapped.
        assertFalse(carol.mBinding.audioAction.isClickable)
        assertFalse(carol.mBinding.videoAction.isClickable)
        assertFalse(carol.mBinding.hangUp.isClickable)

        // the user leaves: its sheet closes
        ValoranStandIn.removeRemoteUser("u3")
        // The sheet opened for Carol closes when she leaves.
        idle()
        assertTrue(fragments().none { it is OperationFragment })
    }

    @Test
    fun roomSettings() {
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, false, false)
        idle()
        click(R.id.ivSetting)
        assertTrue(current() is RoomSettingsFragment)
        // The settings show the room name and password typed in launch.
        assertEquals("r1", activity.findViewById<TextView>(R.id.roomName).text.toString())
        assertEquals("p", activity.findViewById<TextView>(R.id.roomPwd).text.toString())
        val host = item(R.id.host)
        // There is no host at first, so the host item offers to apply.
        assertEquals(activity.getString(R.string.no_host), host.secondary())
        assertEquals(activity.getString(R.string.apply_host), host.action().text.toString())

        host.action().performClick()
        idle()
        // Applying makes the local user host: its name is shown, and the action switches to giving
        // up.
        assertEquals(engine.localUser.name, host.secondary())
        assertEquals(activity.getString(R.string.give_up_host), host.action().text.toString())

        // the room's default camera, as host
        val camera = item(R.id.camera)
        // As host, tapping the camera switch flips both the switch and the room's video state.
        val on = camera.switch().isChecked
        camera.switch().performClick()
        idle()
        assertEquals(!on, engine.roomInfo!!.videoState)
        assertEquals(!on, camera.switch().isChecked)

        host.action().performClick()
        idle()
        // Giving up returns the item to no host.
        assertEquals(activity.getString(R.string.no_host), host.secondary())

        // another host: the switch fails and goes back, applying is refused
        ValoranStandIn.setRemoteHost("u2")
        idle()
        assertEquals("Bob", host.secondary())
        // With Bob as host, a tap on the microphone switch is refused. The switch returns to its
        // old state, the e1001 string is shown as a toast, and the room's audio state is
        // unchanged.
        val mic = item(R.id.microphone)
        val micOn = mic.switch().isChecked
        mic.switch().performClick()
        idle()
        assertEquals(micOn, mic.switch().isChecked)
        assertEquals(activity.getString(R.string.e1001), toast())
        assertEquals(micOn, engine.roomInfo!!.audioState)

        // six quick taps on the title turn developer mode on
        assertEquals(View.GONE, item(R.id.developerMenu).visibility)
        // The six taps are made back to back, with no idle between them.
        repeat(6) { activity.findViewById<CustomActionBar>(R.id.actionBar).getTitleView().performClick() }
        assertEquals(View.VISIBLE, item(R.id.developerMenu).visibility)

        // the logs go to the account service
        val server = AccountServer.start()
        try {
            (RuntimeEnvironment.getApplication() as MyApplication).appComponent.spLite().serverUrl = server.baseUrl()
            item(R.id.upload).performClick()
            // The upload shows a loading dialog, which must be showing right after the tap.
            val loading = ShadowDialog.getLatestDialog()
            assertTrue(loading.isShowing)
            // The upload needs real time to run off the main thread, so the loop sleeps 50 ms and
            // idles until the dialog closes or 10 seconds pass.
            val end = System.currentTimeMillis() + 10_000
            while (loading.isShowing && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                idle()
            }
            assertEquals(1, server.logUploads().size)
            assertFalse("the loading ends with the upload", loading.isShowing)
        } finally {
            // Stopped in finally so the server is also stopped when an assert fails.
            server.stop()
        }
    }
}
