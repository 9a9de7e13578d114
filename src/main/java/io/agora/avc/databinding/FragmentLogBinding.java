/*
 * Gives typed access to the two views of the fragment_log layout: a RecyclerView and a
 * MaterialToolbar. Callers inflate the layout through the static inflate overloads or wrap an
 * existing view with bind. Each path passes R.layout.fragment_log to a ViewDataBinding helper and
 * casts the result to this abstract type. The two final fields are set only in the constructor.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import io.agora.avc.R;

public abstract class FragmentLogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Subclasses pass recyclerView first and toolBar second, and each goes straight into its field.
   */
  protected FragmentLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, MaterialToolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, null unless one was registered, and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root. Otherwise root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_log, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, with no parent layout params.
    return (FragmentLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_log, null,
        false, component);
  }

  public static FragmentLogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_log, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLogBinding) ViewDataBinding.bind(component, view, R.layout.fragment_log);
  }
}
