/*
 * Checks that a room link copied from the meeting title's popup rejoins its room when opened, and
 * how secure-room links are handled depending on their type and code. The activity controller is
 * kept so links can be delivered to the running activity as new VIEW intents. The secure-room test
 * needs an AccountServer for sign-in and for resolving link codes. It waits by polling, because
 * those requests finish off the main thread.
 */
package io.agora.avc.app

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.meeting.MeetingFragment
import io.agora.avc.call.CallEngine
import io.agora.avc.stub.AccountServer
import io.agora.avc.utils.SchemeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
 * Invite links (LinkManagerImpl) copied from the meeting title's popup, and secure-room links opened
 * with the app.
 */
@RunWith(RobolectricTestRunner::class)
class InviteLinkTest {

    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller on each access, so it refers to the activity that launch
     * created.
     */
    private val activity get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Polls for up to 10 seconds, alternating main-looper idling with 20 ms sleeps, and fails on
     * timeout.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            idle()
            Thread.sleep(20)
        }
    }

    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idle()
    }

    private fun open(link: String) {
        // The intent is delivered to the running activity through newIntent, limited to the app's
        // package, and then idled so the link gets handled.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))
        idle()
    }

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it) }

    private fun texts(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { texts(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theCopiedInviteLinkJoinsItsRoom() {
        launch()
        // The room name contains a space, so the link must carry it and bring back exactly "r 1"
        // when opened.
        activity.findViewById<EditText>(R.id.edit_name).setText("r 1")
        activity.findViewById<EditText>(R.id.edit_password).setText("p")
        activity.findViewById<View>(R.id.btn_join).performClick()
        idle()
        activity.findViewById<View>(R.id.llTitle).performClick()
        idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnCopyLink).performClick()
        idle()
        assertEquals(activity.getString(R.string.room_link_copy_success), toast())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copied text may hold more than the link. The first https URL in it is taken and must
        // equal the link the scheme helper builds for the same room and password.
        val link = Regex("https://\\S+").find(text)!!.value
        assertEquals(SchemeUtils.buildRoomLink("r 1", "p"), link)

        // Leaving first means the join below comes from the link alone.
        app.callEngine.leaveRoom()
        idle()
        assertNotEquals(CallEngine.ROOM_JOINED, app.callEngine.roomState)
        open(link)
        assertEquals("the link joins its room from the enter screen", CallEngine.ROOM_JOINED, app.callEngine.roomState)
        assertEquals("r 1", ValoranStandIn.roomId())
        assertTrue(current() is MeetingFragment)
    }

    @Test
    fun secureRoomLinks() {
        val server = AccountServer.start()
        try {
            app.appComponent.spLite().serverUrl = server.baseUrl()
            launch()
            // The links are opened only after sign-in has finished.
            await { app.appComponent.userRepository().getLocalUser() != null }

            // not an internal room id: dropped
            open(SchemeUtils.buildSecureRoomUri("r3", "p", 0).toString())
            assertNotEquals(CallEngine.ROOM_JOINED, app.callEngine.roomState)

            // an unknown code: the link has expired
            open(SchemeUtils.buildSecureRoomUri("AG-r2", "p2", 1, "nope").toString())
            // The code check goes through the server, so the expired-link toast is polled for
            // rather than checked after one idle.
            await { toast() == activity.getString(R.string.notice_join_fail_link_expired) }

            // a type-1 link with its code: the service's room is joined without a login
            server.setRoom("AG-r2", "p2", false)
            // The link's code is the one the server issued for AG-r2.
            open(SchemeUtils.buildSecureRoomUri("AG-r2", "x", 1, server.linkIdFor("AG-r2")).toString())
            await { app.callEngine.roomState == CallEngine.ROOM_JOINED }
            assertEquals("AG-r2", ValoranStandIn.roomId())
            assertTrue(current() is MeetingFragment)

            // another room's link while in this one: the change-room dialog, confirmed, changes rooms
            server.setRoom("AG-r4", "p4", false)
            open(SchemeUtils.buildSecureRoomUri("AG-r4", "x", 1, server.linkIdFor("AG-r4")).toString())
            // The dialog appears only after the code has been checked on the server, so it is
            // polled for.
            await { ShadowDialog.getLatestDialog() is AlertDialog }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            await { ValoranStandIn.roomId() == "AG-r4" && app.callEngine.roomState == CallEngine.ROOM_JOINED }

            // a type-0 link needs the login: the login sheet opens
            app.callEngine.leaveRoom()
            idle()
            open(SchemeUtils.buildSecureRoomUri("AG-r1", "p", 0).toString())
            // The login destination is read from the nav controller rather than from a fragment.
            assertEquals(R.id.loginOperation,
                Navigation.findNavController(activity, R.id.my_nav_host_fragment).currentDestination!!.id)
        } finally {
            server.stop()
        }
    }
}
