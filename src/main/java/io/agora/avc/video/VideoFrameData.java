/*
 * Carries the EGL context, texture source and sink that FrameRenderer methods receive with each
 * frame.
 */
package io.agora.avc.video;

import android.opengl.EGLContext;

import io.agora.avc.video.opengl.FrameSink;
import io.agora.avc.video.opengl.core.VideoTexture;

public class VideoFrameData {
  public EGLContext eglContext;
  public VideoTexture textureSource;
  public FrameSink frameSink;
}
