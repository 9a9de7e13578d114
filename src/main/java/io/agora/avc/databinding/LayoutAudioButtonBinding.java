/*
 * Abstract data binding for layout_audio_button that exposes an icon, a circular progress
 * indicator and a text label. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal with the layout id and return the typed binding. The bind
 * overloads follow the same chain for a view that is already inflated.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.agora.avc.R;

public abstract class LayoutAudioButtonBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView text;

  /**
   * The parameter names differ from the fields they fill: ivItem fills icon and tvItem fills text.
   * The subclass passes the views in this parameter order, whatever order it found them in.
   */
  protected LayoutAudioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView ivItem, CircularProgressIndicator progressBar,
                                     AppCompatTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = ivItem;
    this.progressBar = progressBar;
    this.text = tvItem;
  }

  @NonNull
  public static LayoutAudioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
   * layout parameters, and a null root returns a detached view.
   */
  @NonNull
  public static LayoutAudioButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAudioButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutAudioButtonBinding>inflateInternal(inflater, R.layout.layout_audio_button, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutAudioButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutAudioButtonBinding>inflateInternal(inflater, R.layout.layout_audio_button, null, false, bindingComponent);
  }

  /**
   * The view must come from a layout_audio_button inflation. If it comes from a different layout,
   * the cast in the overload below fails.
   */
  public static LayoutAudioButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAudioButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutAudioButtonBinding)bind(bindingComponent, view, R.layout.layout_audio_button);
  }
}
