/*
 * Builds MainActivity, takes the application's CallEngine and the activity's MainViewModel, and
 * records every AppEvent2 the engine posts to its UI observers in events, so each test can read
 * one event type's data in arrival order through data(). Joins go through the view model's
 * joinRoomRequests LiveData rather than the engine, so the path from UI request to engine is
 * exercised each time. ValoranStandIn plays the remote side: it adds remote users, makes them
 * host, sends chats and requests, and exposes what the core and its RTC engine were told. Each
 * action is followed by idle(), so posted callbacks reach the engine and the observer before the
 * assertions run.
 */
package io.agora.avc.call

import android.os.Looper
import android.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.evdedex.standin.Codes
import com.evdedex.standin.ValoranStandIn
import com.evdedex.valoran.Constants
import com.evdedex.valoran.bean.ChatMessage
import io.agora.avc.MyApplication
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.Room
import io.agora.avc.bo.ShareInfo
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.call.event.AppEventObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Observable

/**
 * The meeting jobs, each from the app's start: MyApplication starts the engine, MainActivity
 * gets its MainViewModel from the graph, and the CallEngine is the graph's; the meeting core is
 * the stand-in (ValoranStandIn plays the other users).
 */
@RunWith(RobolectricTestRunner::class)
class CallEngineTest {

    private lateinit var activity: MainActivity
    private lateinit var engine: CallEngine
    private lateinit var main: MainViewModel
    /**
     * Filled by the observer in arrival order, across all event types, for the whole test; chat
     * clears it to count only later updates.
     */
    private val events = mutableListOf<AppEvent2>()

    @Before
    fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        engine = (RuntimeEnvironment.getApplication() as MyApplication).callEngine
        // the profile's defaults: join with the camera and the microphone off
        (RuntimeEnvironment.getApplication() as MyApplication).spLite.apply { videoEnabled = false; audioMuted = true }
        // Built with the activity as owner and its own factory, so this is the same MainViewModel
        // instance the activity's screens use.
        main = ViewModelProvider(activity, activity.viewModelFactory).get(MainViewModel::class.java)
        engine.addUiObserver(object : AppEventObserver {
            override fun onAppEvent(observable: Observable?, arg: AppEvent2) {
                events.add(arg)
            }
        }, null)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * AppEvent2 carries its type as an int, so events are matched on the enum's ordinal. After one
     * join, ROOM_STATE_CHANGED yields [(1,0),(2,0)].
     */
    private fun data(event: AppEvent): List<Any?> = events.filter { it.type == event.ordinal }.map { it.data }

    /**
     * Setting the LiveData value is what asks the engine to join; defaults are room r1 with
     * password p.
     */
    private fun join(rid: String = "r1", pwd: String = "p") {
        main.joinRoomRequests.value = Room(rid, pwd)
        idle()
    }

    /**
     * first() throws NoSuchElementException when no user has the uid, which fails the test.
     */
    private fun remote(uid: String) = engine.users.first { it.uid == uid }

    @Test
    fun engineStartsWithTheAppAndStops() {
        // The core already exists because the application started the engine at launch.
        val core = ValoranStandIn.core()
        assertNotNull(core)
        engine.startEngine(activity, false, "")
        assertSame("a second start keeps the engine", core, ValoranStandIn.core())

        // After destroy there is no core and the room is idle, and a join request is ignored until
        // the engine is started again.
        engine.destroy()
        idle()
        assertNull(ValoranStandIn.core())
        assertEquals(CallEngine.ROOM_IDLE, engine.roomState)
        join()
        assertEquals("no engine, no join", CallEngine.ROOM_IDLE, engine.roomState)

        // A restart after destroy creates a new core, so the engine does not hold on to the old
        // one.
        engine.startEngine(activity, false, "")
        assertNotSame(core, ValoranStandIn.core())
        join()
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
    }

    @Test
    fun joinAndLeave() {
        join()
        assertEquals(CallEngine.ROOM_JOINED, engine.roomState)
        assertEquals(CallEngine.ROOM_JOINED, main.roomState().value)
        assertTrue(main.isInRoom())
        assertEquals("r1", main.getRoomName())
        assertEquals("p", engine.roomInfo!!.pwd)
        assertEquals(1, engine.users.size)
        assertTrue(engine.users[0] is LocalUser)
        assertEquals(ValoranStandIn.localUid(), engine.localUser.uid)
        assertTrue(main.isLocalUser(engine.users[0]))
        assertEquals(1, engine.mediaList.size)
        // Exactly two room state changes, in that order, and one room info change, for a single
        // join.
        assertEquals(listOf(kotlin.Pair(1, 0), kotlin.Pair(2, 0)), data(AppEvent.ROOM_STATE_CHANGED))
        assertEquals(1, data(AppEvent.ROOM_INFO_CHANGED).size)
        assertTrue((data(AppEvent.USER_LIST_CHANGED).last() as List<*>).single() is LocalUser)

        // A join while in a room is refused, so the core stays in r1.
        join("r2")
        assertEquals("a second join is refused", "r1", ValoranStandIn.roomId())

        main.leaveRoom()
        idle()
        assertEquals(CallEngine.ROOM_LEFT, engine.roomState)
        assertEquals(CallEngine.ROOM_LEFT, main.roomState().value)
        assertFalse(main.isInRoom())
        assertTrue(engine.users.isEmpty())
        assertNull(engine.roomInfo)
        // A second leave posts no event: the count stays at 3, two from the join and one from the
        // first leave.
        main.leaveRoom()
        idle()
        assertEquals("leaving no room does nothing", 3, data(AppEvent.ROOM_STATE_CHANGED).size)
    }

    @Test
    fun joinFailures() {
        ValoranStandIn.createRoom("locked", "secret")
        // A wrong password for an existing room leaves the state LEFT with the wrong-password
        // reason; a blank room id gives the join-failed reason.
        join("locked", "wrong")
        assertEquals(CallEngine.ROOM_LEFT, engine.roomState)
        assertEquals(kotlin.Pair(Codes.ROOM_LEFT, Codes.ROOM_REASON_WRONG_PASSWORD), data(AppEvent.ROOM_STATE_CHANGED).last())
        join(" ")
        assertEquals(kotlin.Pair(Codes.ROOM_LEFT, Codes.ROOM_REASON_JOIN_FAILED), data(AppEvent.ROOM_STATE_CHANGED).last())
        assertTrue(engine.users.isEmpty())
    }

    @Test
    fun localMedia() {
        join()
        // Local audio and video changes show both on the engine's local user and in what
        // ValoranStandIn's core and RTC engine record.
        engine.setLocalAudio(true)
        engine.setLocalVideo(true)
        idle()
        assertTrue(engine.localUser.audioState)
        assertTrue(engine.localUser.videoState)
        assertTrue(ValoranStandIn.localUser().audioState)
        assertTrue(ValoranStandIn.rtcEngine().isPublishingVideo)
        engine.setLocalAudio(false)
        idle()
        assertFalse(engine.users[0].audioState)

        engine.switchCamera()
        assertFalse(ValoranStandIn.rtcEngine().isFrontCamera)
        engine.changeToAudioMode()
        idle()
        assertTrue(ValoranStandIn.isAudioMode())
        assertFalse("audio mode turns the camera off", engine.localUser.videoState)
        engine.changeToVideoMode()
        assertFalse(ValoranStandIn.isAudioMode())
        // The resolution level is checked through the encoder width that ValoranStandIn's RTC
        // engine records.
        engine.setResolution(3)
        assertEquals(1280, ValoranStandIn.rtcEngine().videoEncoderConfiguration.dimensions.width)

        // a phone call pauses media: nothing is turned on until it ends
        engine.setMediaPaused(true)
        engine.setAudioEnabled(true)
        idle()
        assertFalse(engine.localUser.audioState)
        engine.setMediaPaused(false)
        engine.setAudioEnabled(true)
        idle()
        assertTrue(engine.localUser.audioState)

        // Marking the view model inactive flags the local user as interrupted.
        main.setActive(false)
        idle()
        assertTrue("out of sight, the local user is away", engine.users[0].isInterrupt)
    }

    @Test
    fun hostControl() {
        join()
        // addRemoteUser returns the user object that the engine's remote-control calls take later.
        val bob = ValoranStandIn.addRemoteUser("Bob", "u2", 0, true, false)
        val carol = ValoranStandIn.addRemoteUser("Carol", "u3", 0, true, false)
        idle()
        assertEquals(listOf("Bob", "Carol"), engine.users.drop(1).map { it.name })
        // userJoinEvents holds only the latest joined name.
        assertEquals("Carol", main.userJoinEvents().value)

        // While another user is host, applyHost and kickRemote report results through
        // NOTIFY_RESULT rather than failing, one pair per call, in call order.
        ValoranStandIn.setRemoteHost("u2")
        idle()
        engine.applyHost()
        engine.kickRemote(carol)
        idle()
        assertEquals(
            listOf(kotlin.Pair(Codes.OP_APPLY_HOST, Codes.RESULT_HOST_EXISTS), kotlin.Pair(Codes.OP_KICK, Codes.RESULT_NOT_HOST)),
            data(AppEvent.NOTIFY_RESULT)
        )
        // With no host left, applyHost makes the local user host.
        ValoranStandIn.clearHost()
        engine.applyHost()
        idle()
        assertEquals(engine.localUser.uid, engine.roomInfo!!.hostUid)
        assertTrue(engine.users[0].isHost)

        // Room-wide audio off also mutes the remote users.
        engine.setRoomAudio(false)
        idle()
        assertFalse(engine.roomInfo!!.audioState)
        assertFalse(remote("u2").audioState)
        engine.setRoomAudio(true)
        engine.setRoomVideo(false)
        idle()
        assertTrue(engine.roomInfo!!.audioState)
        assertFalse(engine.roomInfo!!.videoState)
        engine.setRoomVideo(true)
        engine.setRemoteAudio(bob, true)
        engine.setRemoteVideo(bob, true)
        idle()
        assertTrue("Bob takes up the requests", remote("u2").audioState && remote("u2").videoState)
        engine.setRemoteVideo(bob, false)
        idle()
        assertFalse(remote("u2").videoState)

        // The kick removes Carol and publishes her name as the latest leave; a second kick reports
        // no such user.
        engine.kickRemote(carol)
        idle()
        assertFalse(engine.users.any { it.uid == "u3" })
        assertEquals("Carol", main.userLeaveEvents().value)
        engine.kickRemote(carol)
        idle()
        assertEquals(kotlin.Pair(Codes.OP_KICK, Codes.RESULT_NO_SUCH_USER), data(AppEvent.NOTIFY_RESULT).last())

        // Bob becomes the host and asks for the mic and the camera
        engine.giveUpHost()
        // The local user gives up the host role first, so Bob can take it.
        ValoranStandIn.setRemoteHost("u2")
        ValoranStandIn.requestLocalAudio("u2")
        ValoranStandIn.requestLocalVideo("u2")
        idle()
        assertEquals("Bob", main.remoteAudioRequests().value!!.requesterName)
        assertFalse(main.remoteVideoRequests().value!!.isAudio)
        // Both requests are accepted through setMediaEnabled and then the video one is refused, so
        // only audio ends up on; Bob records one answer per request, in request order.
        main.setMediaEnabled(true, true)
        engine.refuseRemoteRequest(CallEngine.REQUEST_VIDEO)
        idle()
        assertTrue(engine.localUser.audioState)
        assertFalse(engine.localUser.videoState)
        assertEquals(listOf("1:true", "2:false"), ValoranStandIn.remoteReceivedAnswers("u2"))

        // Being kicked leaves the room, and kickOutEvents names the local user as the one kicked.
        ValoranStandIn.kickLocal("u2")
        idle()
        assertEquals(CallEngine.ROOM_LEFT, main.roomState().value)
        assertTrue(main.isLocalUser(main.kickOutEvents().value!!.first))
    }

    @Test
    fun chat() {
        // Sending before any join raises nothing, and the message reaches nobody: u2 later holds
        // only hello.
        engine.sendChatMessage("nobody hears")
        join()
        ValoranStandIn.addRemoteUser("Bob", "u2", 0, false, false)
        idle()
        // Blank text is not sent and adds no message.
        engine.sendChatMessage(" ")
        engine.sendChatMessage("hello")
        idle()
        assertEquals(listOf("hello"), ValoranStandIn.remoteReceivedChats("u2"))
        assertEquals("hello", (data(AppEvent.CHAT_MESSAGE_ADD).single() as ChatMessage).content)
        assertEquals(Codes.CHAT_SENT, engine.chatMessages[0].status)

        ValoranStandIn.remoteChat("u2", "hi")
        idle()
        assertEquals(listOf("hello", "hi"), engine.chatMessages.map { it.content })
        // A received message is stored with its sender's name.
        assertEquals("Bob", engine.chatMessages[1].name)

        events.clear()
        // Clicking a message already sent posts no update, while resendChat sends it again and
        // posts two updates for index 0.
        engine.onChatMessageClick(0)
        idle()
        assertTrue("a sent message is not sent again", data(AppEvent.CHAT_MESSAGE_UPDATE).isEmpty())
        engine.resendChat(0)
        idle()
        assertEquals(listOf<Any?>(0, 0), data(AppEvent.CHAT_MESSAGE_UPDATE))
        assertEquals(listOf("hello", "hello"), ValoranStandIn.remoteReceivedChats("u2"))
    }

    @Test
    fun renderShareRecordDumpPromptConfig() {
        join()
        // Rendering sets the view as the local canvas in ValoranStandIn's RTC engine, and stopping
        // clears the canvas's view.
        val view = engine.createTextureView2(activity)
        engine.startRenderVideo(engine.localUser.streamId, view, 1)
        assertSame(view, ValoranStandIn.rtcEngine().localCanvas.view)
        engine.stopRenderVideo(engine.localUser.streamId)
        assertNull(ValoranStandIn.rtcEngine().localCanvas?.view)

        // The applied share comes back as a pair of result code and ShareInfo, whose share id
        // matches the one ValoranStandIn holds.
        engine.applyScreenShare(1, true)
        idle()
        val share = data(AppEvent.SCREEN_SHARE_APPLIED).single() as kotlin.Pair<*, *>
        assertEquals(Codes.SHARE_OK, share.first)
        val info = share.second as ShareInfo
        assertEquals("r1", info.channelId)
        assertTrue(info.hasWatermark)
        assertEquals(ValoranStandIn.share().shareId, info.shareId)
        engine.cancelScreenShare()
        idle()
        assertNull(ValoranStandIn.share())
        // The engine is also an AppController, whose shareInfo is cleared when the share is
        // cancelled.
        assertNull((engine as AppController).shareInfo)

        // Start and stop each post one status event, so recording yields true then false and
        // dumping yields one starting and one completed status.
        engine.startCloudRecording()
        engine.stopCloudRecording()
        engine.startIssueDumping(1, java.io.File.createTempFile("dump", ".wav").path)
        engine.stopIssueDumping(1)
        idle()
        assertEquals(listOf(true, false), data(AppEvent.CLOUD_RECORDING_STATUS).map { (it as kotlin.Pair<*, *>).first })
        assertEquals(
            listOf(kotlin.Pair(true, listOf(Codes.ISSUE_STARTING)), kotlin.Pair(false, listOf(Codes.ISSUE_COMPLETED))),
            data(AppEvent.ISSUE_DUMPING_STATUS)
        )

        // the dump of a received track leaves the engine working
        engine.startDumpVideoReceiveTrack(7, "dump.264")
        // The dump file name reaches the RTC engine, and local audio still works after the dump
        // stops.
        assertEquals("dump.264", ValoranStandIn.rtcEngine().dumpTrackFile)
        engine.stopDumpVideoReceiveTrack()
        engine.setLocalAudio(true)
        idle()
        assertTrue(engine.localUser.audioState)

        // After a bad quality report, the prompt action posts the poor-network prompt and then its
        // close, both with the audio-mode action, and the engine ends up in audio mode.
        ValoranStandIn.reportNetworkQuality(io.agora.rtc.Constants.QUALITY_BAD, 600, 30)
        idle()
        engine.tryNetworkPromptAction()
        idle()
        assertEquals(
            listOf(kotlin.Pair(Codes.PROMPT_POOR_NETWORK, Codes.PROMPT_ACTION_AUDIO_MODE),
                kotlin.Pair(Codes.PROMPT_CLOSED, Codes.PROMPT_ACTION_AUDIO_MODE)),
            data(AppEvent.NETWORK_PROMPT)
        )
        assertTrue(ValoranStandIn.isAudioMode())

        // Each configuration call is recorded in the map ValoranStandIn.config() returns; the
        // record fields come back joined with commas.
        engine.setParameters(5, "{\"k\":1}")
        engine.configAudioEffects(mutableListOf(Pair(Constants.EffectType.USER_JOIN, "join.ogg")))
        engine.configClientInfo("dev-1", 1, 2L, "6.0.5", "phone", "15")
        engine.biRecord(1, 1, 0, 20, "join")
        // The colour reaches the RTC engine's parameters as JSON: 0xFF336699 has red byte 0x33,
        // which is 51.
        engine.setBackgroundColor(engine.localUser.streamId, 0xFF336699.toInt())
        val config = ValoranStandIn.config()
        assertEquals(mapOf(5 to "{\"k\":1}"), config["parameters"])
        assertEquals(mapOf(1 to "join.ogg"), config["audioEffects"])
        assertEquals("dev-1", config["clientUid"])
        assertEquals(listOf("1,1,0,20,join"), config["biRecords"])
        assertTrue(ValoranStandIn.rtcEngine().parameters.last().contains("\"r\":51"))
    }
}
