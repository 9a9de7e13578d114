/*
 * Lets callers attach an IVideoSource, set frame rotation, and release it.
 */
package io.agora.avc.video;

import io.agora.rtc.mediaio.IVideoSource;

public interface ExternalVideoSource {
  void setVideoSource(IVideoSource source);
  void setRotation(int rotation);
  void release();
}
