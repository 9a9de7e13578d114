/*
 * Inflates layout_state_view and sets its image from android:src once, in the constructor.
 * setState then switches between showing the image and showing the spinner.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.agora.avc.databinding.LayoutStateViewBinding;

/**
 * An icon (android:src) in state 0, a spinner in any other state (layout_state_view).
 */
public class StateView extends FrameLayout {

    private final LayoutStateViewBinding binding;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutStateViewBinding.inflateLayout(LayoutInflater.from(context), this);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src});
        // getDrawable(0) is null when android:src is unset, which leaves the image empty.
        binding.stateImage.setImageDrawable(a.getDrawable(0));
        // The TypedArray must be recycled after use.
        a.recycle();
    }

    public void setState(int state) {
        // INVISIBLE rather than GONE keeps the image's space in the layout. Any non-zero state,
        // for example 1 or -1, shows the spinner.
        binding.stateImage.setVisibility(state == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.loadingView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }
}
