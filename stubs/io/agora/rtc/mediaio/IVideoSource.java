// Stand-in for the io.agora.rtc SDK, which is not served here: an external video source. The
// engine (RtcEngine.setVideoSource) gives it a consumer in onInitialize, starts it while the
// engine is in a channel, and stops and disposes of it.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();
}
