/*
 * Abstract data binding for layout_dot_icon_view that exposes a main icon and a separate dot image
 * as final fields. Calls without a binding component get DataBindingUtil's default one. They then
 * reach the deprecated overloads, which call ViewDataBinding.inflateInternal or ViewDataBinding's
 * static bind with this layout's id. The result is typed as this class but built as its concrete
 * subclass.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public abstract class LayoutDotIconViewBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView dot;

  /**
   * ivChat fills icon and ivDot fills dot. The subclass must pass them in this order, because the
   * parameter types differ: AppCompatImageView first, then a plain ImageView.
   */
  protected LayoutDotIconViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivChat, ImageView ivDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = ivChat;
    this.dot = ivDot;
  }

  @NonNull
  public static LayoutDotIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A true attachToRoot adds the view to root. A null root with false returns a detached view with
   * no parent layout parameters.
   */
  @NonNull
  public static LayoutDotIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDotIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutDotIconViewBinding>inflateInternal(inflater, R.layout.layout_dot_icon_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutDotIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutDotIconViewBinding>inflateInternal(inflater, R.layout.layout_dot_icon_view, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a layout_dot_icon_view inflation, or the cast in the overload
   * below fails.
   */
  public static LayoutDotIconViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDotIconViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutDotIconViewBinding)bind(bindingComponent, view, R.layout.layout_dot_icon_view);
  }
}
