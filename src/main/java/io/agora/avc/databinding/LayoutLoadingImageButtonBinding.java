/*
 * Declares the data-binding base type for the loading image button layout, exposing a speaking
 * image, a checkable state image and a progress bar. Its static inflate and bind methods all
 * resolve to ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.layout_loading_image_button, so the data-binding runtime creates the concrete subclass
 * instead of this type constructing it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The layout declares no bindable variables, so this type
 * has no getters or setters beyond the view fields.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;
import io.agora.avc.widget.CheckableImageView;

public abstract class LayoutLoadingImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSpeaking;

  @NonNull
  public final CheckableImageView ivState;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0. The three views arrive already found in the inflated layout and are only stored
   * here.
   */
  protected LayoutLoadingImageButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivSpeaking, CheckableImageView ivState,
      ProgressBar loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpeaking = ivSpeaking;
    this.ivState = ivState;
    this.loadingView = loadingView;
  }

  @NonNull
  public static LayoutLoadingImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoadingImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding in one step, applying
    // attachToRoot against root; the non-deprecated overloads reach this method with the default
    // component.
    return ViewDataBinding.<LayoutLoadingImageButtonBinding>inflateInternal(inflater, R.layout.layout_loading_image_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingImageButtonBinding>inflateInternal(inflater, R.layout.layout_loading_image_button, null, false, component);
  }

  public static LayoutLoadingImageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingImageButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to have been inflated from layout_loading_image_button, so the binding
    // created for it is of this type.
    return (LayoutLoadingImageButtonBinding)bind(component, view, R.layout.layout_loading_image_button);
  }
}
