/*
 * Declares the calls the app makes into the meeting core, with no implementation of its own. They
 * cover setup (initialize, client, user and audio-effect configuration), entering and leaving a
 * room, answering pushed calls, local, room-wide and remote media control, host control, video
 * rendering, chat, screen sharing, cloud recording and diagnostic dumps.
 */
package io.agora.avc.call.view

import android.content.Context
import android.util.Pair
import android.view.TextureView
import android.view.View
import com.evdedex.valoran.Constants
import com.evdedex.valoran.IValoranEvents
import com.evdedex.valoran.bean.UserJoinInfo

/**
 * The app's side of the meeting core: each call goes to ValoranEngine (VlrClientImp), and the
 * core answers through the IValoranEvents given to initialize. Media switches take `on`.
 */
interface CallUi {

    /**
     * Takes the observer through which the core's answers arrive, a production-environment flag
     * and a path for logs.
     */
    fun initialize(context: Context, eventObserver: IValoranEvents, isEnvProduction: Boolean, logPath: String)

    fun destroy()

    fun configClientInfo(uuid: String, lang: Int, feature: Long, appVer: String, deviceInfo: String, osVersion: String)

    /**
     * Only streamId is required; uid and access_token may be passed as null.
     */
    fun configUser(streamId: Int, uid: String?, access_token: String?)

    fun configAudioEffects(effects: MutableList<out Pair<Constants.EffectType, String>>)

    fun setParameters(type: Int, params: String?)

    fun biRecord(type: Int, successFlag: Int, code: Int, elapse: Int, param: String)

    /**
     * Nullable, so callers must handle the case where no call id is available.
     */
    fun getCallId(): String?

    fun joinRoom(rid: String?, pwd: String?, mode: Int, info: UserJoinInfo?)

    fun leaveRoom()

    /**
     * This is the only command that returns a value, an Int answer from the core; every other
     * command returns nothing.
     */
    fun respondIncomingCall(requestId: String?, ticket: String?, accept: Boolean, busy: Boolean): Int

    fun setTemporaryLeave(leave: Boolean)

    fun setLocalAudio(on: Boolean)

    fun setLocalVideo(on: Boolean)

    fun changeToVideoMode()

    fun changeToAudioMode()

    fun switchCamera()

    fun setResolution(resolution: Int)

    fun applyHost()

    fun giveUpHost()

    fun setRoomAudio(on: Boolean)

    fun setRoomVideo(on: Boolean)

    fun setRemoteAudio(target: Int, on: Boolean)

    fun setRemoteVideo(target: Int, on: Boolean)

    fun kickRemote(target: Int)

    fun acceptRemoteRequest(type: Int)

    fun refuseRemoteRequest(type: Int)

    fun startRenderVideo(target: Int, view: View?, mode: Int)

    fun stopRenderVideo(target: Int)

    fun setMajorUser(target: Int)

    /**
     * The TextureView returned here can be handed to startRenderVideo, because that method accepts
     * any View.
     */
    fun createTextureView2(context: Context): TextureView

    fun setBackgroundColor(streamId: Int, color: Int)

    fun sendChat(msg: String?)

    fun resendChat(id: Int)

    fun applyScreenShare(seq: Int, hasWatermark: Boolean)

    fun cancelScreenShare()

    fun startCloudRecording()

    fun stopCloudRecording()

    /**
     * Dumping is started and stopped per Int type, and only the start call takes the output path.
     */
    fun startIssueDumping(type: Int, path: String)

    fun stopIssueDumping(type: Int)

    fun startDumpVideoReceiveTrack(uid: Int, dumpFile: String)

    fun stopDumpVideoReceiveTrack()

    fun tryNetworkPromptAction()

    fun closeNetworkPrompt()
}
