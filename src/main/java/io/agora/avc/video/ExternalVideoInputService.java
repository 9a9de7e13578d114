/*
 * Runs screen-share video capture as a foreground service and exposes its controls to bound
 * clients through an ExternalVideoInputService2 binder. onCreate posts the notification, creates
 * the OrientationMonitor and ExternalVideoInputManager, then builds the binder that onBind hands
 * out. Binder calls lock on the service instance, the same lock startCapture and stopCapture take,
 * so configure, listener, start and stop calls reach the manager one at a time. Orientation
 * changes detected while capture runs are pushed to the manager. onDestroy stops capture, removes
 * the notification and detaches the orientation callback.
 */
package io.agora.avc.video;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import io.agora.avc.MyApplication;
import io.agora.avc.screenshare.ExternalVideoInputService2;
import io.agora.avc.screenshare.NotificationHelper;
import io.agora.avc.screenshare.ScreenShareListener;
import io.agora.logger.Logger;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ExternalVideoInputService extends Service {
  private static final String TAG = "ExternalVideoInputService";
  /**
   * A fixed id, so stopForeground later removes the same notification that was started here.
   */
  private static final int NOTIFICATION_ID = 124;

  private ExternalVideoInputManager appController;
  private OrientationMonitor orientationMonitor;

  private ExternalVideoInputService2 binder;

  /**
   * Receives Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE from OrientationMonitor
   * and forwards it without taking the service lock.
   */
  private void setOrientation(int orientation) {
    appController.setOrientation(orientation);
  }

  private void startForegroundNotification() {
    NotificationCompat.Builder builder = NotificationHelper.INSTANCE.buildNotification(getApplicationContext());

    // From Android Q onward the media projection service type is declared when going foreground,
    // which screen capture needs on those versions; earlier versions use the two-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      startForeground(NOTIFICATION_ID,
          builder.build(),
          ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    } else {
      startForeground(NOTIFICATION_ID, builder.build());
    }
  }

  private void startCapture() {
    synchronized (this) {
      appController.start();
    }
  }

  /**
   * Shares the lock with the binder methods, so a stop cannot run at the same time as a configure
   * or start.
   */
  private void stopCapture() {
    synchronized (this) {
      if (appController != null) {
        appController.stop();
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    Logger.INSTANCE.i(TAG, "external video input service onBind");
    // Every client receives the single binder built in onCreate.
    return binder.asBinder();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Logger.INSTANCE.i(TAG, "external video input service onCreate");

    startForegroundNotification();

    orientationMonitor = new OrientationMonitor(this);
    orientationMonitor.setOrientationListener(screenOrientation -> setOrientation(screenOrientation));

    appController = new ExternalVideoInputManager((MyApplication) getApplication());

    binder = new ExternalVideoInputService2.Stub() {
      @Override
      public void registerListener(ScreenShareListener listener) throws RemoteException {
        synchronized (ExternalVideoInputService.this) {
          appController.registerListener(listener);
        }
      }

      @Override
      public boolean isRunning() throws RemoteException {
        synchronized (ExternalVideoInputService.this) {
          return appController.isRunning();
        }
      }

      @Override
      public boolean configure(int type, Intent intent) throws RemoteException {
        synchronized (ExternalVideoInputService.this) {
          return appController.configure(type, intent);
        }
      }

      @Override
      public void unregisterListener(ScreenShareListener listener) throws RemoteException {
        synchronized (ExternalVideoInputService.this) {
          appController.unregisterListener(listener);
        }
      }

      @Override
      public void start() throws RemoteException {
        // Enables orientation tracking before capture starts so that rotations during the session
        // reach the manager; stop likewise disables tracking before it stops capture.
        orientationMonitor.enable();
        startCapture();
      }

      @Override
      public void stop() throws RemoteException {
        orientationMonitor.disable();
        stopCapture();
      }
    };
  }

  @Override
  public void onDestroy() {
    Logger.INSTANCE.e(TAG, "external video input service onDestroy");
    stopCapture();
    // Passing true also removes the notification posted in onCreate.
    stopForeground(true);

    // After this, any later sensor event finds no listener and is dropped by OrientationMonitor.
    orientationMonitor.clearOrientationListener();
    super.onDestroy();
  }

  @Override
  public void onRebind(Intent intent) {
    super.onRebind(intent);
    Logger.INSTANCE.i(TAG, "external video input service onRebind");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Keeps Service's default restart behaviour; the start intent is not read here.
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public boolean onUnbind(Intent intent) {
    Logger.INSTANCE.e(TAG, "external video input service onUnBind");
    // Returning true makes the system call onRebind instead of onBind when clients bind again
    // after all of them have unbound.
    return true;
  }
}
