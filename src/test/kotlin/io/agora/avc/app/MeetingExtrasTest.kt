/*
 * Drives MainActivity from its launch intent under Robolectric, joins a room through the enter
 * screen, and checks the meeting screen's secondary features. Each check reads the UI, the app's
 * CallEngine and the state ValoranStandIn reports. Every test starts in launch(), which builds the
 * activity, takes the application's CallEngine and resets the stored profile so the local camera
 * and microphone start off. The helpers share the controller and activity fields. rotate()
 * reassigns activity after a configuration change, so later findViewById calls reach the live
 * instance. Each UI action is followed by idle() so that work posted to the main looper has run
 * before anything is asserted.
 */
package io.agora.avc.app

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.audio.AudioFragment
import io.agora.avc.app.enter.EnterFragment
import io.agora.avc.app.meeting.MeetingFragment
import io.agora.avc.call.CallEngine
import io.agora.avc.databinding.FragmentMeetingBindingLandImpl
import io.agora.avc.url.ServerUrls
import io.agora.avc.widget.LoadingImageButton
import io.agora.avc.widget.danceview.NougatBoot
import io.agora.rtc.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The meeting screen's extras from the launcher: audio-only mode, rotation, picture-in-picture,
 * the signal popup, the network prompt, full screen, the camera popup, the dump progress and the
 * leave dialogs, through the app's graph and the meeting core's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingExtrasTest {

    /**
     * Kept for the whole test so it can drive lifecycle events later, such as configuration
     * changes and userLeaving.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var engine: CallEngine

    @Before
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // Starting from the package's launch intent opens the activity the way the launcher does,
        // so the navigation graph begins at the enter screen.
        controller = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = controller.get()
        // The cast only works because the test runs with the app's own Application class; the same
        // CallEngine instance is read by every assertion.
        engine = (app as MyApplication).callEngine
        // the profile's defaults: join with the camera and the microphone off
        app.spLite.apply { videoEnabled = false; audioMuted = true }
        // Lets the first destination settle before a test types into its fields.
        idle()
    }

    /**
     * Runs the tasks due within the next 300 ms of the shadow clock; anything posted with a longer
     * delay stays queued and is not seen by the following assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * The nav host's primaryNavigationFragment is the destination on screen; the !! fails the test
     * at once if the host fragment is missing.
     */
    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    /**
     * The password is always "p", so only the room name varies between tests.
     */
    private fun join(name: String) {
        activity.findViewById<EditText>(R.id.edit_name).setText(name)
        activity.findViewById<EditText>(R.id.edit_password).setText("p")
        activity.findViewById<View>(R.id.btn_join).performClick()
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Looks the view up on the current activity field, so it follows the activity that rotate()
     * last assigned.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun audioOnlyMode() {
        join("r1")
        val meeting = current() as MeetingFragment
        // With the local user plus Bob the room holds two people, which is the 2 the audio
        // subtitle is expected to show below.
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, true)
        // the poor network's prompt, taken: the audio view, and the core in audio mode
        ValoranStandIn.reportNetworkQuality(Constants.QUALITY_BAD, 400, 20)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(meeting.isInAudioMode())
        assertTrue(ValoranStandIn.isAudioMode())
        val audio = meeting.childFragmentManager.findFragmentById(R.id.audioFragmentContainer) as AudioFragment
        assertTrue(audio.isAudioVisible())
        assertEquals("r1", text(R.id.tvRoomName))
        // Worked case: the local user and Bob give a count of 2, so the subtitle must equal
        // audio_mode_subtitle formatted with 2.
        assertEquals(activity.getString(R.string.audio_mode_subtitle, 2), text(R.id.subtitleText))

        // a denied microphone is named in a toast (MainViewModel.u0)
        click(R.id.flSpeaker)
        // Without RECORD_AUDIO, the speaker click starts a further activity; its intent is read
        // back here so that activity can be built and handed a denial.
        val request = shadowOf(activity.application).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(request.component!!.className) as Class<Activity>, request).setup().get()
            .onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(activity.getString(R.string.permission_audio),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        // After the denial the microphone must still be off, alongside the toast checked above.
        assertFalse(engine.localUser.audioState)

        // Granting the permission now lets later speaker clicks toggle the microphone without
        // another request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the speaker's animation (NougatBoot) dances while the microphone is on
        val dance = activity.findViewById<ProgressBar>(R.id.ic_speaker).indeterminateDrawable as NougatBoot
        // Reads the private field "dancing" by reflection, so renaming or retyping that field in
        // NougatBoot breaks this test.
        val dancing = NougatBoot::class.java.getDeclaredField("dancing").apply { isAccessible = true }.get(dance) as AtomicBoolean
        assertFalse(dancing.get())
        click(R.id.flSpeaker)
        assertTrue("the microphone turns on", engine.localUser.audioState)
        assertTrue(activity.findViewById<LoadingImageButton>(R.id.btnAudio).opened)
        assertTrue("the speaker dances", dancing.get())
        click(R.id.flSpeaker)
        assertFalse(engine.localUser.audioState)
        assertFalse("and stops", dancing.get())

        // With the confirm flag set, each speaker click shows a dialog first; the negative button
        // leaves the microphone off and the positive button turns it on.
        audio.setOpenAudioConfirm(true)
        click(R.id.flSpeaker)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse("no keeps the microphone off", engine.localUser.audioState)
        click(R.id.flSpeaker)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue("yes turns it on", engine.localUser.audioState)

        // rotate() returns the MeetingFragment found after the change, so the audio mode must
        // survive the fragment being rebuilt.
        assertTrue("a rotation keeps the audio view", rotate("+land").isInAudioMode())
        click(R.id.btBack)
        assertFalse("back returns to the tiles", meeting.isInAudioMode())
        assertFalse("and the core to video", ValoranStandIn.isAudioMode())
        // Leaving the audio view removes the AudioFragment from its container as well as switching
        // the core back to video.
        assertEquals(null, meeting.childFragmentManager.findFragmentById(R.id.audioFragmentContainer))
        assertFalse("a rotation keeps the tiles", rotate("+port").isInAudioMode())

        // Audio mode is set directly so the hang-up path can be checked from the audio view; no
        // dialog is answered, so one click on ic_hangup is expected to leave the room.
        meeting.setAudioMode(true)
        idle()
        click(R.id.ic_hangup)
        assertEquals(CallEngine.ROOM_LEFT, engine.roomState)
        assertTrue("hanging up returns to the enter screen", current() is EnterFragment)
    }

    /**
     * setQualifiers changes the device configuration and configurationChange applies it; activity
     * is reassigned because the controller may return a recreated instance.
     */
    private fun rotate(qualifiers: String): MeetingFragment {
        RuntimeEnvironment.setQualifiers(qualifiers)
        controller.configurationChange(activity.application.resources.configuration)
        activity = controller.get()
        idle()
        return current() as MeetingFragment
    }

    @Test
    fun rotationRelaysTheMeetingAndKeepsTheUserIn() {
        join("r1")
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, false, false)
        idle()
        val meeting = rotate("+land")
        // Data binding generates a separate Impl class for each layout configuration, so the
        // binding's class shows which layout variant was inflated.
        assertTrue("the land layout", meeting.mBinding is FragmentMeetingBindingLandImpl)
        assertEquals("r1", meeting.mBinding.tvTitle.text.toString())
        assertFalse("the portrait layout", rotate("+port").mBinding is FragmentMeetingBindingLandImpl)
        // A zero call count shows that the stop and start around the rotation did not take the
        // app's background path.
        assertEquals("a rotation is no trip to the background", 0, ValoranStandIn.callCount("setTemporaryLeave"))
        assertFalse(ValoranStandIn.localUser().isInterrupt)
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
        // Subtracting the local user's name must leave exactly Bob, so a rotation neither drops
        // nor duplicates a participant.
        assertEquals(listOf("Bob"), ValoranStandIn.users().map { it.name } - engine.localUser.name)
    }

    @Test
    fun pictureInPictureWhenLeavingTheApp() {
        join("r1")
        // userLeaving simulates pressing home; the device does not report the picture-in-picture
        // feature yet, so the activity stays in normal mode.
        controller.userLeaving()
        assertFalse("no picture-in-picture where the device has none", activity.isInPictureInPictureMode)

        // Once the feature is reported, the same leave event enters picture-in-picture while the
        // room stays joined.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
        assertTrue("the meeting goes on", current() is MeetingFragment)
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
    }

    @Test
    fun signalPopupAndNetworkPrompt() {
        join("r1")
        val meeting = current() as MeetingFragment
        // Worked case: the 40 passed here is the value the popup shows through signal_delay, and a
        // good quality keeps tvMessage hidden.
        ValoranStandIn.reportNetworkQuality(Constants.QUALITY_GOOD, 40, 1)
        idle()
        click(R.id.flSignal)
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val view = popup.contentView
        assertEquals("Good", view.findViewById<TextView>(R.id.tvSignalQuality).text.toString())
        assertEquals(activity.getString(R.string.signal_delay, 40), view.findViewById<TextView>(R.id.tvLatency).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvMessage).visibility)

        // One bad report both updates the popup that is already open and raises the prompt dialog.
        ValoranStandIn.reportNetworkQuality(Constants.QUALITY_BAD, 400, 20)
        idle()
        assertEquals("the open popup follows the network", "Bad",
            view.findViewById<TextView>(R.id.tvSignalQuality).text.toString())
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse("closing the prompt keeps the video", meeting.isInAudioMode())

        // The quality recovers and drops again, then the positive button of the latest dialog is
        // pressed, which must switch the meeting to audio only.
        ValoranStandIn.reportNetworkQuality(Constants.QUALITY_GOOD, 40, 1)
        idle()
        ValoranStandIn.reportNetworkQuality(Constants.QUALITY_BAD, 400, 20)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue("taking the prompt switches to audio only", meeting.isInAudioMode())
        assertEquals("r1", text(R.id.tvRoomName))
    }

    @Test
    fun fullScreenOnTap() {
        join("r1")
        val meeting = current() as MeetingFragment
        // llTitle is the bar that full screen slides away; its translation is checked in both
        // directions.
        val title = activity.findViewById<View>(R.id.llTitle)
        click(R.id.callLayout)
        assertTrue(meeting.isFullScreen())
        // Worked case: a 56 px title under a 24 px status bar gives a translationY of -80; the
        // 0.01 delta absorbs float rounding.
        assertEquals("the title slides out by its height and the status bar's",
            -(title.height + meeting.getStatusBarHeight()).toFloat(), title.translationY, 0.01f)
        click(R.id.callLayout)
        assertFalse(meeting.isFullScreen())
        assertEquals(0f, title.translationY, 0.01f)

        // The signal popup is opened first, so the next tap on the call layout closes the popup
        // instead of entering full screen.
        click(R.id.flSignal)
        click(R.id.callLayout)
        assertFalse("a tap with a popup open closes it", shadowOf(activity.application).latestPopupWindow.isShowing)
        assertFalse(meeting.isFullScreen())
    }

    @Test
    fun cameraPopupAndLeaveDialogs() {
        join("r1")
        // With the camera off, the first click turns it on directly; the second click, with the
        // camera on, opens a popup instead of toggling.
        click(R.id.ivLocalVideo)
        assertTrue(engine.localUser.videoState)
        click(R.id.ivLocalVideo)
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue("with the camera on its button opens the popup", popup.isShowing)
        assertTrue(engine.localUser.videoState)
        // The popup's close entry turns the camera off and dismisses the popup.
        popup.contentView.findViewById<View>(R.id.llCloseVideo).performClick()
        idle()
        assertFalse(engine.localUser.videoState)
        assertFalse(popup.isShowing)

        // Recording is started on the engine directly rather than through the UI, so only its
        // effect on leaving is checked.
        engine.startCloudRecording()
        idle()
        assertTrue(engine.localUser.isCloudRecording)
        // While recording, the hang-up copies the recording link to the clipboard before the leave
        // dialog is answered.
        click(R.id.flHangup)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("the recording link is copied", ServerUrls.atlasRecordingUrl,
            clipboard.primaryClip!!.getItemAt(0).text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(CallEngine.ROOM_LEFT, engine.roomState)
        assertTrue(current() is EnterFragment)
    }

    @Test
    fun dumpProgressAndItsTip() {
        join("r1")
        val progress = activity.findViewById<View>(R.id.flDumpProgressBar)
        assertEquals(View.GONE, progress.visibility)
        // A temporary file gives the dump a real writable path; the same id 1 is passed to
        // stopIssueDumping below.
        engine.startIssueDumping(1, java.io.File.createTempFile("dump", ".wav").path)
        idle()
        assertEquals("the room records a dump", View.VISIBLE, progress.visibility)
        click(R.id.flDumpProgressBar)
        val tip = shadowOf(activity.application).latestPopupWindow
        assertTrue(tip.isShowing)
        // The tip popup's content view is a bare TextView, so the cast fails if its layout
        // changes.
        assertEquals(activity.getString(R.string.room_dump), (tip.contentView as TextView).text.toString())
        engine.stopIssueDumping(1)
        idle()
        // Stopping the dump hides the progress indicator again.
        assertEquals(View.GONE, progress.visibility)
    }
}
