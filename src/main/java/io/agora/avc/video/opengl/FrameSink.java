package io.agora.avc.video.opengl;

import io.agora.avc.video.opengl.core.VideoTexture;
import io.agora.rtc.mediaio.IVideoFrameConsumer;

/**
 * Hands the texture frames to the consumer the RTC engine gave the video source; frames sent
 * while there is none are dropped.
 */
public class FrameSink {
  /** MediaIO pixel format of an external OES texture. */
  private static final int TEXTURE_OES = 11;

  private volatile IVideoFrameConsumer consumer;

  public void setConsumer(IVideoFrameConsumer consumer) {
    this.consumer = consumer;
  }

  public boolean send(VideoTexture texture, float[] transform, int width, int height, int rotation) {
    IVideoFrameConsumer target = consumer;
    if (target == null) {
      return false;
    }
    target.consumeTextureFrame(texture.getTextureId(), TEXTURE_OES, width, height, rotation,
        System.currentTimeMillis(), transform);
    return true;
  }
}
