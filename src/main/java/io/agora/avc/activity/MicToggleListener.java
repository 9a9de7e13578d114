package io.agora.avc.activity;

import d.p;
import d.t.d.h;

import io.agora.avc.manager.CallManager;

final class MicToggleListener extends h implements d.t.c.b_2 {
    final SettingsActivity activity;

    MicToggleListener(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }

    @Override
    public Object a(Object obj) {
        toggleMic((Boolean) obj);
        return p.a;
    }

    public final void toggleMic(Boolean bool) {
        // A null value sends no request, so the switch stays where the user left it.
        if (bool != null) {
            final boolean z = bool.booleanValue();
            CallManager.INSTANCE.setMicEnabled(z, new MicToggleResultCallback(z, this));
        }
    }
}
