/*
 * Exposes the group-operation layout's views as final public fields and offers static ways to
 * obtain them. The inflate overloads add DataBindingUtil's default component when none is given,
 * and all of them reach inflateInternal with R.layout.fragment_group_operation, while bind
 * attaches to an existing tree. A subclass finds the views and passes them to the protected
 * constructor in a fixed order.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public abstract class FragmentGroupOperationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final View touchOutside;

  @NonNull
  public final AppCompatTextView tvDel;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Argument order matters: FragmentGroupOperationBindingImpl supplies views positionally, so
   * swapping two same-typed parameters such as llDel and llEdit would still compile but bind the
   * wrong views.
   */
  protected FragmentGroupOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, ConstraintLayout container,
      LinearLayout llDel, LinearLayout llEdit, View touchOutside, AppCompatTextView tvDel,
      AppCompatTextView tvEdit, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.container = container;
    this.llDel = llDel;
    this.llEdit = llEdit;
    this.touchOutside = touchOutside;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentGroupOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the component overload passes no parent and
    // does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component argument is an Object here; it is forwarded unchanged to inflateInternal along
    // with this layout's id.
    return ViewDataBinding.<FragmentGroupOperationBinding>inflateInternal(inflater, R.layout.fragment_group_operation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupOperationBinding>inflateInternal(inflater, R.layout.fragment_group_operation, null, false, component);
  }

  /**
   * Binds a view that already exists, for example one inflated without this class, using the
   * default component.
   */
  public static FragmentGroupOperationBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupOperationBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // The cast presumes the view came from fragment_group_operation.
    return (FragmentGroupOperationBinding)bind(component, view, R.layout.fragment_group_operation);
  }
}
