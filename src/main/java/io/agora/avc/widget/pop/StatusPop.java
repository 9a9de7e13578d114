package io.agora.avc.widget.pop;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The meeting screen's room status column (recording, sharing, dumping).
 */
public class StatusPop extends LinearLayout {

    public StatusPop(Context context) {
        this(context, null);
    }

    public StatusPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
