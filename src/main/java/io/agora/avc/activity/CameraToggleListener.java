/*
 * Handles the settings camera switch: invoke receives the new Boolean state, ignores null, and
 * asks CallManager to change the camera. It passes a CameraToggleResultCallback that carries the
 * requested value and this listener, so a failure can reach the activity and undo the switch.
 */
package io.agora.avc.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.agora.avc.manager.CallManager;

final class CameraToggleListener extends Lambda implements Function1 {
    final SettingsActivity activity;

    CameraToggleListener(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        toggleCamera((Boolean) obj);
        return Unit.INSTANCE;
    }

    public final void toggleCamera(Boolean bool) {
        if (bool != null) {
            final boolean z = bool.booleanValue();
            CallManager.INSTANCE.setCameraEnabled(z, new CameraToggleResultCallback(z, this));
        }
    }

}
