package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The progress of an issue dump in the meeting's title bar.
 */
public class DumpProgressBar extends FrameLayout {

    public DumpProgressBar(Context context) {
        this(context, null);
    }

    public DumpProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
