/*
 * An audio or video toggle for a pop-up, built on MediaStateView. refreshIcons picks the enabled
 * and disabled drawables according to whether the view is audio. refreshMediaImage shows either a
 * loading view or the image for the current state. StatefulView state changes are ignored.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.agora.vcall.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PopMediaStateView extends MediaStateView
  implements StatefulView {

  @Override
  public void onStateChanged(boolean state) {
  }

  @Override
  public void refreshIcons() {
    // Both ids are stored for refreshMediaImage to read later, so the image shows whichever pair
    // was last set here.
    int state_enable =  isAudio()? R.drawable.ic_pop_audio: R.drawable.ic_pop_video;
    int state_disable =  isAudio()? R.drawable.ic_pop_audio_disable: R.drawable.ic_pop_video_disable;
    this.setId_enable(state_enable);
    this.setId_disable(state_disable);
  }

  @Override
  public void refreshMediaImage() {
    // While loading, the image is hidden with GONE and gives up its space. Afterwards the image
    // returns with the enabled drawable when the state is true and the disabled one otherwise.
    if (this.isLoading()) {
      this.getLoadingView().setVisibility(View.VISIBLE);
      this.getMediaImage().setVisibility(View.GONE);
    } else {
      this.getLoadingView().setVisibility(View.GONE);
      this.getMediaImage().setVisibility(View.VISIBLE);
      this.getMediaImage().setImageResource(this.getState() ? this.getId_enable() : this.getId_disable());
    }
  }

  public PopMediaStateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
  }

  // Falls back to the default argument for each bit set in mask
  public PopMediaStateView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public PopMediaStateView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public PopMediaStateView(Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }
}
