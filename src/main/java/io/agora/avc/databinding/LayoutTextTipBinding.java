/*
 * Wraps a layout whose root is an AppCompatTextView, and that root is the binding's only view.
 * Inflation uses parent only for layout parameters and adds the view to it afterwards when
 * attachToParent is true.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;

import java.util.Objects;

public final class LayoutTextTipBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private LayoutTextTipBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextTipBinding bindView(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // Any root other than an AppCompatTextView fails this cast with a ClassCastException.
    return new LayoutTextTipBinding((AppCompatTextView) rootView);
  }

  @NonNull
  public static LayoutTextTipBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayoutWithParent(inflater, null, false);
  }

  @NonNull
  public static LayoutTextTipBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent works only while attachToParent is false, since the add step calls
    // parent.addView.
    View rootView = inflater.inflate(R.layout.layout_text_tip, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bindView(rootView);
  }
}
