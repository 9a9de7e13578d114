/*
 * Reacts to screen broadcasts from ScreenStatusReceiver. When the screen turns off during an
 * active room, it marks the view model inactive; screen-on events change nothing here.
 */
package io.agora.avc.activity;

import io.agora.avc.app.master.MainViewModel;
import io.agora.avc.receiver.ScreenStatusReceiver;

public final class ScreenStatusListener implements ScreenStatusReceiver.Listener {
    private final MainViewModel mainViewModel;

    ScreenStatusListener(MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    @Override
    public void onScreenStatusChanged(boolean screenOn) {
        if (!screenOn && mainViewModel.isRoomActive()) {
            mainViewModel.setActive(screenOn);
        }
    }
}
