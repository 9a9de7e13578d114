/*
 * Turns orientation-sensor angles into portrait or landscape and tells one listener when that
 * class changes, but only while system auto-rotate is on. The owner sets the listener, then uses
 * the inherited enable and disable to start and stop sensor events. clearOrientationListener
 * silences reports without turning the sensor off.
 */
package io.agora.avc.video;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationMonitor
    extends OrientationEventListener {
  private Context context;
  private OrientationListener listener;

  /**
   * Starts at 0, which is no Configuration orientation code, so the first classified reading
   * always counts as a change.
   */
  private int lastOrientation = 0;

  public OrientationMonitor(Context context) {
    super(context);
    this.context = context;
  }

  public void setOrientationListener(OrientationListener orientationListener) {
    listener = orientationListener;
  }

  public void clearOrientationListener() {
    this.listener = null;
  }

  @Override
  public void onOrientationChanged(int orientation) {
    // map the sensor angle to portrait or landscape; exact boundaries stay undefined
    int degree = 0;

    if (orientation > 0 && orientation < 45) {
      degree = Configuration.ORIENTATION_PORTRAIT;
    } else if (orientation > 45 && orientation < 135) {
      degree = Configuration.ORIENTATION_LANDSCAPE;
    } else if (orientation > 135 && orientation < 225) {
      degree = Configuration.ORIENTATION_PORTRAIT;
    } else if (orientation > 225 && orientation < 315) {
      degree = Configuration.ORIENTATION_LANDSCAPE;
    } else if (orientation > 315 && orientation < 360) {
      degree = Configuration.ORIENTATION_PORTRAIT;
    }

    // For example, a reading of 90 gives LANDSCAPE; a reading of exactly 45, of 0, or the unknown
    // value -1 leaves degree at 0 and is ignored, as is a repeat of the last class.
    if (degree != 0 && degree != lastOrientation) {
      lastOrientation = degree;

      boolean autoRotateOn = false;
      // lastOrientation has already been updated at this point, so a change that happened while
      // auto-rotate was off is not reported when auto-rotate turns on, unless the class changes
      // again.
      try {
        autoRotateOn = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
      } catch (Settings.SettingNotFoundException e) {
        e.printStackTrace();
      }

      //check system auto-rotate
      if(autoRotateOn && listener != null) {
        listener.onRotation(lastOrientation);
      }
    }
  }

  interface OrientationListener {
    void onRotation(int orientation);
  }
}
