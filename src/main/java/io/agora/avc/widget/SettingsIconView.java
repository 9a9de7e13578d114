package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The settings icon of the action bar (SetttingView), its image set from the start.
 */
public class SettingsIconView extends SetttingView {

    public SettingsIconView(Context context) {
        this(context, null);
    }

    public SettingsIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(isClickable());
    }
}
