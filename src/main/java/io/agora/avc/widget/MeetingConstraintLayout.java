package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The meeting screen's call layout: the big stream, its labels and the title bars.
 */
public class MeetingConstraintLayout extends ConstraintLayout {

    public MeetingConstraintLayout(Context context) {
        this(context, null);
    }

    public MeetingConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
