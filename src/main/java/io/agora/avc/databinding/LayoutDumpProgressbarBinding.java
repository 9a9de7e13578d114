/*
 * Abstract data binding for layout_dump_progressbar that exposes a RoundProgressBar and a number
 * text view. Each inflate overload without a component passes DataBindingUtil's default component
 * to the deprecated overloads. Those overloads inflate through ViewDataBinding.inflateInternal
 * with this layout's id. The bind overloads cast the result of ViewDataBinding's static bind to
 * this type. The concrete subclass also holds an image view in the same layout that this type does
 * not expose.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;
import io.agora.avc.widget.RoundProgressBar;

public abstract class LayoutDumpProgressbarBinding extends ViewDataBinding {

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final AppCompatTextView number;

  /**
   * roundProgressBar fills progressBar and tvNumber fills number. Both fields are final, so they
   * cannot be swapped for other views after construction.
   */
  protected LayoutDumpProgressbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundProgressBar roundProgressBar, AppCompatTextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = roundProgressBar;
    this.number = tvNumber;
  }

  @NonNull
  public static LayoutDumpProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Otherwise root only provides
   * layout parameters, and it may be null.
   */
  @NonNull
  public static LayoutDumpProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDumpProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutDumpProgressbarBinding>inflateInternal(inflater, R.layout.layout_dump_progressbar, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutDumpProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutDumpProgressbarBinding>inflateInternal(inflater, R.layout.layout_dump_progressbar, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated layout_dump_progressbar for the cast below to
   * succeed.
   */
  public static LayoutDumpProgressbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDumpProgressbarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutDumpProgressbarBinding)bind(bindingComponent, view, R.layout.layout_dump_progressbar);
  }
}
