/*
 * Gives typed access to the views of the dialog_we_work_login layout: a cancel button, two choice
 * buttons, three dividers, and title and tips text. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in the library's bind lookup, both
 * keyed by R.layout.dialog_we_work_login. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Instances come only from those factory calls, because the
 * class is abstract and its constructor is protected.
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

import com.google.android.material.button.MaterialButton;

import io.agora.avc.R;

public abstract class DialogWeWorkLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnChooseFirst;

  @NonNull
  public final MaterialButton btnChooseSecond;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A subclass must pass the views in exactly this parameter order. btnChooseFirst and
   * btnChooseSecond share a type, as do the three dividers and the two text views, so swapping two
   * arguments would still compile and bind the wrong view.
   */
  protected DialogWeWorkLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancel, MaterialButton btnChooseFirst, MaterialButton btnChooseSecond,
      View dividerOne, View dividerTwo, View dividerThree, AppCompatTextView tvTips,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnChooseFirst = btnChooseFirst;
    this.btnChooseSecond = btnChooseSecond;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogWeWorkLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWeWorkLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWeWorkLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWeWorkLoginBinding>inflateInternal(inflater, R.layout.dialog_we_work_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWeWorkLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached. Without a parent to build
    // params from, LayoutInflater does not apply the root's layout_ attributes.
    return ViewDataBinding.<DialogWeWorkLoginBinding>inflateInternal(inflater, R.layout.dialog_we_work_login, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one. The view should be the root
   * of a dialog_we_work_login hierarchy, because the lookup is keyed by that layout id.
   */
  public static DialogWeWorkLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWeWorkLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWeWorkLoginBinding)bind(component, view, R.layout.dialog_we_work_login);
  }
}
