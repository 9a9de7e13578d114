/*
 * Holds typed references to the views of the group-tailored layout, among them an action bar, a
 * list, a progress indicator and a watermark, and provides static factories for the binding. Each
 * inflate overload without a component fills in DataBindingUtil's default and ends in
 * inflateInternal with R.layout.fragment_group_tailored; bind instead wraps views that already
 * exist. A concrete subclass locates the views and passes them to the protected constructor, which
 * assigns each final field once.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import io.agora.avc.R;
import io.agora.avc.widget.CustomActionBar;
import io.agora.avc.widget.Watermark;

public abstract class FragmentGroupTailoredBinding extends ViewDataBinding {
  @NonNull
  public final CustomActionBar actionBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNameLabel;

  @NonNull
  public final Watermark watermark;

  /**
   * The order of the eight views is fixed and must match the subclass's casts; tvAdd, tvName and
   * tvNameLabel share one type, so a mix-up would not be caught at compile time.
   */
  protected FragmentGroupTailoredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionBar actionBar, ConstraintLayout container,
      LinearProgressIndicator progressBar, RecyclerView rvUserList, MaterialTextView tvAdd,
      MaterialTextView tvName, MaterialTextView tvNameLabel, Watermark watermark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.container = container;
    this.progressBar = progressBar;
    this.rvUserList = rvUserList;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.watermark = watermark;
  }

  @NonNull
  public static FragmentGroupTailoredBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the same result as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupTailoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new views are
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupTailoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupTailoredBinding>inflateInternal(inflater, R.layout.fragment_group_tailored, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupTailoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater does not resolve the root's layout parameters until the view
    // is added somewhere.
    return ViewDataBinding.<FragmentGroupTailoredBinding>inflateInternal(inflater, R.layout.fragment_group_tailored, null, false, component);
  }

  public static FragmentGroupTailoredBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupTailoredBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // The cast expects a view inflated from fragment_group_tailored.
    return (FragmentGroupTailoredBinding)bind(component, view, R.layout.fragment_group_tailored);
  }
}
