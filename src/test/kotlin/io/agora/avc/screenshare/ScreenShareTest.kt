/*
 * Drives screen sharing end to end under Robolectric. Each test starts MainActivity from the
 * package's launch intent and registers a created ExternalVideoInputService, so that binding to it
 * returns that instance's onBind binder. It then joins a room by setting
 * MainViewModel.joinRoomRequests and navigating to the meeting screen. Shares start and stop
 * through MeetingFragment.onShareScreenStateChange, and the capture permission is answered by
 * taking the request started for a result and sending back a result whose data carries a proxied
 * IMediaProjection. Outcomes are read from the shadows, from RtcEngine.getEngines(), from
 * ValoranStandIn.share() and from AppController.shareInfo, with the main looper idled before each
 * check.
 */
package io.agora.avc.screenshare

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.media.projection.IMediaProjection
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.app.meeting.MeetingFragment
import io.agora.avc.bo.Room
import io.agora.avc.bo.RoomMode
import io.agora.avc.call.AppController
import io.agora.avc.video.ExternalVideoInputService
import io.agora.rtc.RtcEngine
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Screen sharing from the meeting screen, the way the room menu's share entry starts it: the
 * capture permission (answered here as the system would), the core's share slot, the share
 * service with its notification and the share stream's frames, and the stop paths.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenShareTest {

    /**
     * Cast so that callEngine can be read and cast to AppController in the share checks.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private lateinit var activity: MainActivity
    /**
     * Replaced by each bindableService call, so after service.destroy() a new instance must be
     * registered before the next share can bind.
     */
    private lateinit var service: ServiceController<ExternalVideoInputService>

    @Before
    fun launch() {
        // The launch intent of the app's own package starts MainActivity as the launcher would,
        // and setup() runs it through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Runs the main-thread work that launching posted, such as the first navigation, before
        // the service is registered and a room joined.
        idle()
        // the system creates the bound service and hands its binder to the connection
        bindableService()
    }

    /**
     * Creates the service (onCreate runs) and tells the shadow application to answer a bindService
     * for this intent with the binder from onBind. The binder belongs to this instance, so a
     * destroyed service needs this call again.
     */
    private fun bindableService() {
        val intent = Intent(app, ExternalVideoInputService::class.java)
        service = Robolectric.buildService(ExternalVideoInputService::class.java, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            ComponentName(app, ExternalVideoInputService::class.java), service.get().onBind(intent))
    }

    /** What the capturer asked of the granted projection. */
    private val projectionCalls = java.util.Collections.synchronizedList(mutableListOf<String>())

    /**
     * Releases the engines a test created, so the counts from RtcEngine.getEngines() in the next
     * test do not include them.
     */
    @After
    fun release() = RtcEngine.destroyAll()

    /**
     * With the main looper paused, this advances its clock by 300 ms and runs every task due by
     * then, delayed posts included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * The nav host's primary navigation fragment is the screen now shown; the cast fails if it is
     * not the meeting screen.
     */
    private fun meeting(): MeetingFragment = activity.supportFragmentManager
        .findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as MeetingFragment

    /** Joins as the enter screen does, with the room's mode (internal rooms come from links and calls). */
    private fun join(room: Room) {
        // The room is set on the activity-scoped MainViewModel before navigating, so the meeting
        // screen finds the request when it is created.
        ViewModelProvider(activity, activity.viewModelFactory).get(MainViewModel::class.java)
            .joinRoomRequests.value = room
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.action_enter_to_meeting)
        idle()
    }

    /** The projection token the system's capture dialog returns when the user allows it. */
    private fun projectionGrant(): Intent {
        val binder = Binder()
        // Each call is recorded by name. Boolean methods answer true and int methods answer -1,
        // except applyVirtualDisplayFlags, which returns its first argument (flags 16 in give 16
        // back). asBinder returns the binder, and other object methods return null.
        val projection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaProjection::class.java)) { _, m, args ->
            projectionCalls.add(m.name)
            when (m.returnType) {
                java.lang.Boolean.TYPE -> true
                Integer.TYPE -> if (m.name == "applyVirtualDisplayFlags") args[0] else -1
                else -> if (m.name == "asBinder") binder else null
            }
        } as IMediaProjection
        // attachInterface makes queryLocalInterface for this descriptor return the proxy, so
        // IMediaProjection.Stub.asInterface on the received binder hands back the proxy itself
        // without any IPC.
        binder.attachInterface(projection, "android.media.projection.IMediaProjection")
        return Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder) })
    }

    /** Answers the pending capture request as the system would. */
    private fun answerCapture(resultCode: Int, data: Intent?) {
        // Takes the next activity started for a result off the shadow's queue; it is null when the
        // app showed a dialog or a toast instead of asking.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the screen-capture permission is asked", request)
        // Delivers the answer to the activity's onActivityResult under the request code that was
        // used to start this intent.
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        idle()
    }

    /** The latest toast's text; ToastUtils shows it in its own view. */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it) }

    /**
     * Depth first, the text of the first TextView found in the toast's view tree, or null if there
     * is none.
     */
    private fun texts(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { texts(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The first engine is taken to be the meeting's own, so only the frames pushed to the engines
     * created after it are counted.
     */
    private fun shareFrames(): Int = RtcEngine.getEngines().drop(1).sumOf { it.externalFrameCount }

    @Test
    fun shareAndStopFromTheMenu() {
        // A room without a mode shows no watermark dialog, so the capture request follows the
        // share call directly.
        join(Room("r1", "p"))
        val meeting = meeting()
        meeting.onShareScreenStateChange(meeting.requireView(), true)
        answerCapture(Activity.RESULT_OK, projectionGrant())

        // The first service started since launch must be the share service.
        val started = shadowOf(app).nextStartedService
        assertEquals(ExternalVideoInputService::class.java.name, started.component?.className)
        val shadow = shadowOf(service.get())
        assertEquals(124, shadow.lastForegroundNotificationId)
        val content = shadowOf(shadow.lastForegroundNotification.contentIntent).savedIntent
        assertEquals("the notification opens the meeting", MainActivity::class.java.name,
            app.packageManager.resolveActivity(content, 0)?.activityInfo?.name)

        // The share must exist here, and its id and token must match what the share engine joined
        // with.
        val share = ValoranStandIn.share()!!
        val info = (app.callEngine as AppController).shareInfo!!
        assertEquals(share.shareId, info.shareId)
        // The newest engine is the share engine; the meeting's engine stays first.
        val rtc = RtcEngine.getEngines().last()
        assertTrue(rtc.isJoined)
        assertEquals("the share stream joins with the id the core gave", share.shareId, rtc.uid)
        assertEquals("r1", rtc.channelName)
        assertEquals(share.token, rtc.token)
        assertTrue("the share stream plays no one's audio, so the meeting is not heard twice", rtc.isAllRemoteAudioMuted)
        // Polls up to 50 times, each round sleeping 20 ms of real time for the capture thread and
        // advancing the looper by 200 ms. Once 3 frames are counted, the remaining rounds do
        // nothing.
        repeat(50) {
            if (shareFrames() < 3) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        assertTrue("the captured screen's frames reach the share engine", shareFrames() >= 3)
        assertTrue("the capturer mirrors the screen through the projection", "start" in projectionCalls)
        assertTrue(meeting.screenShareController.isSharing())
        assertEquals(View.VISIBLE, meeting.mBinding.ivLabelScreenShare.visibility)

        meeting.onShareScreenStateChange(meeting.requireView(), false)
        idle()
        assertEquals(ExternalVideoInputService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertFalse(meeting.screenShareController.isSharing())
        assertEquals(View.GONE, meeting.mBinding.ivLabelScreenShare.visibility)
        // Only the meeting's own engine is left.
        assertEquals("the share engine leaves", 1, RtcEngine.getEngines().size)
        assertNull("the core's share slot is given back", ValoranStandIn.share())
        assertNull((app.callEngine as AppController).shareInfo)
        // Runs onDestroy, after which the shadow must report that the foreground state was
        // stopped.
        service.destroy()
        assertTrue(shadowOf(service.get()).isForegroundStopped)

        // where the system has no capture screen, the code's message shows
        shadowOf(app).checkActivities(true)
        meeting.onShareScreenStateChange(meeting.requireView(), true)
        idle()
        assertEquals(app.getString(R.string.screen_share_not_support), toast())
    }

    /**
     * The service must have been registered by bindableService first, or the share has nothing to
     * bind to.
     */
    private fun startShare(meeting: MeetingFragment) {
        meeting.onShareScreenStateChange(meeting.requireView(), true)
        answerCapture(Activity.RESULT_OK, projectionGrant())
        assertTrue(meeting.screenShareController.isSharing())
        assertNotNull(ValoranStandIn.share())
    }

    @Test
    fun shareEndsWhenItsProcessDiesOrTheMeetingCloses() {
        join(Room("r1", "p"))
        val meeting = meeting()
        // the share process dies: the connection reports the failure, the share is torn down
        startShare(meeting)
        service.destroy()
        // The share's connection is the most recent binding, and calling onServiceDisconnected on
        // it acts as the system does when the service's process dies.
        shadowOf(app).boundServiceConnections.last()
            .onServiceDisconnected(ComponentName(app, ExternalVideoInputService::class.java))
        idle()
        assertFalse(meeting.screenShareController.isSharing())
        assertNull("the core's share slot is given back", ValoranStandIn.share())
        assertEquals(ExternalVideoInputService::class.java.name, shadowOf(app).nextStoppedService.component?.className)

        // hanging up closes the meeting screen, which ends its share (in a new service process)
        bindableService()
        startShare(meeting)
        // Hanging up first asks for confirmation; the dialog's positive button confirms it.
        activity.findViewById<View>(R.id.flHangup).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(meeting.screenShareController.isSharing())
        assertEquals(ExternalVideoInputService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertEquals("the share engine leaves", 1, RtcEngine.getEngines().size)
    }

    @Test
    fun watermarkAskedInInternalRoomsAndDenial() {
        // The third argument gives the room the AGORA mode, which makes the share ask about the
        // watermark before requesting capture.
        join(Room("AG-1", "p", RoomMode.AGORA.value))
        val meeting = meeting()
        // an internal room asks for the watermark first; a denied capture starts nothing
        meeting.onShareScreenStateChange(meeting.requireView(), true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // A denial comes back as RESULT_CANCELED with no data, so no service may start and no
        // share slot may be taken.
        answerCapture(Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(app).nextStartedService)
        assertNull(ValoranStandIn.share())

        // allowed with the watermark: the slot carries it
        meeting.onShareScreenStateChange(meeting.requireView(), true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        answerCapture(Activity.RESULT_OK, projectionGrant())
        // The share opened after accepting the watermark dialog must carry hasWatermark.
        assertTrue((app.callEngine as AppController).shareInfo!!.hasWatermark)
        meeting.onShareScreenStateChange(meeting.requireView(), false)
        idle()
        assertNull(ValoranStandIn.share())
    }
}
