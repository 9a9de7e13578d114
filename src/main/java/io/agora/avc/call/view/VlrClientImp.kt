/*
 * Adapts the CallUi interface onto one ValoranEngine created in initialize, writing an info log
 * line before each call is handed on. A call enters one method here, which logs its arguments and
 * then passes them to the engine, sometimes negated or reshaped, or to the RTC engine reached
 * through GetRtcEngine. The nullable engine field is the only shared state, so initialize has to
 * run first for most methods to do anything. destroy and createTextureView2 use static
 * ValoranEngine members instead, so they run whether or not an engine was created.
 */
package io.agora.avc.call.view

import android.content.Context
import android.util.Pair
import android.view.TextureView
import android.view.View
import com.evdedex.valoran.Constants
import com.evdedex.valoran.IValoranEvents
import com.evdedex.valoran.ValoranEngine
import com.evdedex.valoran.bean.UserJoinInfo
import io.agora.logger.Logger
import javax.inject.Inject

/**
 * Thin forwarder to ValoranEngine that logs each call first. Every instance method goes through
 * vlrEngine?, so each one does nothing (and getCallId returns null) until initialize has assigned
 * an engine. ValoranEngine reads the media switches as `mute`, so `on` goes to it negated.
 */
class VlrClientImp @Inject constructor() : CallUi {
    companion object {
        /**
         * Prefix on every log line this class writes, so its entries can be filtered together.
         */
        private const val TAG = "[Comm][VlrClientImp]"
    }

    /**
     * Null until initialize assigns it; destroy does not reset it, so the field keeps the last
     * instance from create.
     */
    private var vlrEngine: ValoranEngine? = null

    override fun startIssueDumping(
        type: Int,
        path: String
    ) {
        Logger.i(TAG, "execute startIssueDumping, type:$type, path:$path")
        vlrEngine?.startIssueDumping(type, path)
    }

    override fun tryNetworkPromptAction() {
        Logger.i(TAG, "tryNetworkPromptAction request")
        vlrEngine?.tryNetworkPromptAction()
    }

    override fun setRoomAudio(on: Boolean) {
        Logger.i(TAG, "execute setRoomAudio, on:$on")
        vlrEngine?.setRoomAudio(!on)
    }

    override fun acceptRemoteRequest(type: Int) {
        Logger.i(TAG, "execute acceptRemoteRequest, type:$type")
        vlrEngine?.acceptRemoteRequest(type)
    }

    override fun startDumpVideoReceiveTrack(
        uid: Int,
        dumpFile: String
    ) {
        Logger.i(TAG, "startDumpVideoReceiveTrack request, uid:$uid, dumpFile:$dumpFile")
        // Goes to the RTC engine returned by GetRtcEngine; if either the engine or that result is
        // null, the call does nothing.
        vlrEngine?.GetRtcEngine()?.startDumpVideoReceiveTrack(uid, dumpFile)
    }

    override fun startRenderVideo(
        target: Int,
        view: View?,
        mode: Int
    ) {
        // Only the view's hashCode is logged, which tells views apart across calls without
        // printing the whole object.
        Logger.i(
            TAG, "execute startRenderVideo, target:$target, view:${
                view?.hashCode()
            }, mode:$mode"
        )
        vlrEngine?.startRenderVideo(target, view, mode)
    }

    override fun getCallId(): String? {
        Logger.i(TAG, "execute getCallId")
        // Yields null both before initialize and whenever the engine has no call id, and callers
        // cannot tell these cases apart.
        return vlrEngine?.callId
    }

    override fun joinRoom(
        rid: String?,
        pwd: String?,
        mode: Int,
        info: UserJoinInfo?
    ) {
        // Logs the room id, mode and user name but leaves the password and the rest of
        // UserJoinInfo out of the log.
        Logger.i(
            TAG,
            "execute joinRoom, rid:${rid}, mode:${mode}, info:${info?.name}"
        )
        vlrEngine?.joinRoom(rid, pwd, mode, info)
    }

    override fun giveUpHost() {
        Logger.i(TAG, "execute giveUpHost request")
        vlrEngine?.giveUpHost()
    }

    override fun setResolution(resolution: Int) {
        Logger.i(TAG, "execute setResolution, resolution:$resolution")
        vlrEngine?.setResolution(resolution)
    }

    override fun setRemoteVideo(target: Int, on: Boolean) {
        Logger.i(TAG, "execute setRemoteVideo, target:$target, on:$on")
        vlrEngine?.setRemoteVideo(target, !on)
    }

    override fun switchCamera() {
        Logger.i(TAG, "execute switchCamera")
        vlrEngine?.switchCamera()
    }

    override fun stopIssueDumping(type: Int) {
        Logger.i(TAG, "execute stopIssueDumping, type:$type")
        vlrEngine?.stopIssueDumping(type)
    }

    override fun applyHost() {
        Logger.i(TAG, "execute applyHost request")
        vlrEngine?.applyHost()
    }

    override fun applyScreenShare(
        seq: Int,
        hasWatermark: Boolean
    ) {
        // hasWatermark is passed on but not written to the log.
        Logger.i(TAG, "execute applyScreenShare, seq:$seq")
        vlrEngine?.applyScreenShare(seq, hasWatermark)
    }

    override fun configUser(
        streamId: Int,
        uid: String?,
        access_token: String?
    ) {
        // access_token is forwarded but kept out of the log, unlike streamId and uid.
        Logger.i(TAG, "execute configUser, streamId:$streamId, uid:$uid")
        vlrEngine?.configUser(streamId, uid, access_token)
    }

    override fun setBackgroundColor(
        streamId: Int,
        color: Int
    ) {
        Logger.i(TAG, "setBackgroundColor request, streamId:$streamId, color:$color")
        // Builds the JSON by hand and splits color into its low three 8-bit channels, dropping the
        // alpha byte. For example, color 0xFF336699 gives r=51, g=102, b=153 for that streamId.
        val json = ("{\"che.video.render_background_color\":{" +
                "\"uid\":" + streamId + ", " +
                "\"r\":" + (color shr 16 and 0xff) + ", " +
                "\"g\":" + (color shr 8 and 0xff) + ", " +
                "\"b\":" + (color and 0xff) +
                "}}")
        // Sent as a raw parameter string to the RTC engine rather than through the typed
        // setParameters(type, params) that the setParameters method below uses.
        vlrEngine?.GetRtcEngine()?.setParameters(json)
    }

    override fun changeToVideoMode() {
        Logger.i(TAG, "execute changeToVideoMode")
        vlrEngine?.changeToVideoMode()
    }

    override fun stopCloudRecording() {
        Logger.i(TAG, "execute stopCloudRecording")
        vlrEngine?.stopCloudRecording()
    }

    override fun configAudioEffects(effects: MutableList<out Pair<Constants.EffectType, String>>) {
        Logger.i(TAG, "execute configAudioEffects")
        vlrEngine?.configAudioEffects(effects)
    }

    override fun cancelScreenShare() {
        Logger.i(TAG, "execute cancelScreenShare request")
        vlrEngine?.cancelScreenShare()
    }

    override fun changeToAudioMode() {
        Logger.i(TAG, "execute changeToAudioMode")
        vlrEngine?.changeToAudioMode()
    }

    override fun kickRemote(target: Int) {
        Logger.i(TAG, "execute kickRemote, target:$target")
        vlrEngine?.kickRemote(target)
    }

    override fun leaveRoom() {
        Logger.i(TAG, "execute leaveRoom request")
        vlrEngine?.leaveRoom()
    }

    override fun respondIncomingCall(requestId: String?, ticket: String?, accept: Boolean, busy: Boolean): Int {
        Logger.i(TAG, "execute respondIncomingCall, requestId:$requestId, accept:$accept, busy:$busy")
        // Gives -1 when no engine exists, so callers get a failure code instead of null; any other
        // value comes straight from the engine.
        return vlrEngine?.respondIncomingCall(requestId, ticket, accept, busy) ?: -1
    }

    override fun setRoomVideo(on: Boolean) {
        Logger.i(TAG, "execute setRoomVideo, on:$on")
        vlrEngine?.setRoomVideo(!on)
    }

    override fun setLocalAudio(on: Boolean) {
        Logger.i(TAG, "execute setLocalAudio, status:$on")
        vlrEngine?.setLocalAudio(!on)
    }

    override fun setLocalVideo(on: Boolean) {
        Logger.i(TAG, "execute setLocalVideo, status:$on")
        vlrEngine?.setLocalVideo(!on)
    }

    override fun destroy() {
        Logger.i(TAG, "destroy request")
        // Calls the static destroy on ValoranEngine rather than a method on the held instance.
        ValoranEngine.destroy()
    }

    override fun setTemporaryLeave(leave: Boolean) {
        Logger.i(TAG, "execute setTemporaryLeave, leave:$leave")
        // leave is passed through unchanged, unlike the on flags elsewhere, which are inverted
        // before they reach the engine.
        vlrEngine?.setTemporaryLeave(leave)
    }

    override fun resendChat(id: Int) {
        Logger.i(TAG, "execute resendChat, id:$id")
        vlrEngine?.resendChat(id)
    }

    override fun startCloudRecording() {
        Logger.i(TAG, "execute startCloudRecording")
        vlrEngine?.startCloudRecording()
    }

    override fun closeNetworkPrompt() {
        Logger.i(TAG, "closeNetworkPrompt request")
        vlrEngine?.closeNetworkPrompt()
    }

    override fun setParameters(
        type: Int,
        params: String?
    ) {
        Logger.i(TAG, "execute setParameters, type:$type, params:$params")
        // type and params reach the engine as given, and params may be null; the whole params
        // string is logged first.
        vlrEngine?.setParameters(type, params)
    }

    override fun setMajorUser(target: Int) {
        Logger.i(TAG, "execute setMajorUser, target:$target")
        vlrEngine?.setMajorUser(target)
    }

    override fun createTextureView2(context: Context): TextureView {
        Logger.i(TAG, "execute createTextureView")
        // Uses the static factory, so a TextureView can be created before initialize has made an
        // engine.
        return ValoranEngine.createTextureView(context)
    }

    override fun stopRenderVideo(target: Int) {
        Logger.i(TAG, "execute stopRenderVideo, target:$target")
        vlrEngine?.stopRenderVideo(target)
    }

    override fun sendChat(msg: String?) {
        // The full message text goes to the info log before it is sent.
        Logger.i(TAG, "execute sendChat, msg:$msg")
        vlrEngine?.sendChat(msg)
    }

    override fun configClientInfo(
        uuid: String,
        lang: Int,
        feature: Long,
        appVer: String,
        deviceInfo: String,
        osVersion: String
    ) {
        Logger.i(
            TAG,
            "execute configClientInf,uuid:${uuid}, lang:${lang}, feature:${feature}, appVer:" +
                    "${appVer}, deviceInfo:${deviceInfo}, osVersion:${osVersion}"
        )
        // All six client values are forwarded in the order they are logged.
        vlrEngine?.configClientInfo(
            uuid,
            lang,
            feature,
            appVer,
            deviceInfo,
            osVersion
        )

    }

    override fun initialize(
        context: Context,
        eventObserver: IValoranEvents,
        isEnvProduction: Boolean,
        logPath: String
    ) {
        Logger.i(TAG, "execute initialize, isEnvProduction:$isEnvProduction, logPath:$logPath")
        // Each call replaces the field with a new engine from ValoranEngine.create, so any earlier
        // instance is no longer held here; eventObserver, isEnvProduction and logPath go only to
        // create.
        vlrEngine = ValoranEngine.create(context, eventObserver, isEnvProduction, logPath)
    }

    override fun stopDumpVideoReceiveTrack() {
        Logger.i(TAG, "stopDumpVideoReceiveTrack request")
        // Takes no uid, so this call is not tied to the stream passed to
        // startDumpVideoReceiveTrack.
        vlrEngine?.GetRtcEngine()?.stopDumpVideoReceiveTrack()
    }

    override fun refuseRemoteRequest(type: Int) {
        Logger.i(TAG, "execute refuseRemoteRequest, type:$type")
        vlrEngine?.refuseRemoteRequest(type)
    }

    override fun biRecord(
        type: Int,
        successFlag: Int,
        code: Int,
        elapse: Int,
        param: String
    ) {
        Logger.i(
            TAG,
            "biRecord request, type:$type, successFlag:$successFlag, code:$code, elapse:$elapse, param:$param"
        )
        // All five values are logged and then forwarded unchanged.
        vlrEngine?.biRecord(type, successFlag, code, elapse, param)
    }

    override fun setRemoteAudio(target: Int, on: Boolean) {
        Logger.i(TAG, "execute setRemoteAudio, target:$target, on:$on")
        // Same inversion as setRemoteVideo: on=false asks the engine to mute that target's audio,
        // and on=true unmutes it.
        vlrEngine?.setRemoteAudio(target, !on)
    }


}
