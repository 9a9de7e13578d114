/*
 * onReceive keeps only screen on and off broadcasts and passes the new state to each listener
 * added so far. The listeners sit in a copy-on-write list, so adding one from another thread while
 * a broadcast is delivered is allowed.
 */
package io.agora.avc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the screen turns on or off.
 */
public final class ScreenStatusReceiver extends BroadcastReceiver {

    public interface Listener {
        void onScreenStatusChanged(boolean screenOn);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action, including a null one, fails both checks and is ignored.
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            boolean screenOn = Intent.ACTION_SCREEN_ON.equals(action);
            // The loop walks a snapshot, so a listener added now first hears the next broadcast.
            for (Listener listener : listeners) {
                listener.onScreenStatusChanged(screenOn);
            }
        }
    }
}
