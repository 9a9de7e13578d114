/*
 * Gives typed access to the item_address_book_member layout: container, checkbox, ivPhoto and
 * tvName. It also offers static factories that inflate that layout or bind a view already inflated
 * from it. The one-argument and root-taking factories fill in the library's default binding
 * component, then call the deprecated variants. Those end in bind or inflateInternal with
 * item_address_book_member.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import io.agora.avc.R;

public abstract class ItemAddressBookMemberBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Stores the four views. _localFieldCount passes through to the library and gives the number of
   * observable fields the subclass tracks.
   */
  protected ItemAddressBookMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkbox, ConstraintLayout container, ShapeableImageView ivPhoto,
      AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.container = container;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
  }

  /**
   * Wraps a view inflated from item_address_book_member with the default binding component. A view
   * from another layout breaks the cast.
   */
  public static ItemAddressBookMemberBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressBookMemberBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookMemberBinding)bind(_bindingComponent, view, R.layout.item_address_book_member);
  }

  /**
   * Inflates detached: a null root means the root's own layout params are not resolved, and the
   * view is added nowhere.
   */
  @NonNull
  public static ItemAddressBookMemberBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithoutRoot(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params. The view is also added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ItemAddressBookMemberBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressBookMemberBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookMemberBinding)inflateInternal(inflater, R.layout.item_address_book_member, root, attachToRoot, _bindingComponent);
  }

  /**
   * Same inflation as inflateView, but with a caller-chosen binding component.
   */
  @Deprecated
  @NonNull
  public static ItemAddressBookMemberBinding inflateViewWithoutRoot(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ItemAddressBookMemberBinding)inflateInternal(inflater, R.layout.item_address_book_member, null, false, _bindingComponent);
  }
}
