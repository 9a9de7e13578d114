package io.agora.avc.activity;

import io.agora.avc.manager.CallManager;
import io.agora.avc.manager.RtcEngineManager;
import io.agora.avc.receiver.ScreenStatusReceiver;

public final class ScreenStatusListener implements ScreenStatusReceiver.Listener {
    ScreenStatusListener() {
    }

    @Override
    public void onScreenStatusChanged(boolean screenOn) {
        // Only screen-off with an active room deactivates the engine. Screen-on does nothing here;
        // onRestart handles reactivation.
        if (!screenOn && CallManager.INSTANCE.getCurrentRoom().isActive()) {
            RtcEngineManager.INSTANCE.setActive(screenOn);
        }
    }
}
