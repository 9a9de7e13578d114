/*
 * Inflates layout_media_statics into this frame and finds its five text views once, in the
 * constructor, so either setter can be called at any time afterwards. setVideoStatics fills the
 * stream type, size, frame rate and bit rate from one VideoStats. setVolume fills only the volume
 * line, so the two parts are updated independently of each other.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.agora.avc.R;
import io.agora.avc.bean.VideoStats;

/**
 * A user's media figures over the video: stream, size, frame rate, bit rate, volume
 * (layout_media_statics).
 */
public class MediaStaticsView extends FrameLayout {

    private final TextView streamType;
    private final TextView widthHeight;
    private final TextView frameRate;
    private final TextView bitrate;
    private final TextView volume;

    public MediaStaticsView(Context context) {
        this(context, null);
    }

    public MediaStaticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this frame the parent of the inflated views, which is what lets
        // findViewById below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_media_statics, this, true);
        streamType = findViewById(R.id.streamType);
        widthHeight = findViewById(R.id.widthHeight);
        frameRate = findViewById(R.id.frameRate);
        bitrate = findViewById(R.id.bitrate);
        volume = findViewById(R.id.volume);
    }

    public void setVideoStatics(VideoStats stats) {
        // Stream type 0 reads "high stream" and 1 reads "low stream"; any other value, such as 2
        // or -1, falls through to "stream: -".
        streamType.setText(stats.getStreamType() == 0 ? "high stream" : stats.getStreamType() == 1 ? "low stream" : "stream: -");
        // For example, width 1280 and height 720 give "1280x720".
        widthHeight.setText(stats.getWidth() + "x" + stats.getHeight());
        frameRate.setText(stats.getFrameRate() + " fps");
        bitrate.setText(stats.getBitrate() + " kbps");
    }

    public void setVolume(int volume) {
        this.volume.setText("volume: " + volume);
    }
}
