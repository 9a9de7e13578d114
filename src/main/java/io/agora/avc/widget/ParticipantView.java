/*
 * A members icon whose drawable follows clickability and focus. Both setClickable and every
 * StatefulView state change redraw it, and the state flag itself is not read.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.agora.vcall.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantView extends AppCompatImageView implements StatefulView {

  @Override
  public void onStateChanged(boolean state) {
    this.updateImage();
  }

  @Override
  public void setClickable(boolean clickable) {
    // The base setter runs first, so updateImage reads the new clickable value.
    super.setClickable(clickable);
    this.updateImage();
  }

  private void updateImage() {
    // Clickability is checked first: a view that is not clickable is gray even when focused. A
    // clickable view is big when focused and normal otherwise.
    int id_res = !this.isClickable()?R.drawable.ic_members_gray:this.isFocused()?R.drawable.ic_members_big:R.drawable.ic_members;
    setImageResource(id_res);
  }

  public ParticipantView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
  }

  // Falls back to the default argument for each bit set in mask
  public ParticipantView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public ParticipantView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public ParticipantView(Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }
}
