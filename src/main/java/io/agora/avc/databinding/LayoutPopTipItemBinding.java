/*
 * Binds a LinearLayout root from the pop tip item layout, requiring FrameLayouts with ids
 * container and triangle. The id lookups, their order and the missing-view error work as in the
 * other pop tip binding, but against R.layout.layout_pop_tip_item. The first child not found stops
 * bind with a NullPointerException naming its id.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;

public final class LayoutPopTipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout triangle;

  private LayoutPopTipItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout triangle) {
    this.rootView = rootView;
    this.container = container;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_pop_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopTipItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks which lookup is running, so the exception names the child that failed; the
    // triangle lookup never runs when container is missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.triangle;
      FrameLayout triangle = rootView.findViewById(R.id.triangle);
      if (triangle == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a LinearLayout fails the cast.
      return new LayoutPopTipItemBinding((LinearLayout) rootView, container, triangle);
    }
    // getResourceName converts the id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
