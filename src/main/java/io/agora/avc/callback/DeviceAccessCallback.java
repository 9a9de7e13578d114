package io.agora.avc.callback;

/**
 * The user's answer to a request to turn on the microphone or the camera.
 */
public interface DeviceAccessCallback {

    void onAudioAccepted();

    void onVideoAccepted();
}
