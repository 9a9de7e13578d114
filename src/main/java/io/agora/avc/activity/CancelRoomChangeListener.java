/*
 * Negative-button handler for the change-room dialog in MainActivity. Pressing cancel only logs
 * the choice, so the current room is kept.
 */
package io.agora.avc.activity;

import android.content.DialogInterface;

import io.agora.logger.Logger;

final class CancelRoomChangeListener implements DialogInterface.OnClickListener {

    static final CancelRoomChangeListener INSTANCE = new CancelRoomChangeListener();

    CancelRoomChangeListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger.INSTANCE.i("AVCall-Main", "user cancel change room");
    }
}
