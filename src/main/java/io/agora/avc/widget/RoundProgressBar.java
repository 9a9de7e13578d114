/*
 * A ProgressBar kept as its own type. Both constructors pass straight through, so its look comes
 * wholly from the attributes and style given in the layout.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round progress ring of layout_dump_progressbar.
 */
public class RoundProgressBar extends ProgressBar {

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
