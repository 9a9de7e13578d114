package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The network quality icon (NetworkQualityImageView), dimmed while the business connection is
 * lost.
 */
public class SignalQualityImageView extends NetworkQualityImageView {

    public SignalQualityImageView(Context context) {
        this(context, null);
    }

    public SignalQualityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBizConnected(boolean connected) {
        setImageAlpha(connected ? 255 : 80);
    }
}
