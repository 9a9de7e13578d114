/*
 * Bound service with no behaviour of its own; each bind returns a new, empty GuardBinder.
 */
package io.agora.avc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public final class GuardService extends Service {

    public final class GuardBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return new GuardBinder();
    }
}
