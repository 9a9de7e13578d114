/*
 * Receives the outcome of a camera change started by CameraToggleListener. On error it sets the
 * camera switch back to the opposite of the requested value and shows the error code and message
 * as a toast; success needs nothing because the switch already shows the requested state.
 */
package io.agora.avc.activity;

import io.agora.avc.databinding.SettingsBinding;
import io.agora.avc.util.ResultCallback;
import io.agora.avc.util.ToastHelper;

public final class CameraToggleResultCallback implements ResultCallback<Object> {
    final boolean enabled;
    final CameraToggleListener listener;

    CameraToggleResultCallback(boolean z, CameraToggleListener settingsActivityCallback) {
        enabled = z;
        this.listener = settingsActivityCallback;
    }

    @Override
    public void onError(int i, String str) {
        SettingsBinding settingsBinding = SettingsActivity.getBinding(listener.activity);

        settingsBinding.cameraItem.setSwitchChecked(!enabled);
        ToastHelper.INSTANCE.showError(i, str);
    }

    @Override
    public void onSuccess(Object obj) {
    }
}
