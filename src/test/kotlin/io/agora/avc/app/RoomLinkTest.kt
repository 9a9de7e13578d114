/*
 * Checks that links built by SchemeUtils.buildRoomLink resolve to MainActivity through the
 * manifest and drive room changes. A link either launches the activity as its starting intent or
 * reaches it as a new intent through the controller. There is no setup method: each test builds
 * its own controller. activity and engine are getters, so they always read the controller's
 * current instance and the application's engine.
 */
package io.agora.avc.app

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.meeting.MeetingFragment
import io.agora.avc.call.CallEngine
import io.agora.avc.utils.SchemeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Room links (SchemeUtils) opened with the app: the manifest's VIEW filter leads them to
 * MainActivity, which joins, asks to change room, ignores the same room or refuses an unknown link.
 */
@RunWith(RobolectricTestRunner::class)
class RoomLinkTest {

    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored field, so it reflects the controller's current activity after
     * each new intent.
     */
    private val activity get() = controller.get()
    private val engine get() = (RuntimeEnvironment.getApplication() as MyApplication).callEngine

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * setPackage limits resolution to this app, so only its own manifest filters can claim the
     * link.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        .setPackage(RuntimeEnvironment.getApplication().packageName)

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    /**
     * newIntent delivers the link through onNewIntent on the running activity, as a second link
     * opened while the app is up would be.
     */
    private fun open(link: String) {
        controller.newIntent(view(link))
        idle()
    }

    /** The latest toast's text; ToastUtils shows it in its own view. */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it) }

    private fun texts(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { texts(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aLinkTheAppMakesJoinsItsRoom() {
        val app = RuntimeEnvironment.getApplication()
        // The room name and password contain spaces, plus, question mark, slash and >, which need
        // escaping in a URL, so the exact strings must come back out of the link.
        val link = SchemeUtils.buildRoomLink("r 1+?", "p/w>")
        val handler = app.packageManager.resolveActivity(view(link), 0)
        assertEquals("the manifest leads the link to the host", MainActivity::class.java.name,
            handler?.activityInfo?.name)

        // The room is created with the same password, so joining succeeds only if the link's
        // password is read back unchanged.
        ValoranStandIn.createRoom("r 1+?", "p/w>")
        // Here the link is the launching intent itself, so the join happens during setup with no
        // typing.
        controller = Robolectric.buildActivity(MainActivity::class.java, view(link)).setup()
        idle()
        assertEquals("the password read from the link opens the room", CallEngine.ROOM_JOINED, engine.roomState)
        assertEquals("r 1+?", ValoranStandIn.roomId())
        assertTrue(current() is MeetingFragment)
    }

    @Test
    fun linksWhileInARoom() {
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idle()
        activity.findViewById<EditText>(R.id.edit_name).setText("r1")
        activity.findViewById<EditText>(R.id.edit_password).setText("p")
        activity.findViewById<View>(R.id.btn_join).performClick()
        idle()
        assertEquals("r1", ValoranStandIn.roomId())

        open(SchemeUtils.buildRoomLink("r1", "p"))
        // No dialog has been shown yet in this test, so a null latest dialog shows the same-room
        // link asked nothing.
        assertNull("the same room asks nothing", ShadowDialog.getLatestDialog())
        assertEquals("r1", ValoranStandIn.roomId())

        open("https://meeting.example/other?rid=cjI")
        // A link SchemeUtils does not recognise is refused with the scheme_unknown toast and no
        // room change.
        assertEquals(activity.getString(R.string.scheme_unknown), toast())

        // A link with a null password to another room shows a dialog; the negative button keeps
        // the current room.
        open(SchemeUtils.buildRoomLink("r2", null))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("cancel stays in the room", "r1", ValoranStandIn.roomId())

        // Opening the link again raises a new dialog, and its positive button moves the room to r2
        // and refreshes the meeting screen's title.
        open(SchemeUtils.buildRoomLink("r2", null))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("confirm leaves and joins the link's room", "r2", ValoranStandIn.roomId())
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
        assertTrue("the meeting screen shows the new room", current() is MeetingFragment)
        assertEquals("r2", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
