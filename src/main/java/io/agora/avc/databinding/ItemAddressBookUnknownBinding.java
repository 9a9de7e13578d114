/*
 * Binding for the item_address_book_unknown layout. It exposes only its root, container, plus
 * static factories that inflate the layout or wrap a view already inflated from it. The
 * non-deprecated factories add the default binding component, then reach the library's bind or
 * inflateInternal for item_address_book_unknown, whose result is cast to this type.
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

import io.agora.avc.R;

public abstract class ItemAddressBookUnknownBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * Only one view is stored. _localFieldCount goes to the library unchanged.
   */
  protected ItemAddressBookUnknownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Wraps an existing view with the default component. The view must be inflated from
   * item_address_book_unknown for the cast to hold.
   */
  public static ItemAddressBookUnknownBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressBookUnknownBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookUnknownBinding)bind(_bindingComponent, view, R.layout.item_address_book_unknown);
  }

  /**
   * Inflates with no parent, so the view's layout params stay unresolved until it is added to a
   * container.
   */
  @NonNull
  public static ItemAddressBookUnknownBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithoutRoot(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the view is added to root. Otherwise root only shapes the layout
   * params.
   */
  @NonNull
  public static ItemAddressBookUnknownBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressBookUnknownBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookUnknownBinding)inflateInternal(inflater, R.layout.item_address_book_unknown, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAddressBookUnknownBinding inflateViewWithoutRoot(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookUnknownBinding)inflateInternal(inflater, R.layout.item_address_book_unknown, null, false, _bindingComponent);
  }
}
