/*
 * Drives MainActivity under Robolectric into a joined room with one remote user, then works the
 * meeting screen's menu popup, the chat list and the chat input screen. joinRoom fills the name
 * and password fields, clicks join, and has ValoranStandIn add Bob with uid u2. Messages from Bob
 * enter through ValoranStandIn.remoteChat, and what the local side sent is read back with
 * remoteReceivedChats. Every click or posted message is followed by a 300 ms looper advance, so
 * navigation and engine callbacks land before the next assertion, and rows() reads only what the
 * chat list actually lays out.
 */
package io.agora.avc.app

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.chat.ChatInputFragment
import io.agora.avc.app.meeting.MeetingFragment
import io.agora.avc.fragment.ChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The room menu from the meeting screen's menu button, and the chat it opens: messages through
 * the engine and the core's stand-in, the unread dot, sending and its refusals.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMenuChatTest {

    /**
     * Rebuilt in joinRoom before each test, so no screen or chat state carries over between tests.
     */
    private lateinit var activity: MainActivity

    @Before
    fun joinRoom() {
        val app = RuntimeEnvironment.getApplication()
        // Launched with the package's launch intent, as a launcher starts it; setup() takes the
        // activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Lets the start-up work posted to the main looper run before the fields are filled.
        idle()
        activity.findViewById<EditText>(R.id.edit_name).setText("r1")
        activity.findViewById<EditText>(R.id.edit_password).setText("p")
        click(R.id.btn_join)
        // Bob is added only after the join click has been processed, so he becomes a member of the
        // room the local user is in; the tests address him by uid u2.
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, false, false)
        idle()
    }

    /**
     * idleFor runs main-looper tasks due within the next 300 ms of the shadow clock, so delayed
     * posts in that window run too, not only tasks already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The nav host's primaryNavigationFragment is the screen navigation currently shows; the !!
     * fails the test if the nav host fragment is missing.
     */
    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    /**
     * Opens the menu through flMenu and takes the application's latest popup window; asserting it
     * is showing keeps later lookups off a dismissed popup's view.
     */
    private fun menu(): View {
        click(R.id.flMenu)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue("the menu shows", popup.isShowing)
        return popup.contentView
    }

    /**
     * The list is measured and laid out by hand at 1080x1920 so its rows are bound and attached;
     * only attached children are read, so rows beyond that height would be missed.
     */
    private fun rows(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rvChatList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map {
            val content = list.getChildAt(it).findViewById<TextView>(R.id.tvContent)
            // A row that is bound but hidden or zero-width fails here. Text reads "Bob\nhello" for
            // a message from Bob and just "hi" for one sent locally.
            assertTrue("the row's text shows", content.isShown && content.width > 0)
            content.text.toString()
        }
    }

    /**
     * Sending is refused when the input stays on ChatInputFragment; a successful send returns to
     * ChatFragment.
     */
    private fun send(text: String) {
        activity.findViewById<EditText>(R.id.etInput).setText(text)
        click(R.id.ivSend)
    }

    @Test
    fun menuOpensChatWithTheUnreadDot() {
        // The meeting screen's unread dot starts gone because no message has arrived yet.
        val dot = activity.findViewById<View>(R.id.ivDot)
        assertEquals(View.GONE, dot.visibility)
        ValoranStandIn.remoteChat("u2", "hello")
        idle()
        assertEquals("a remote message raises the dot", View.VISIBLE, dot.visibility)

        // The popup repeats the unread state on ivChatDot; with no third-party sign-in and no
        // developer options, the recording, rating and quality report rows are hidden.
        val menu = menu()
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.ivChatDot).visibility)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.llShareScreen).visibility)
        assertEquals("recording needs a third-party sign-in", View.GONE, menu.findViewById<View>(R.id.llCloudRecord).visibility)
        assertEquals("no developer options", View.GONE, menu.findViewById<View>(R.id.llVideoRating).visibility)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.llQualityReport).visibility)
        menu.findViewById<View>(R.id.llChat).performClick()
        idle()
        assertTrue(current() is ChatFragment)
        // Opening the chat shows the earlier message with the sender's name on its first line.
        assertEquals(listOf("Bob\nhello"), rows())

        // sent: on the right, to the others through the engine
        click(R.id.tvInput)
        assertTrue(current() is ChatInputFragment)
        // Empty text leaves the input screen open, so no message is added.
        send("")
        assertTrue("empty text is not sent", current() is ChatInputFragment)
        // The sent text reaches u2 exactly once and is listed without a name line.
        send("hi")
        assertTrue(current() is ChatFragment)
        assertEquals(listOf("Bob\nhello", "hi"), rows())
        assertEquals(listOf("hi"), ValoranStandIn.remoteReceivedChats("u2"))

        // arriving while open: shown and read at once
        ValoranStandIn.remoteChat("u2", "bye")
        idle()
        assertEquals(listOf("Bob\nhello", "hi", "Bob\nbye"), rows())
        // Because "bye" arrived while the chat was open, it counts as read, and on return both
        // dots are gone.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(current() is MeetingFragment)
        assertEquals("reading cleared the dot", View.GONE, activity.findViewById<View>(R.id.ivDot).visibility)
        assertEquals(View.GONE, menu().findViewById<View>(R.id.ivChatDot).visibility)
    }

    @Test
    fun sendingWithoutNetworkIsRefused() {
        // The chat and its input are opened while the network is still up, so only the send meets
        // the missing network.
        menu().findViewById<View>(R.id.llChat).performClick()
        idle()
        click(R.id.tvInput)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a null active network, the ConnectivityManager reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        send("hi")
        // The refusal is shown as a toast with network_invalid; the input stays open and nothing
        // reaches u2.
        assertEquals(activity.getString(R.string.network_invalid), toast())
        assertTrue(current() is ChatInputFragment)
        assertEquals(emptyList<String>(), ValoranStandIn.remoteReceivedChats("u2"))
    }

    /**
     * Returns a plain toast's text first; for a toast with a custom view, it falls back to the
     * first TextView found depth-first, and to null when no toast was shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it) }

    /**
     * Depth-first through child order: the first TextView wins, and views that are neither text
     * nor groups yield null.
     */
    private fun texts(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { texts(view.getChildAt(it)) }
        else -> null
    }
}
