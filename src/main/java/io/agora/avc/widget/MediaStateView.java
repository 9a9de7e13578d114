/*
 * Keeps an on/off state and a loading flag, and calls the subclass's refreshMediaImage whenever
 * either changes. The audio flag comes from app:isAudio once, at construction, and the two
 * drawable ids are plain fields for subclasses to set and read.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.agora.avc.R;
import io.agora.avc.databinding.LayoutStateViewBinding;

/**
 * Base of the audio or video (app:isAudio) toggle icons: an on/off state shown by the enable or
 * disable icon, and a loading state (layout_state_view); subclasses pick the icons.
 */
public abstract class MediaStateView extends FrameLayout {

    private final LayoutStateViewBinding binding;
    private final boolean audio;
    private boolean state;
    private boolean loading;
    private int id_enable;
    private int id_disable;

    public MediaStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutStateViewBinding.inflateLayout(LayoutInflater.from(context), this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediaStateView);
        // Read before the refresh calls, so their overrides can already use isAudio.
        audio = a.getBoolean(R.styleable.MediaStateView_isAudio, false);
        a.recycle();
        // These run from the base constructor, before a subclass's own fields are initialized, so
        // overrides may rely only on state kept here.
        refreshIcons();
        refreshMediaImage();
    }

    public abstract void refreshIcons();

    public abstract void refreshMediaImage();

    public boolean isAudio() {
        return audio;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        refreshMediaImage();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        refreshMediaImage();
    }

    public void setIconActivated(boolean activated) {
        // 97 of 255 draws the icon at about 38% opacity when not activated.
        binding.stateImage.setImageAlpha(activated ? 255 : 97);
    }

    public View getLoadingView() {
        return binding.loadingView;
    }

    public ImageView getMediaImage() {
        return binding.stateImage;
    }

    public int getId_enable() {
        return id_enable;
    }

    /**
     * Setting an id does not redraw; the change shows at the next refreshMediaImage.
     */
    public void setId_enable(int id) {
        id_enable = id;
    }

    public int getId_disable() {
        return id_disable;
    }

    public void setId_disable(int id) {
        id_disable = id;
    }
}
