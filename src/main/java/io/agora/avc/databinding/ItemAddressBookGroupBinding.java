/*
 * Gives typed access to the item_address_book_group layout through five view fields. It also
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each factory supplies the default binding component when the caller gives none. Each ends in the
 * library's bind or inflateInternal with item_address_book_group, and the result is cast to this
 * type.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import io.agora.avc.R;

public abstract class ItemAddressBookGroupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Assigns the views exactly as the subclass passes them. _localFieldCount is forwarded to the
   * library and gives the number of observed fields the subclass registers.
   */
  protected ItemAddressBookGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkbox, ConstraintLayout container, AppCompatImageView ivArrow,
      ShapeableImageView ivPhoto, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
  }

  /**
   * Binds a view that is already inflated. That view must come from item_address_book_group, or
   * the cast to this type does not hold.
   */
  public static ItemAddressBookGroupBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressBookGroupBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookGroupBinding)bind(_bindingComponent, view, R.layout.item_address_book_group);
  }

  /**
   * Inflates with a null root and attachToRoot false. The new row therefore has no parent until a
   * list or container adds it.
   */
  @NonNull
  public static ItemAddressBookGroupBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithoutRoot(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the row is added to root at once. When it is false, root only
   * supplies the layout params for the row's root tag.
   */
  @NonNull
  public static ItemAddressBookGroupBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component. The non-deprecated entries always pass the
   * default one.
   */
  @Deprecated
  @NonNull
  public static ItemAddressBookGroupBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookGroupBinding)inflateInternal(inflater, R.layout.item_address_book_group, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAddressBookGroupBinding inflateViewWithoutRoot(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookGroupBinding)inflateInternal(inflater, R.layout.item_address_book_group, null, false, _bindingComponent);
  }
}
