/*
 * Receives the outcome of a microphone change started by MicToggleListener. On error it sets the
 * mic switch back to the opposite of the requested value and shows the error code and message;
 * success leaves the switch as the user set it.
 */
package io.agora.avc.activity;

import io.agora.avc.databinding.SettingsBinding;
import io.agora.avc.util.ResultCallback;
import io.agora.avc.util.ToastHelper;

public final class MicToggleResultCallback implements ResultCallback<Object> {
    final boolean enabled;
    final MicToggleListener listener;

    MicToggleResultCallback(boolean z, MicToggleListener settingsActivityCallback) {
        enabled = z;
        this.listener = settingsActivityCallback;
    }

    @Override
    public void onError(int i, String str) {
        SettingsBinding settingsBinding = SettingsActivity.getBinding(listener.activity);

        settingsBinding.micItem.setSwitchChecked(!enabled);
        ToastHelper.INSTANCE.showError(i, str);
    }

    @Override
    public void onSuccess(Object obj) {
    }
}
