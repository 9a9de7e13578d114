/*
 * An image view that shows a network-quality icon chosen by an integer level and redraws only when
 * the level changes.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.agora.vcall.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class NetworkQualityImageView extends AppCompatImageView {

  private int quality = 0;

  /**
   * Level 0 is ignored and leaves the last image in place. Since the field starts at 0, no icon is
   * set until a nonzero level arrives.
   */
  public final void setQuality(int q) {
    if (q == 0) {
      return;
    }
    // Repeating the current level skips reloading the drawable.
    if(q==this.quality){
      return;
    }
    this.quality = q;
    // Levels 1, 2 and 3 map to good, soft and bad; any other nonzero value, such as 4 or -1, shows
    // the unknown icon.
    switch(quality){
      case 1:
        setImageResource(R.drawable.ic_network_good);
        break;
      case 2:
        setImageResource(R.drawable.ic_network_soft);
        break;
      case 3:
        setImageResource(R.drawable.ic_network_bad);
        break;
      default:
        setImageResource(R.drawable.ic_network_unknown);
    }
  }

  public NetworkQualityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
  }

  // Falls back to the default argument for each bit set in mask
  public NetworkQualityImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public NetworkQualityImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public NetworkQualityImageView(Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }
}
