/*
 * Exercises video rating through the real join flow: the launch intent starts MainActivity, the
 * name and password fields are filled, and join is clicked after the auto toggle is set. RxJava's
 * computation scheduler is replaced by a TestScheduler, so the 60 s countdown moves only when the
 * test advances it. io work runs at once on the calling thread. The dump and score files are
 * located from the path that ValoranStandIn's rtcEngine records.
 */
package io.agora.avc.rating

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import io.agora.avc.inject.session.Rating
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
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
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Video rating from the room menu's entry (a developer option): the chosen remote user's video is
 * dumped for 60 s, then the rating dialog writes the score file; with no remote user, a notice.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRatingTest {

    private lateinit var activity: MainActivity
    /**
     * This is a virtual clock for every computation-scheduler timer; nothing scheduled on it fires
     * until triggerActions or advanceTimeBy is called.
     */
    private val clock = TestScheduler()

    @Before
    fun joinRoom() {
        // The handlers are set before the activity is built, so any scheduler the app asks for
        // during launch already comes from them; resetSchedulers undoes them.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // trampoline runs io work immediately on the thread that schedules it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        idle()
        (app as MyApplication).appComponent.featureToggles().setAuto(true)
        activity.findViewById<EditText>(R.id.edit_name).setText("r1")
        activity.findViewById<EditText>(R.id.edit_password).setText("p")
        click(activity.findViewById(R.id.btn_join))
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Drains the main looper and also moves its clock 300 ms, so short delayed posts run too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun click(view: View?) {
        view!!.performClick()
        idle()
    }

    private fun clickRatingEntry() {
        click(activity.findViewById(R.id.flMenu))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val entry = menu.findViewById<View>(R.id.llVideoRating)
        // Fails the test at once if the menu hides the entry.
        assertEquals(View.VISIBLE, entry.visibility)
        click(entry)
    }

    /** The room menu's rating entry as a new menu shows it; the menu is closed again. */
    private fun menuRatingText(): String {
        click(activity.findViewById(R.id.flMenu))
        val text = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<TextView>(R.id.tvVideoRating).text.toString()
        click(activity.findViewById(R.id.flMenu))
        return text
    }

    @Test
    fun remoteVideoIsDumpedThenScored() {
        // addRemoteUser returns the stream id, which is used below in the chooser label and in the
        // dump file name.
        val streamId = ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, true)
        idle()
        val times = mutableListOf<Long>()
        val bus = (activity.application as MyApplication).appComponent.appEventBus()
        // Collects the Long carried by each VIDEO_RATING_TIME event, one for each tick.
        bus.subscribe(object : AppEventObserver {
            override fun onAppEvent(observable: java.util.Observable?, arg: AppEvent2) {
                times.add(arg.data as Long)
            }
        }, arrayOf(AppEvent.VIDEO_RATING_TIME))

        clickRatingEntry()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // The chooser lists each remote user as name(streamId).
        assertEquals("Bob($streamId)", chooser.listView.adapter.getItem(0))
        shadowOf(chooser.listView).performItemClick(0)
        idle()
        val dump = File(ValoranStandIn.rtcEngine().dumpTrackFile)
        assertEquals(streamId, ValoranStandIn.rtcEngine().dumpTrackUid)
        assertTrue(dump.exists())
        assertEquals("avc-dump", dump.parentFile!!.name)
        // The file name must be the stream id, a dash, one or more digits, then .264.
        assertTrue(dump.name, dump.name.matches(Regex("$streamId-\\d+\\.264")))
        // the menu's entry counts down the seconds left (the tick's time is the real elapsed time)
        clock.triggerActions()
        idle()
        val label = activity.getString(R.string.test_video_rate)
        // menuRatingText is called twice here, once for the failure message and once for the
        // check, and each call opens and closes the menu.
        assertTrue(menuRatingText(), menuRatingText() in listOf("$label(60)", "$label(59)"))

        // The first tick plus 59 more seconds makes 60 time events, after which the dump stops and
        // the rating dialog opens.
        clock.advanceTimeBy(59, TimeUnit.SECONDS)
        idle()
        assertEquals("a time event each second", 60, times.size)
        assertNull("the dump has stopped", ValoranStandIn.rtcEngine().dumpTrackFile)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // choose1 is the option whose score file must hold Rating.MEDIUM's value.
        click(dialog.findViewById(R.id.choose1))
        assertFalse(dialog.isShowing)
        // The score file sits beside the dump, with .log in place of .264.
        val score = File(dump.parentFile, dump.name.replace(".264", ".log"))
        assertEquals(Rating.MEDIUM.value.toString(), score.readText())
        assertEquals("the rating over, no count", label, menuRatingText())
    }

    @Test
    fun noRemoteUserGivesTheNotice() {
        clickRatingEntry()
        // The notice may be a plain-text toast or a custom-view toast, so the text is taken from
        // the message view when getTextOfLatestToast gives null.
        assertEquals(activity.getString(R.string.video_rating_no_remote_user), ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(android.R.id.message).text)
        // No dump is started when there is nobody to rate.
        assertNull(ValoranStandIn.rtcEngine().dumpTrackFile)
    }
}
