/*
 * Gives typed access to the four views of the fragment_bottom_sheet layout, plus static bind and
 * inflate factories for it. Every overload ends in ViewDataBinding's bind or inflateInternal with
 * this layout's id fixed, and the shorter ones fill in the default component first. A subclass
 * finds the views and passes them to the protected constructor.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public abstract class FragmentBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments are stored by position; _localFieldCount goes to ViewDataBinding to size its
   * observed-field table.
   */
  protected FragmentBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, ConstraintLayout container, View touchOutside,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.container = container;
    this.touchOutside = touchOutside;
    this.tvTitle = tvTitle;
  }

  /**
   * root must be this layout's top view with its binding tag in place; the default component may
   * be null.
   */
  public static FragmentBottomSheetBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetBinding bind(@NonNull View root, @Nullable Object component) {
    // The cast holds only when the tag on root names fragment_bottom_sheet.
    return (FragmentBottomSheetBinding)bind(component, root, R.layout.fragment_bottom_sheet);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root it stays
    // detached.
    return (FragmentBottomSheetBinding)inflateInternal(inflater, R.layout.fragment_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // until the caller adds the view.
    return (FragmentBottomSheetBinding)inflateInternal(inflater, R.layout.fragment_bottom_sheet, null, false, component);
  }
}
