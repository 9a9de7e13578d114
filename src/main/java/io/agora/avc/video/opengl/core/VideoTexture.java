package io.agora.avc.video.opengl.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

/**
 * The external (OES) texture the captured screen is drawn into, with the Surface the capturer's
 * virtual display writes to. Made, updated and released on the GL thread.
 */
public class VideoTexture {
  private final int textureId;
  private final SurfaceTexture surfaceTexture;
  private final Surface surface;
  private final float[] transform = new float[16];

  public VideoTexture(int width, int height) {
    int[] textures = new int[1];
    GLES20.glGenTextures(1, textures, 0);
    textureId = textures[0];
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    surfaceTexture = new SurfaceTexture(textureId);
    surfaceTexture.setDefaultBufferSize(width, height);
    surface = new Surface(surfaceTexture);
  }

  public int getTextureId() {
    return textureId;
  }

  public Surface getSurface() {
    return surface;
  }

  /** Latches the newest image of the screen and returns its texture transform. */
  public float[] update() {
    surfaceTexture.updateTexImage();
    surfaceTexture.getTransformMatrix(transform);
    return transform;
  }

  public void release() {
    surface.release();
    surfaceTexture.release();
    GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
  }
}
