/*
 * Declares the data-binding base type for the media statistics layout: five text views for
 * bitrate, frame rate, stream type, volume and width/height, plus three bindable variables,
 * videoStats, mediaCode and enabled. The getters return the protected fields as they stand. The
 * setters are abstract, so the implementing subclass decides how a new value reaches the text
 * views. Inflation and binding go through ViewDataBinding with R.layout.layout_media_statics, and
 * DataBindingUtil's default component is filled in when a caller gives none.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;
import io.agora.avc.bean.VideoStats;

public abstract class LayoutMediaStaticsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bitrate;

  @NonNull
  public final AppCompatTextView frameRate;

  @NonNull
  public final AppCompatTextView streamType;

  @NonNull
  public final AppCompatTextView volume;

  @NonNull
  public final AppCompatTextView widthHeight;

  /**
   * The three variables use boxed types, so each stays null until a caller sets it, and the
   * getters below return that null unchanged.
   */
  @Bindable
  protected VideoStats videoStats;

  @Bindable
  protected Integer mediaCode;

  @Bindable
  protected Boolean enabled;

  /**
   * The subclass finds the five views in the inflated layout and passes them in; this constructor
   * only stores them beside the superclass state.
   */
  protected LayoutMediaStaticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bitrate, AppCompatTextView frameRate, AppCompatTextView streamType,
      AppCompatTextView volume, AppCompatTextView widthHeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitrate = bitrate;
    this.frameRate = frameRate;
    this.streamType = streamType;
    this.volume = volume;
    this.widthHeight = widthHeight;
  }

  @NonNull
  public static LayoutMediaStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMediaStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMediaStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated inflate overloads reach this method with the default component, so every
    // inflation of layout_media_statics passes through inflateInternal.
    return ViewDataBinding.<LayoutMediaStaticsBinding>inflateInternal(inflater, R.layout.layout_media_statics, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMediaStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMediaStaticsBinding>inflateInternal(inflater, R.layout.layout_media_statics, null, false, component);
  }

  public static LayoutMediaStaticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMediaStaticsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMediaStaticsBinding)bind(component, view, R.layout.layout_media_statics);
  }

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  @Nullable
  public VideoStats getVideoStats() {
    return videoStats;
  }

  @Nullable
  public Integer getMediaCode() {
    return mediaCode;
  }

  /**
   * Each setter is implemented by the concrete subclass; callers set values through these setters,
   * and the views show them once the bindings are executed.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setVideoStats(@Nullable VideoStats videoStats);

  public abstract void setMediaCode(@Nullable Integer mediaCode);
}
