/*
 * Abstract data binding for the layout_attendee_icon layout that exposes its image view and its
 * text view as final fields. Each inflate overload ends in one of the two deprecated overloads,
 * which pass the layout id to ViewDataBinding.inflateInternal. The shorter overloads only add
 * DataBindingUtil's default component. The bind overloads work the same way for a view that is
 * already inflated and end in ViewDataBinding's static bind. The object callers get back is a
 * concrete subclass that fills both fields from the inflated tree.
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

public abstract class LayoutAttendeeIconBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView number;

  /**
   * Only subclasses call this. Both views are final, so a caller may keep references to them for
   * as long as it keeps the binding.
   */
  protected LayoutAttendeeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView number) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.number = number;
  }

  @NonNull
  public static LayoutAttendeeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root is used for layout parameters, and for attachment only when attachToRoot is true.
   * With a null root, the view comes back detached.
   */
  @NonNull
  public static LayoutAttendeeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAttendeeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutAttendeeIconBinding>inflateInternal(inflater, R.layout.layout_attendee_icon, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutAttendeeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutAttendeeIconBinding>inflateInternal(inflater, R.layout.layout_attendee_icon, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated layout_attendee_icon. The cast depends on that layout
   * id resolving to this binding type.
   */
  public static LayoutAttendeeIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAttendeeIconBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutAttendeeIconBinding)bind(bindingComponent, view, R.layout.layout_attendee_icon);
  }
}
