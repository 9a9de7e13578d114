package io.agora.avc.widget.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The meeting screen's small-stream strip, which can be dragged aside.
 */
public class SmallStreamCoordinatorLayout extends CoordinatorLayout {

    public SmallStreamCoordinatorLayout(Context context) {
        this(context, null);
    }

    public SmallStreamCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
