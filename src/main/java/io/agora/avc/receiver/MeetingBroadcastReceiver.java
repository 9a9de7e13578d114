/*
 * Handles the meeting video and audio broadcasts. Each action is logged, and the boolean
 * ACTION_CONFIRM extra is read, defaulting to false. A known action is forwarded to CallManager's
 * current MeetingEventHandler, when one is set, and the matching MeetingMediaState flag is then
 * set to true. A null intent, a null action or any other action is only logged.
 */
package io.agora.avc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.agora.avc.call.CallManager;
import io.agora.avc.call.MeetingEventHandler;
import io.agora.avc.fragment.dialog.MeetingMediaState;
import io.agora.logger.Logger;

public final class MeetingBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("on receive action: ");
        String action = null;
        sb.append(intent != null ? intent.getAction() : null);
        Logger.INSTANCE.d("MeetingBroadcastReceiver", sb.toString());
        // A null intent or a missing extra both count as not confirmed.
        boolean confirm = intent != null ? intent.getBooleanExtra("ACTION_CONFIRM", false) : false;
        if (intent != null) {
            action = intent.getAction();
        }
        if (action != null) {
            // The hash narrows the action first, and equals then confirms it, so a colliding
            // string alone never reaches a handler.
            int hashCode = action.hashCode();
            if (hashCode != 464271535) {
                if (hashCode != 483307860) {
                    return;
                }
                if (action.equals("io.agora.avc.MEETING_EVENT_VIDEO")) {
                    MeetingEventHandler eventHandler = CallManager.getMeetingEventHandler();
                    if (eventHandler != null) {
                        // The first argument is false for video and true for audio.
                        eventHandler.onMediaStateChanged(false, confirm);
                    }
                    // The flag is set even when no event handler is registered.
                    MeetingMediaState.setVideo(true);
                }
            } else if (action.equals("io.agora.avc.MEETING_EVENT_AUDIO")) {
                MeetingEventHandler eventHandler = CallManager.getMeetingEventHandler();
                if (eventHandler != null) {
                    eventHandler.onMediaStateChanged(true, confirm);
                }
                MeetingMediaState.setAudio(true);
            }
        }
    }
}
