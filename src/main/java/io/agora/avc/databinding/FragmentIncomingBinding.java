/*
 * Provides typed references to the views of the incoming layout, together with static factories.
 * The views are two image buttons with their labels, a background image, a shaped photo, and name
 * and content text. Inflate overloads that lack a component use DataBindingUtil's default, and all
 * of them end in inflateInternal with R.layout.fragment_incoming, while bind wraps an existing
 * tree. The protected constructor, called by a subclass, sets each final field once.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.agora.avc.R;

public abstract class FragmentIncomingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnConfirm;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Views arrive positionally; four of them are AppCompatTextView and three are
   * AppCompatImageView, so a wrong order would still compile and silently bind the wrong view.
   */
  protected FragmentIncomingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnCancel, AppCompatImageView btnConfirm, AppCompatImageView ivBg,
      ShapeableImageView ivPhoto, AppCompatTextView tvCancel, AppCompatTextView tvConfirm,
      AppCompatTextView tvContent, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivBg = ivBg;
    this.ivPhoto = ivPhoto;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // When root is given and attachToRoot is false, root only lends its layout parameters to the
    // new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomingBinding>inflateInternal(inflater, R.layout.fragment_incoming, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mirror the one-argument inflate.
    return ViewDataBinding.<FragmentIncomingBinding>inflateInternal(inflater, R.layout.fragment_incoming, null, false, component);
  }

  public static FragmentIncomingBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIncomingBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // The cast assumes a view inflated from fragment_incoming.
    return (FragmentIncomingBinding)bind(component, view, R.layout.fragment_incoming);
  }
}
