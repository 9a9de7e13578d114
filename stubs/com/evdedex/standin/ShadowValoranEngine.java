// Stand-in for the native meeting core libvaloran (System.loadLibrary("valoran"), not in the
// tree): a Robolectric shadow of ValoranEngine. It replaces the static initializer, so the library
// is never loaded, and implements every native method by handing it to the engine's ValoranCore.
// Registered by ValoranShadowProvider (or robolectric.properties: shadows=..., instrumentedPackages=com.evdedex.valoran).
package com.evdedex.standin;

import android.view.View;

import com.evdedex.valoran.IValoranEvents;
import com.evdedex.valoran.ValoranEngine;
import com.evdedex.valoran.bean.UserJoinInfo;
import com.evdedex.valoran.internal.HttpInterfaceImpl;
import com.evdedex.valoran.internal.RtcInterfaceImpl;
import com.evdedex.valoran.internal.RtmInterfaceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ValoranEngine.class, isInAndroidSdk = false)
public class ShadowValoranEngine {
    private ValoranCore core;

    @Implementation
    protected static void __staticInitializer__() {
        // System.loadLibrary("valoran") is not run: the core is ValoranCore.
    }

    private ValoranCore core(String method) {
        // A call is counted under its method name only once init has built a core; before init it
        // is neither counted nor forwarded.
        if (core != null) core.count(method);
        return core;
    }

    @Implementation
    protected void init(IValoranEvents eventsHandler, RtcInterfaceImpl rtcInterface, RtmInterfaceImpl rtmInterface,
                        HttpInterfaceImpl httpInterface, boolean isEnvProduction, String logDir) {
        // A second init builds a fresh core and registers it under the new bridges; the earlier
        // core is not cleared here.
        core = ValoranCore.create(eventsHandler, rtcInterface, rtmInterface, httpInterface, isEnvProduction, logDir);
        core.count("init");
    }

    @Implementation
    protected void clear() {
        ValoranCore c = core("clear");
        if (c != null) c.clear();
    }

    @Implementation
    protected void log(int level, String msg) {
        ValoranCore c = core("log");
        if (c != null) c.log(level, msg);
    }

    @Implementation
    protected int doJoinRoom(String rid, String pwd, int mode, UserJoinInfo info) {
        ValoranCore c = core("joinRoom");
        // This is counted as joinRoom, not doJoinRoom. When init has not run there is no core, so
        // -1 comes back.
        return c == null ? -1 : c.joinRoom(rid, pwd, mode, info);
    }

    @Implementation
    protected void sendChat(byte[] bytes) {
        ValoranCore c = core("sendChat");
        if (c != null) c.sendChat(bytes);
    }

    @Implementation
    protected void configClientInfo(String uid, int encryption, long timestamp, String signature, String nonce, String customInfo) {
        ValoranCore c = core("configClientInfo");
        if (c != null) c.configClientInfo(uid, encryption, timestamp, signature, nonce, customInfo);
    }

    @Implementation
    protected void configUser(int type, String code, String payload) {
        ValoranCore c = core("configUser");
        if (c != null) c.configUser(type, code, payload);
    }

    @Implementation
    protected void startIssueDumping(int type, String issue) {
        ValoranCore c = core("startIssueDumping");
        if (c != null) c.startIssueDumping(type, issue);
    }

    @Implementation
    protected void stopIssueDumping(int type) {
        ValoranCore c = core("stopIssueDumping");
        if (c != null) c.stopIssueDumping(type);
    }

    @Implementation
    protected void setTemporaryLeave(boolean disable) {
        ValoranCore c = core("setTemporaryLeave");
        if (c != null) c.setTemporaryLeave(disable);
    }

    @Implementation
    protected void setLocalAudio(boolean mute) {
        ValoranCore c = core("setLocalAudio");
        if (c != null) c.setLocalAudio(mute);
    }

    @Implementation
    protected void setRemoteAudio(int sourceId, boolean mute) {
        ValoranCore c = core("setRemoteAudio");
        if (c != null) c.setRemoteAudio(sourceId, mute);
    }

    @Implementation
    protected void setRoomAudio(boolean mute) {
        ValoranCore c = core("setRoomAudio");
        if (c != null) c.setRoomAudio(mute);
    }

    @Implementation
    protected void setLocalVideo(boolean mute) {
        ValoranCore c = core("setLocalVideo");
        if (c != null) c.setLocalVideo(mute);
    }

    @Implementation
    protected void setRemoteVideo(int sourceId, boolean mute) {
        ValoranCore c = core("setRemoteVideo");
        if (c != null) c.setRemoteVideo(sourceId, mute);
    }

    @Implementation
    protected void setRoomVideo(boolean mute) {
        ValoranCore c = core("setRoomVideo");
        if (c != null) c.setRoomVideo(mute);
    }

    @Implementation
    protected void startRenderVideo(int sourceId, View view, int mode) {
        ValoranCore c = core("startRenderVideo");
        if (c != null) c.startRenderVideo(sourceId, view, mode);
    }

    @Implementation
    protected void stopRenderVideo(int sourceId) {
        ValoranCore c = core("stopRenderVideo");
        if (c != null) c.stopRenderVideo(sourceId);
    }

    @Implementation
    protected void changeToVideoMode() {
        ValoranCore c = core("changeToVideoMode");
        if (c != null) c.changeToVideoMode();
    }

    @Implementation
    protected void changeToAudioMode() {
        ValoranCore c = core("changeToAudioMode");
        if (c != null) c.changeToAudioMode();
    }

    @Implementation
    protected void switchCamera() {
        ValoranCore c = core("switchCamera");
        if (c != null) c.switchCamera();
    }

    @Implementation
    protected void setResolution(int resolution) {
        ValoranCore c = core("setResolution");
        if (c != null) c.setResolution(resolution);
    }

    @Implementation
    protected void applyHost() {
        ValoranCore c = core("applyHost");
        if (c != null) c.applyHost();
    }

    @Implementation
    protected void acceptRemoteRequest(int type) {
        ValoranCore c = core("acceptRemoteRequest");
        if (c != null) c.acceptRemoteRequest(type);
    }

    @Implementation
    protected void refuseRemoteRequest(int type) {
        ValoranCore c = core("refuseRemoteRequest");
        if (c != null) c.refuseRemoteRequest(type);
    }

    @Implementation
    protected void applyScreenShare(int type, boolean screen) {
        ValoranCore c = core("applyScreenShare");
        if (c != null) c.applyScreenShare(type, screen);
    }

    @Implementation
    protected void cancelScreenShare() {
        ValoranCore c = core("cancelScreenShare");
        if (c != null) c.cancelScreenShare();
    }

    @Implementation
    protected void startCloudRecording() {
        ValoranCore c = core("startCloudRecording");
        if (c != null) c.startCloudRecording();
    }

    @Implementation
    protected void stopCloudRecording() {
        ValoranCore c = core("stopCloudRecording");
        if (c != null) c.stopCloudRecording();
    }

    @Implementation
    protected void resendChat(int msgIndex) {
        ValoranCore c = core("resendChat");
        if (c != null) c.resendChat(msgIndex);
    }

    @Implementation
    protected void setMajorUser(int sourceId) {
        ValoranCore c = core("setMajorUser");
        if (c != null) c.setMajorUser(sourceId);
    }

    @Implementation
    protected void setParameters(int key, String val) {
        ValoranCore c = core("setParameters");
        if (c != null) c.setParameters(key, val);
    }

    @Implementation
    protected void configAudioEffects(int[] keys, String[] vals) {
        ValoranCore c = core("configAudioEffects");
        if (c != null) c.configAudioEffects(keys, vals);
    }

    @Implementation
    protected void giveUpHost() {
        ValoranCore c = core("giveUpHost");
        if (c != null) c.giveUpHost();
    }

    @Implementation
    protected void kickRemote(int sourceId) {
        ValoranCore c = core("kickRemote");
        if (c != null) c.kickRemote(sourceId);
    }

    @Implementation
    protected int respondIncomingCall(String requestId, String ticket, boolean accept, boolean busy) {
        ValoranCore c = core("respondIncomingCall");
        // The busy flag is dropped. The core checks only that requestId and ticket are non-empty
        // and records accept under requestId.
        return c == null ? -1 : c.respondIncomingCall(requestId, ticket, accept);
    }

    @Implementation
    protected void leaveRoom() {
        ValoranCore c = core("leaveRoom");
        if (c != null) c.leaveRoom();
    }

    @Implementation
    protected void tryNetworkPromptAction() {
        ValoranCore c = core("tryNetworkPromptAction");
        if (c != null) c.tryNetworkPromptAction();
    }

    @Implementation
    protected void closeNetworkPrompt() {
        ValoranCore c = core("closeNetworkPrompt");
        if (c != null) c.closeNetworkPrompt();
    }

    @Implementation
    protected void biRecord(int eventType, int subtype, int curTime, int timezone, String data) {
        ValoranCore c = core("biRecord");
        if (c != null) c.biRecord(eventType, subtype, curTime, timezone, data);
    }
}
