/*
 * Builds the dot icon layout into this FrameLayout on construction.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import io.agora.avc.databinding.LayoutDotIconViewBinding;

/**
 * An icon with an unread dot (layout_dot_icon_view).
 */
public class DotIconView extends FrameLayout {

    /**
     * Without XML, the attribute set is null.
     */
    public DotIconView(Context context) {
        this(context, null);
    }

    public DotIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout under this view rather than returning a detached tree.
        LayoutDotIconViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
