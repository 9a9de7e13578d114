package io.agora.avc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.agora.avc.databinding.LayoutLoadingImageButtonBinding;

/**
 * A media toggle: its icon is checked (opened) or not, and faded under a spinner while a request
 * is pending (layout_loading_image_button). The icon is the microphone's (ic_toggle_state) unless
 * android:src gives another.
 */
public class LoadingImageButton extends FrameLayout {

    private final LayoutLoadingImageButtonBinding binding;

    private boolean opened;

    private boolean loading;

    public LoadingImageButton(Context context) {
        this(context, null);
    }

    public LoadingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutLoadingImageButtonBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src});
        if (a.hasValue(0)) binding.ivState.setImageDrawable(a.getDrawable(0));
        a.recycle();
    }

    public boolean getOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        binding.ivState.setChecked(opened);
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.ivState.setAlpha(loading ? 0.3f : 1f);
    }
}
