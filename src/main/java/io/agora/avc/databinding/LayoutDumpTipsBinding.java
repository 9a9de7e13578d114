/*
 * Abstract data binding for layout_dump_tips that exposes an icon and a text view as final fields.
 * Each inflate overload ends in a deprecated overload that calls ViewDataBinding.inflateInternal
 * with this layout's id. The shorter overloads only add DataBindingUtil's default component. The
 * bind overloads do the same for a view that is already inflated and cast the result to this type.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public abstract class LayoutDumpTipsBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  /**
   * ivItem fills icon and tvItem fills text. The subclass passes them already cast from its
   * mapped-view array.
   */
  protected LayoutDumpTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivItem, AppCompatTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = ivItem;
    this.text = tvItem;
  }

  @NonNull
  public static LayoutDumpTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A true attachToRoot adds the view to root. A false value or a null root leaves it detached,
   * with root used only for layout parameters.
   */
  @NonNull
  public static LayoutDumpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDumpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutDumpTipsBinding>inflateInternal(inflater, R.layout.layout_dump_tips, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutDumpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutDumpTipsBinding>inflateInternal(inflater, R.layout.layout_dump_tips, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a layout_dump_tips inflation, or the cast in the overload below
   * fails.
   */
  public static LayoutDumpTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDumpTipsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutDumpTipsBinding)bind(bindingComponent, view, R.layout.layout_dump_tips);
  }
}
