package io.agora.avc.app

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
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
import io.agora.avc.widget.LoadingImageButton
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
import java.time.Duration

/**
 * The meeting screen's extras from the launcher: audio-only mode, rotation and
 * picture-in-picture, through the app's graph and the meeting core's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingExtrasTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var engine: CallEngine

    @Before
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = controller.get()
        engine = (app as MyApplication).callEngine
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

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

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun audioOnlyMode() {
        join("r1")
        val meeting = current() as MeetingFragment
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, true)
        meeting.setAudioMode(true)
        idle()
        assertTrue(meeting.isInAudioMode())
        val audio = meeting.childFragmentManager.findFragmentById(R.id.audioFragmentContainer) as AudioFragment
        assertTrue(audio.isAudioVisible())
        assertEquals("r1", text(R.id.tvRoomName))
        assertEquals(activity.getString(R.string.audio_mode_subtitle, 2), text(R.id.subtitleText))

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        click(R.id.flSpeaker)
        assertTrue("the microphone turns on", engine.localUser.audioState)
        assertTrue(activity.findViewById<LoadingImageButton>(R.id.btnAudio).opened)
        click(R.id.flSpeaker)
        assertFalse(engine.localUser.audioState)

        audio.setOpenAudioConfirm(true)
        click(R.id.flSpeaker)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse("no keeps the microphone off", engine.localUser.audioState)
        click(R.id.flSpeaker)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue("yes turns it on", engine.localUser.audioState)

        click(R.id.btBack)
        assertFalse("back returns to the tiles", meeting.isInAudioMode())
        assertEquals(null, meeting.childFragmentManager.findFragmentById(R.id.audioFragmentContainer))

        meeting.setAudioMode(true)
        idle()
        click(R.id.ic_hangup)
        assertEquals(CallEngine.ROOM_LEFT, engine.roomState)
        assertTrue("hanging up returns to the enter screen", current() is EnterFragment)
    }

    @Test
    fun rotationRelaysTheMeeting() {
        join("r1")
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(activity.application.resources.configuration)
        activity = controller.get()
        idle()
        val meeting = current() as MeetingFragment
        assertTrue("the land layout", meeting.mBinding is FragmentMeetingBindingLandImpl)
        assertEquals("r1", meeting.mBinding.tvTitle.text.toString())
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
    }

    @Test
    fun pictureInPictureWhenLeavingTheApp() {
        join("r1")
        controller.userLeaving()
        assertFalse("no picture-in-picture where the device has none", activity.isInPictureInPictureMode)

        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
        assertTrue("the meeting goes on", current() is MeetingFragment)
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
    }
}
