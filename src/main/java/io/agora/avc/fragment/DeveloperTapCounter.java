package io.agora.avc.fragment;

import com.blankj.utilcode.util.ToastUtils;

import io.agora.avc.di.singletons.SpLiteDelegate;
import io.agora.vcall.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Counts taps on a screen title; the sixth quick tap turns on developer mode. Taken out of
 * RoomSettingsFragment (its developerTapCounter), which is not built, for the profile's title.
 */
public final class DeveloperTapCounter {
    public static final DeveloperTapCounter INSTANCE = new DeveloperTapCounter();

    private static int tapCount;

    private static long lastTapTime;

    private DeveloperTapCounter() {
    }

    /**
     * A run lasts while each tap comes within 2000 ms of the previous one. The sixth tap of a run
     * turns developer mode on.
     */
    public final void registerTap(Function0<Unit> callback) {
        // Once developer mode is on, taps only show a toast and leave the counters untouched.
        if (SpLiteDelegate.INSTANCE.isDeveloperMode()) {
            ToastUtils.showShort(R.string.developer_mode_already_toast);
            return;
        }
        if (System.currentTimeMillis() - lastTapTime > 2000) {
            tapCount = 0;
        }
        ++tapCount;
        if (tapCount > 5) {
            ToastUtils.showShort(R.string.developer_mode_toast);
            SpLiteDelegate.INSTANCE.setDeveloperMode(true);
            // Runs after the mode is set, so a callback that checks the mode sees it on.
            callback.invoke();
        }
        lastTapTime = System.currentTimeMillis();
    }
}
