package io.agora.avc.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.agora.avc.R;

/**
 * The screens' title bar (layout_action_bar): back icon, title (android:text), a disconnected
 * mark while the RTC or RTM connection is not connected, signal quality and settings icons.
 */
public class CustomActionBar extends FrameLayout {

    /** CONNECTION_STATE_CONNECTED of both the RTC and the RTM SDK. */
    private static final int CONNECTED = 3;

    private final ImageView backIconView;
    private final TextView titleView;
    private final View disconnectView;
    private final SignalQualityImageView signalView;

    public CustomActionBar(Context context) {
        this(context, null);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_action_bar, this, true);
        backIconView = findViewById(R.id.btBack);
        // the back icon does what the system back does
        backIconView.setOnClickListener(v -> ((Activity) context).onBackPressed());
        titleView = findViewById(R.id.title);
        disconnectView = findViewById(R.id.disconnect);
        signalView = findViewById(R.id.icSignal);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
    }

    public ImageView getBackIconView() {
        return backIconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setConnectionState(int state) {
        disconnectView.setVisibility(state == CONNECTED ? View.GONE : View.VISIBLE);
    }

    public void setRoomRtmState(Integer state) {
        setConnectionState(state == null ? 0 : state);
    }

    public void setSignalQuality(int quality) {
        signalView.setQuality(quality);
    }
}
