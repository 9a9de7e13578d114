/*
 * Keeps one process-wide engine that passes room, media, chat and recording commands to the native
 * "valoran" library and returns native events to the app. The constructor builds an event wrapper
 * and RTC, RTM and HTTP interface objects, then passes all of them to native init, so native code
 * calls back through them. create must therefore run before any instance method, and destroy tears
 * the native side down through clear. The Java helpers here only convert arguments before calling
 * the matching native method: strings become byte arrays, and a list of pairs becomes two parallel
 * arrays.
 */
package com.evdedex.valoran;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.evdedex.valoran.bean.UserJoinInfo;
import com.evdedex.valoran.internal.HttpInterfaceImpl;
import com.evdedex.valoran.internal.RtcInterfaceImpl;
import com.evdedex.valoran.internal.RtmInterfaceImpl;

import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmClient;

import java.util.List;

public class ValoranEngine {
    /**
     * Overwritten on every create call, even when the existing instance is returned, so it holds
     * the most recent Context passed in.
     */
    public static Context sContext;
    /**
     * Read and written only inside the synchronized create and destroy; null before the first
     * create and again after destroy.
     */
    private static ValoranEngine sInstance = null;

    static {
        // Runs when the class is first loaded, so the native library is in place before any native
        // method here is bound or called.
        System.loadLibrary("valoran");
    }

    /**
     * Native init receives this wrapper rather than the caller's handler, so native events reach
     * the app only through it.
     */
    private ValoranEventsWrapper eventsWrapper;
    private RtcInterfaceImpl rtcInterface;
    private RtmInterfaceImpl rtmInterface;
    private HttpInterfaceImpl httpInterface;

    private ValoranEngine(IValoranEvents eventsHandler, boolean isEnvProduction, String logDir) {
        this.eventsWrapper = new ValoranEventsWrapper(eventsHandler);
        this.rtcInterface = new RtcInterfaceImpl();
        this.rtmInterface = new RtmInterfaceImpl();
        this.httpInterface = new HttpInterfaceImpl();
        // The native side keeps the objects built just above; GetRtcEngine and GetRtmClient later
        // read the engine and client through rtcInterface and rtmInterface.
        this.init(this.eventsWrapper, rtcInterface, rtmInterface, httpInterface, isEnvProduction, logDir);
    }

    /**
     * Only the first call builds an instance. Later calls return that instance and ignore
     * eventsHandler, isEnvProduction and logDir until destroy has cleared it.
     */
    public static synchronized ValoranEngine create(Context context, IValoranEvents eventsHandler, boolean isEnvProduction, String logDir) {
        sContext = context;
        if (sInstance == null)
            sInstance = new ValoranEngine(eventsHandler, isEnvProduction, logDir);

        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            // clear releases native state before the reference is dropped, so the next create
            // builds a fresh instance and runs init again.
            sInstance.clear();
            sInstance = null;
        }
    }

    public static SurfaceView createSurfaceView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    public static TextureView createTextureView(Context context) {
        return RtcEngine.CreateTextureView(context);
    }

    public static String getRtcVersion() {
        return RtcEngine.getSdkVersion();
    }

    public static String getRtmVersion() {
        return RtmClient.getSdkVersion();
    }

    /**
     *
     * @return The RtcEngine instance
     */
    public RtcEngine GetRtcEngine() {
        return this.rtcInterface.getEngine();
    }

    /**
     *
     * @return The RtmClient instance
     */
    public RtmClient GetRtmClient() {
        return this.rtmInterface.getClient();
    }

    /**
     *
     * @param level report the level of log
     * @param msg the content of log to report
     */
    public void Log(Constants.LogLevel level, String msg) {
        this.log(level.getValue(), msg);
    }

    /**
     *
     * @param configs config list that is consist of effect type and effect file path.
     */
    public void configAudioEffects(List<Pair<Constants.EffectType, String>> configs) {
        // Flattens the pairs into two parallel arrays, where index i of each comes from the i-th
        // pair; two pairs give two arrays of length two. An empty list sends two empty arrays, and
        // a null list throws before native code runs.
        int[] effectTypes = new int[configs.size()];
        String[] effectFiles = new String[configs.size()];
        int i = 0;
        for (Pair<Constants.EffectType, String> item : configs) {
            effectTypes[i] = item.first.getValue();
            effectFiles[i] = item.second;
            i++;
        }
        for (i = 0; i < configs.size(); i++)
            Log.i("VALORAN", "configAudioEffects index: " + effectTypes[i] + " files: " + effectFiles[i]);
        this.configAudioEffects(effectTypes, effectFiles);
    }

    public String getCallId() {
        return this.rtcInterface.getCallId();
    }

    public int joinRoom(String rid, String pwd, int mode, UserJoinInfo info) {
        // Each non-null string is encoded with the platform default charset into its byte field
        // for native code to read. A null string leaves its byte field unchanged, and a null info
        // throws here.
        if (info.name != null)
            info.nameBytes = info.name.getBytes();
        if (info.thirdPartyName != null)
            info.thirdPartyNameBytes = info.thirdPartyName.getBytes();
        if (info.thirdPartyAlias != null)
            info.thirdPartyAliasBytes = info.thirdPartyAlias.getBytes();
        if (info.thirdPartyDepartment != null)
            info.thirdPartyDepartmentBytes = info.thirdPartyDepartment.getBytes();
        return this.doJoinRoom(rid, pwd, mode, info);
    }

    /**
     *
     * @param content chat content
     */
    public void sendChat(String content) {
        // A null message is dropped silently; any other text goes to native code as bytes in the
        // platform default charset.
        if (content == null)
            return;
        this.sendChat(content.getBytes());
    }

    /**
     * Called once, from the constructor; the other native methods depend on the state it sets up.
     */
    native void init(IValoranEvents eventsHandler, RtcInterfaceImpl rtcInterface, RtmInterfaceImpl rtmInterface, HttpInterfaceImpl httpInterface, boolean isEnvProduction, String logDir);

    native void clear();

    public native void log(int level, String msg);

    private native int doJoinRoom(String rid, String pwd, int mode, UserJoinInfo info);

    private native void sendChat(byte[] bytes);

    public native void configClientInfo(String uid, int encryption, long timestamp, String signature, String nonce, String customInfo);

    public native void configUser(int type, String code, String payload);

    public native void startIssueDumping(int type, String issue);

    public native void stopIssueDumping(int type);

    public native void setTemporaryLeave(boolean disable);

    public native void setLocalAudio(boolean mute);

    public native void setRemoteAudio(int sourceId, boolean mute);

    public native void setRoomAudio(boolean mute);

    public native void setLocalVideo(boolean mute);

    public native void setRemoteVideo(int sourceId, boolean mute);

    public native void setRoomVideo(boolean mute);

    public native void startRenderVideo(int sourceId, View view, int mode);

    public native void stopRenderVideo(int sourceId);

    public native void changeToVideoMode();

    public native void changeToAudioMode();

    public native void switchCamera();

    public native void setResolution(int resolution);

    public native void applyHost();

    public native void acceptRemoteRequest(int type);

    public native void refuseRemoteRequest(int type);

    public native void applyScreenShare(int type, boolean screen);

    public native void cancelScreenShare();

    public native void startCloudRecording();

    public native void stopCloudRecording();

    public native void resendChat(int msgIndex);

    public native void setMajorUser(int sourceId);

    public native void setParameters(int key, String val);

    private native void configAudioEffects(int[] keys, String[] vals);

    public native void giveUpHost();

    public native void kickRemote(int sourceId);

    public native void leaveRoom();

    public native int respondIncomingCall(String requestId, String ticket, boolean accept, boolean busy);

    public native void tryNetworkPromptAction();

    public native void closeNetworkPrompt();

    public native void biRecord(int eventType, int subtype, int curTime, int timezone, String data);
}
