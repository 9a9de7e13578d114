/*
 * Binds PartActivity's back button, top bar, divider and list into its fields and sends
 * back-button clicks to onPartBackClicked through a debounced listener. unbind reverses all of
 * this and throws if called a second time.
 */
package io.agora.avc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.agora.avc.R;

public class PartActivity_ViewBinding implements Unbinder {
  private PartActivity target;

  /**
   * The back view is the only one that takes clicks, so it is the only one kept for unbind to
   * detach.
   */
  private View view2131034228;

  @UiThread
  public PartActivity_ViewBinding(PartActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartActivity_ViewBinding(final PartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.part_back, "field 'partBack' and method 'onPartBackClicked'");
    target.partBack = Utils.castView(view, R.id.part_back, "field 'partBack'", ImageView.class);
    view2131034228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartBackClicked();
      }
    });
    target.partTop = Utils.findRequiredViewAsType(source, R.id.part_top, "field 'partTop'", RelativeLayout.class);
    // The divider is bound as a plain View, so no type check applies to it.
    target.partDivTop = Utils.findRequiredView(source, R.id.part_div_top, "field 'partDivTop'");
    target.partRecy = Utils.findRequiredViewAsType(source, R.id.part_recy, "field 'partRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partBack = null;
    target.partTop = null;
    target.partDivTop = null;
    target.partRecy = null;

    view2131034228.setOnClickListener(null);
    view2131034228 = null;
  }
}
