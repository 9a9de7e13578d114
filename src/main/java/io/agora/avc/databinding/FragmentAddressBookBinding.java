/*
 * Abstract binding for fragment_address_book, holding its root layout, a linear progress
 * indicator, a RecyclerView of users and a Watermark widget. The static factories reach the
 * concrete FragmentAddressBookBindingImpl through inflateInternal or bind with the same layout id,
 * optionally with DataBindingUtil's default component.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.agora.avc.R;
import io.agora.avc.widget.Watermark;

public abstract class FragmentAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView userListView;

  @NonNull
  public final Watermark watermark;

  /**
   * Parameter order must match the casts in FragmentAddressBookBindingImpl, which pass slots 0, 3,
   * 1 and 2 in that order.
   */
  protected FragmentAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, LinearProgressIndicator progressBar,
      RecyclerView userListView, Watermark watermark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.userListView = userListView;
    this.watermark = watermark;
  }

  @NonNull
  public static FragmentAddressBookBinding inflateView(@NonNull LayoutInflater inflater) {
    // No parent: the view comes back unattached and the root's XML layout params are not applied.
    return inflateViewNoRoot(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddressBookBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBookBinding inflateViewNoRoot(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAddressBookBinding)inflateInternal(inflater, R.layout.fragment_address_book, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBookBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root;
    // otherwise root only supplies layout params.
    return (FragmentAddressBookBinding)inflateInternal(inflater, R.layout.fragment_address_book, root, attachToRoot, component);
  }

  public static FragmentAddressBookBinding bindView(@NonNull View view) {
    // Needs a view inflated from fragment_address_book, since the layout id passed to bind, not
    // the view, chooses the binding class.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAddressBookBinding)bind(component, view, R.layout.fragment_address_book);
  }
}
