/*
 * Registers one PhoneStateListener for call-state changes with the system TelephonyManager, and
 * later unregisters it. startListening keeps the listener so that stopListening can pass the same
 * object with LISTEN_NONE, which means the two must be called in that order.
 */
package io.agora.avc.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

public class PhoneStateMonitor {
    private PhoneStateListener listener;

    /**
     * Looked up once per monitor from the application held by Utils; if the lookup returns null,
     * both methods do nothing.
     */
    private TelephonyManager telephonyManager =
            (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);

    public void startListening(PhoneStateListener phoneStateListener) {
        listener = phoneStateListener;

        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void stopListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
