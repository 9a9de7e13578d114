/*
 * Gives typed access to the six views of the fragment_we_work_selection layout, and offers static
 * ways to get one: inflate that layout, or wrap a view already inflated from it. Each factory
 * hands off to the next with the default binding component. Each one ends in the library's bind or
 * inflateInternal for this layout id, and the result is cast to this type.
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

public abstract class FragmentWeWorkSelectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout choose0;

  @NonNull
  public final LinearLayout choose1;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View touchOutside;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views that the concrete subclass found. _localFieldCount goes to the library
   * unchanged and gives the number of observable fields the subclass tracks.
   */
  protected FragmentWeWorkSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, LinearLayout choose0, LinearLayout choose1,
      ConstraintLayout container, View touchOutside, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.choose0 = choose0;
    this.choose1 = choose1;
    this.container = container;
    this.touchOutside = touchOutside;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps an existing view using the app-wide default binding component. The cast only holds if
   * the view was inflated from fragment_we_work_selection.
   */
  public static FragmentWeWorkSelectionBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeWorkSelectionBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentWeWorkSelectionBinding)bind(_bindingComponent, view, R.layout.fragment_we_work_selection);
  }

  /**
   * Inflates with no parent and no attaching. The layout params written on the root tag are
   * therefore not resolved against any container until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentWeWorkSelectionBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithoutRoot(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the new view is added to root. With attachToRoot
   * false, root only supplies the layout params.
   */
  @NonNull
  public static FragmentWeWorkSelectionBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeWorkSelectionBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (FragmentWeWorkSelectionBinding)inflateInternal(inflater, R.layout.fragment_we_work_selection, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentWeWorkSelectionBinding inflateViewWithoutRoot(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (FragmentWeWorkSelectionBinding)inflateInternal(inflater, R.layout.fragment_we_work_selection, null, false, _bindingComponent);
  }
}
