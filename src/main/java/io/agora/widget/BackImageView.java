/*
 * Back-arrow image that shows a focus variant of its drawable while focused and the plain drawable
 * otherwise. The drawable is set only on focus changes, so before the first change the image comes
 * from the layout or from code.
 */
package io.agora.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.agora.vcall.R;

public final class BackImageView extends AppCompatImageView {

    public BackImageView(Context context) {
        // A mask of 6 defaults both attrs to null and defStyle to 0.
        this(context, null, 0, 6, null);
    }

    public BackImageView(Context context, AttributeSet attrs) {
        // A mask of 4 keeps attrs and defaults only defStyle to 0.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: bit 2 of the mask drops attrs, bit 4 drops defStyle.
    public BackImageView(Context context, AttributeSet attrs, int defStyle, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Runs after the superclass has updated its focus state, swapping the drawable each time
        // focus is gained or lost.
        setImageResource(gainFocus ? R.drawable.ic_back_focus : R.drawable.ic_back);
    }

    public BackImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
