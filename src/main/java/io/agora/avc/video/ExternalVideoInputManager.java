/*
 * Two threads meet here: callers configure, start and stop, while a HandlerThread owns the EGL
 * context and texture and runs the frame loop. The RTC engine drives the loop through the
 * IVideoSource callbacks, which hand over the consumer and post or remove the repeating frame
 * task. configure must succeed before start, and once a share has started, another configure is
 * refused until stop. Each status change goes to the registered listeners.
 */
package io.agora.avc.video;

import android.content.Intent;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Size;

import io.agora.avc.MyApplication;
import io.agora.avc.screenshare.ScreenShareCapturer;
import io.agora.avc.screenshare.ScreenShareClient;
import io.agora.avc.screenshare.ScreenShareEngine;
import io.agora.avc.screenshare.ScreenShareListener;
import io.agora.avc.video.opengl.FrameSink;
import io.agora.avc.video.opengl.core.VideoTexture;
import io.agora.logger.Logger;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;

/**
 * Runs one screen share inside ExternalVideoInputService: configure builds the share engine and
 * the capturer from the extras ScreenShareServiceConnection put; start joins the share stream with
 * this manager as its video source, and a GL thread samples the captured screen's texture at the
 * capturer's frame interval while the engine runs the source; stop ends both. Listeners hear the
 * VideoStatus values.
 */
public class ExternalVideoInputManager implements IVideoSource {
  private static final String TAG = "[Comm][ExternalVideoInputManager]";
  private static final int TYPE_SCREEN_SHARE = 2;
  /** MediaIO buffer type of texture frames. */
  private static final int BUFFER_TYPE_TEXTURE = 3;

  private final MyApplication application;
  private final RemoteCallbackList<ScreenShareListener> listeners = new RemoteCallbackList<>();
  /**
   * Shared across threads: the engine sets its consumer, and the GL thread sends through it.
   */
  private final FrameSink frameSink = new FrameSink();
  private ScreenShareEngine engine;
  private ScreenShareCapturer capturer;
  private HandlerThread glThread;
  private Handler glHandler;
  /**
   * Made and cleared on the GL thread; while it is null the frame task stops.
   */
  private VideoFrameData frameData;
  private EGLDisplay eglDisplay;
  private EGLSurface eglSurface;
  /**
   * Volatile so isRunning on any thread sees the latest setStatus.
   */
  private volatile VideoStatus status = VideoStatus.IDLE;

  private final Runnable frameTask = new Runnable() {
    @Override
    public void run() {
      VideoFrameData frame = frameData;
      ScreenShareCapturer source = capturer;
      // No reschedule here: the loop ends once frames are released or capture stops, until onStart
      // posts it again.
      if (frame == null || source == null || !source.isRunning()) {
        return;
      }
      // Latching the image needs the EGL context current, which holds only on the GL thread.
      float[] transform = frame.textureSource.update();
      source.onFrame(frame, frame.textureSource.getTextureId(), transform);
      Size size = source.getPreferredSize();
      frame.frameSink.send(frame.textureSource, transform, size.getWidth(), size.getHeight(), 0);
      glHandler.postDelayed(this, source.getFrameInterval());
    }
  };

  public ExternalVideoInputManager(MyApplication application) {
    this.application = application;
  }

  public boolean configure(int type, Intent intent) {
    // A non-null glThread means a share is running.
    if (type != TYPE_SCREEN_SHARE || intent == null || glThread != null) {
      Logger.INSTANCE.e(TAG, "configure refused, type:" + type);
      return false;
    }
    // Missing extras fall back to 1280 by 720 at the device's density and 7 frames per second.
    capturer = new ScreenShareCapturer(application,
        intent.getIntExtra("screen-width", 1280),
        intent.getIntExtra("screen-height", 720),
        intent.getIntExtra("screen-dpi", application.getResources().getDisplayMetrics().densityDpi),
        intent.getIntExtra("screen-frame-rate", 7),
        intent);
    engine = new ScreenShareEngine(application, intent, new ScreenShareClient());
    return true;
  }

  public void start() {
    if (engine == null || glThread != null) {
      return;
    }
    glThread = new HandlerThread("ScreenShareGL");
    glThread.start();
    glHandler = new Handler(glThread.getLooper());
    // Posted before the engine gets the source, so prepareFrames runs ahead of any frame task
    // onStart posts to the same queue, and frameData exists when the loop first runs.
    glHandler.post(this::prepareFrames);
    try {
      engine.setVideoSource(this);
    } catch (RuntimeException e) {
      Logger.INSTANCE.e(TAG, "Failed to join the share stream", e);
      stop();
      return;
    }
    setStatus(VideoStatus.RUNNING);
  }

  public void stop() {
    if (glThread == null) {
      return;
    }
    final ScreenShareCapturer source = capturer;
    // Stopping capture and releasing EGL run on the GL thread, where the context is current.
    // quitSafely still runs this task, while delayed frame tasks not yet due are dropped.
    glHandler.post(() -> {
      source.stopCapture(frameData);
      releaseFrames();
    });
    engine.release();
    glThread.quitSafely();
    glThread = null;
    engine = null;
    setStatus(VideoStatus.IDLE);
  }

  public boolean isRunning() {
    return status == VideoStatus.RUNNING;
  }

  public void setOrientation(int orientation) {
    ScreenShareEngine current = engine;
    if (current != null) {
      current.setRotation(orientation);
    }
  }

  public void registerListener(ScreenShareListener listener) {
    listeners.register(listener);
  }

  public void unregisterListener(ScreenShareListener listener) {
    listeners.unregister(listener);
  }

  private void setStatus(VideoStatus status) {
    this.status = status;
    // beginBroadcast snapshots the listeners and must be paired with finishBroadcast before
    // another broadcast starts. A listener whose call fails is logged, and the rest still hear the
    // status.
    int count = listeners.beginBroadcast();
    for (int i = 0; i < count; i++) {
      try {
        listeners.getBroadcastItem(i).onStatusChanged(status.getValue());
      } catch (RemoteException e) {
        Logger.INSTANCE.e(TAG, "Failed to report the share status", e);
      }
    }
    listeners.finishBroadcast();
  }

  /** On the GL thread: an EGL context, the texture the capturer's display draws into. */
  private void prepareFrames() {
    eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    int[] version = new int[2];
    // An ES 2 context; the 1 by 1 pbuffer only gives it a surface to be current on, since frames
    // travel through the texture.
    EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
    EGLConfig[] configs = new EGLConfig[1];
    EGL14.eglChooseConfig(eglDisplay,
        new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE}, 0,
        configs, 0, 1, new int[1], 0);
    EGLContext context = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
    eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0],
        new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
    EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, context);

    // The texture comes after eglMakeCurrent because making it needs the current context.
    Size size = capturer.getPreferredSize();
    VideoFrameData frame = new VideoFrameData();
    frame.eglContext = context;
    frame.textureSource = new VideoTexture(size.getWidth(), size.getHeight());
    frame.frameSink = frameSink;
    frameData = frame;
    capturer.setSurface(frame.textureSource.getSurface());
  }

  private void releaseFrames() {
    VideoFrameData frame = frameData;
    frameData = null;
    if (frame == null) {
      return;
    }
    // The texture is deleted while the context is still current, then the context is unbound
    // before the surface and context are destroyed.
    frame.textureSource.release();
    EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
    EGL14.eglDestroySurface(eglDisplay, eglSurface);
    EGL14.eglDestroyContext(eglDisplay, frame.eglContext);
  }

  @Override
  public boolean onInitialize(IVideoFrameConsumer consumer) {
    frameSink.setConsumer(consumer);
    return true;
  }

  @Override
  public boolean onStart() {
    glHandler.post(frameTask);
    return true;
  }

  @Override
  public void onStop() {
    glHandler.removeCallbacks(frameTask);
  }

  @Override
  public void onDispose() {
    // Sends from a still-running loop are then dropped by the sink.
    frameSink.setConsumer(null);
  }

  @Override
  public int getBufferType() {
    return BUFFER_TYPE_TEXTURE;
  }
}
