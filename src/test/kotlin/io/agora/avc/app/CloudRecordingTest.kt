/*
 * Signs in against an AccountServer, marks the local user as third-party logged in, enters a
 * company room through an app event, and then uses the menu's cloud-recording item to start and
 * stop a recording. Starting and stopping each go through a confirmation dialog, taken from
 * Robolectric's latest dialog. The running time on the meeting screen is checked by advancing the
 * main looper clock. The server only serves the sign-in and is stopped before the room is entered.
 */
package io.agora.avc.app

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.bo.Room
import io.agora.avc.bo.RoomMode
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.stub.AccountServer
import io.agora.avc.url.ServerUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Cloud recording from the room menu of a third-party user in a company room: the start dialog,
 * the running time on the meeting screen, the stop dialog that copies the recording link.
 */
@RunWith(RobolectricTestRunner::class)
class CloudRecordingTest {

    /**
     * Advances the main looper clock by ms, so time-driven UI such as the recording timer moves
     * without real waiting.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Opens the room menu and returns the cloud-record row from the popup it shows.
     */
    private fun menuRecord(activity: MainActivity): View {
        activity.findViewById<View>(R.id.flMenu).performClick()
        idle()
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.llCloudRecord)
    }

    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun recordingShowsItsTimeAndStops() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val server = AccountServer.start()
        app.appComponent.spLite().serverUrl = server.baseUrl()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Sign-in runs in the background after launch, so the loop alternates looper idling and
        // real sleeps for up to 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (app.appComponent.userRepository().getLocalUser() == null && System.currentTimeMillis() < end) {
            idle(20)
            Thread.sleep(20)
        }
        server.stop()
        // The flag is set on the signed-in user, turning it into the third-party user this test
        // needs.
        app.appComponent.userRepository().getLocalUser()!!.isThirdPartyLoggedIn = true
        // The room is entered through the link-enter event rather than the enter screen, with the
        // room id, password and mode packed in a Room.
        app.appComponent.appEventBus().post(AppEvent2(AppEvent.LINK_ENTER_ROOM_EVENT.ordinal, Room("AG-r1", "p", RoomMode.AGORA.value)))
        // A full second of looper time lets the join complete before the room state is checked.
        idle(1000)
        assertEquals(CallEngine.ROOM_JOINED, app.callEngine.roomState)
        val time = activity.findViewById<TextView>(R.id.tvTime)
        assertEquals(View.GONE, time.visibility)

        // cancelling the start dialog records nothing
        menuRecord(activity).performClick()
        idle()
        assertEquals(activity.getString(R.string.cloud_recording_start_reminder), dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Pressing the negative button cancels the start.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(app.callEngine.localUser.isCloudRecording)

        menuRecord(activity).performClick()
        idle()
        // Confirming the second time starts the recording and shows the timer at 00:00.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(app.callEngine.localUser.isCloudRecording)
        assertEquals(View.VISIBLE, time.visibility)
        val first = time.text.toString()
        assertEquals("00:00", first)
        // Two seconds of looper time must change the shown time.
        idle(2000)
        assertNotEquals("the time runs", first, time.text.toString())

        menuRecord(activity).performClick()
        idle()
        assertEquals(activity.getString(R.string.cloud_recording_end_content), dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The recording link is already on the clipboard while the stop dialog is open, before its
        // button is pressed.
        assertEquals(ServerUrls.atlasRecordingUrl, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Confirming stops the recording and hides the time again.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(app.callEngine.localUser.isCloudRecording)
        assertEquals(View.GONE, time.visibility)
    }
}
