package io.agora.avc.activity;

import d.p;
import d.t.d.h;

import io.agora.avc.manager.CallManager;

final class CameraToggleListener extends h implements d.t.c.b_2 {
    final SettingsActivity activity;

    CameraToggleListener(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }

    @Override
    public Object a(Object obj) {
        toggleCamera((Boolean) obj);
        return p.a;
    }

    public final void toggleCamera(Boolean bool) {
        // A null value sends no request and leaves the switch as it is.
        if (bool != null) {
            final boolean z = bool.booleanValue();
            CallManager.INSTANCE.setCameraEnabled(z, new CameraToggleResultCallback(z, this));
        }
    }

}
