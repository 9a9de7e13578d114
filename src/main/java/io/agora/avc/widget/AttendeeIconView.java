/*
 * Inflates the attendee icon layout into this FrameLayout when constructed.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import io.agora.avc.databinding.LayoutAttendeeIconBinding;

/**
 * The attendees icon with its number badge (layout_attendee_icon).
 */
public class AttendeeIconView extends FrameLayout {

    /**
     * Views built in code get no attributes.
     */
    public AttendeeIconView(Context context) {
        this(context, null);
    }

    public AttendeeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached as this view's child, so the layout's own root sits inside this frame.
        LayoutAttendeeIconBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
