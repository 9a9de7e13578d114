/*
 * A LinearLayout whose constructors only pass through, so its orientation and children come from
 * the layout that uses it.
 */
package io.agora.avc.widget.pop;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The meeting screen's notices column.
 */
public class NotificationPop extends LinearLayout {

    public NotificationPop(Context context) {
        this(context, null);
    }

    public NotificationPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
