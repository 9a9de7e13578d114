/*
 * Handles the settings microphone switch: invoke takes the new Boolean, ignores null, and asks
 * CallManager to change the microphone. The MicToggleResultCallback it passes keeps the requested
 * value and this listener, so a failure can undo the switch.
 */
package io.agora.avc.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.agora.avc.manager.CallManager;

final class MicToggleListener extends Lambda implements Function1 {
    final SettingsActivity activity;

    MicToggleListener(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        toggleMic((Boolean) obj);
        return Unit.INSTANCE;
    }

    public final void toggleMic(Boolean bool) {
        if (bool != null) {
            final boolean z = bool.booleanValue();
            CallManager.INSTANCE.setMicEnabled(z, new MicToggleResultCallback(z, this));
        }
    }
}
