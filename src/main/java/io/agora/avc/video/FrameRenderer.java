/*
 * Contract for drawing VideoFrameData to a Surface from a texture id and transform matrix, with
 * size, state and frame-interval queries.
 */
package io.agora.avc.video;

import android.util.Size;
import android.view.Surface;

public interface FrameRenderer {
  void stopCapture(VideoFrameData frame);
  void onFrame(VideoFrameData frame, int originTextureID, float[] transformMatrix);

  void setSurface(Surface surface);
  Size getPreferredSize();
  boolean isRunning();
  int getFrameInterval();

}
