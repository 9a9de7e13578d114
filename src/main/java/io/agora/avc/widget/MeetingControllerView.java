/*
 * Inflates layout_meeting_controller into this frame through view binding and keeps the binding
 * public. Callers reach the bar's views through it and set their listeners and states themselves.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import io.agora.avc.databinding.LayoutMeetingControllerBinding;

/**
 * The meeting's controller bar: microphone, camera, hang up, attendees and menu
 * (layout_meeting_controller).
 */
public class MeetingControllerView extends FrameLayout {

    public final LayoutMeetingControllerBinding binding;

    public MeetingControllerView(Context context) {
        this(context, null);
    }

    public MeetingControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true adds the inflated views as this frame's children.
        binding = LayoutMeetingControllerBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
