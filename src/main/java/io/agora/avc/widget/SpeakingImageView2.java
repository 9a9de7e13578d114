package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.agora.avc.databinding.LayoutSpeakingImageView2Binding;

/**
 * A microphone icon (layout_speaking_image_view_2): muted or not, its background checked while the
 * user speaks; the local user's own icon also shows the volume as a bar; a spinner while pending.
 */
public class SpeakingImageView2 extends FrameLayout {

    private final LayoutSpeakingImageView2Binding binding;

    private boolean mute;

    private boolean loading;

    public SpeakingImageView2(Context context) {
        this(context, null);
    }

    public SpeakingImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutSpeakingImageView2Binding.inflateLayout(LayoutInflater.from(context), this);
        setMySelf(false);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        refresh();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mute) {
            binding.background.setChecked(false);
            binding.progressBar.setProgress(0);
        }
        refresh();
    }

    public void setMySelf(boolean mySelf) {
        binding.progressBar.setVisibility(mySelf ? View.VISIBLE : View.GONE);
    }

    public void setSpeaking(boolean speaking) {
        binding.background.setChecked(speaking && !mute);
    }

    /** volume: 0..255, as the RTC engine reports it. */
    public void setVolume(int volume) {
        binding.progressBar.setProgress(mute ? 0 : Math.min(100, volume * 100 / 255));
        setSpeaking(volume > 0);
    }

    private void refresh() {
        binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.muteIcon.setVisibility(!loading && mute ? View.VISIBLE : View.GONE);
        binding.speakingIcon.setVisibility(!loading && !mute ? View.VISIBLE : View.GONE);
    }
}
