/*
 * A WebView that calls a listener whenever a scroll leaves the bottom of the view within 10 pixels
 * of the end of the scaled content.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomWebView extends WebView {


  private Function0<Unit> bottomReachedListener;
  private final int bottomThreshold;

  protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    super.onScrollChanged(left, top, oldLeft, oldTop);
    Function0<Unit> listener;
    // The remaining distance is the content height times the scale, minus the bottom edge of the
    // view. For example, content 1000 high at scale 2 gives 2000; a view 800 high scrolled to 1195
    // leaves 5, so the listener runs. It runs on every scroll event inside that range, not just
    // once.
    if (this.bottomReachedListener != null && (float)this.getContentHeight() * this.getScale() - (float)(top + this.getHeight()) <= (float)this.bottomThreshold) {
      listener = this.bottomReachedListener;
      if (listener != null) {
        Unit result = (Unit)listener.invoke();
      }
    }
  }

  public final void setOnBottomReachedListener(Function0<Unit> listener) {
    // Null is rejected, so once a listener is set it cannot be cleared through this setter.
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.bottomReachedListener = listener;
  }

  public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.bottomThreshold = 10;
  }

  // Falls back to the default argument for each bit set in mask
  public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public CustomWebView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public CustomWebView(Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }
}
