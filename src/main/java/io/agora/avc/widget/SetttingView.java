/*
 * A settings icon that redraws on every StatefulView state change and on setClickable; the state
 * flag itself is not read. The class is open to subclassing.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.agora.vcall.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SetttingView extends AppCompatImageView implements StatefulView {

  @Override
  public void onStateChanged(boolean state) {
    this.updateImage();
  }

  @Override
  public void setClickable(boolean clickable) {
    // The base setter runs first, so updateImage sees the new clickable value.
    super.setClickable(clickable);
    this.updateImage();
  }

  private void updateImage() {
    // A view that is not clickable is gray regardless of focus. A clickable view shows the big
    // drawable while focused and the normal one otherwise.
    if (!this.isClickable()) {
      this.setImageResource(R.drawable.ic_settings_gray);
    } else {
      int id_res = this.isFocused()?R.drawable.ic_settings_big:R.drawable.ic_settings;
      setImageResource(id_res);
    }

  }

  public SetttingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
  }

  // Falls back to the default argument for each bit set in mask
  public SetttingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public SetttingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public SetttingView(Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }
}
