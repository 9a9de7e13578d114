/*
 * Gives typed access to the views of the fragment_operation layout: three LinearLayout action
 * rows, a LinearLayout sheet, a ConstraintLayout container, three LoadingImageButton controls,
 * four text views and a plain View. The static inflate overloads create the layout, and the bind
 * overloads wrap a view already inflated from it. Both paths pass R.layout.fragment_operation to a
 * ViewDataBinding helper and cast the result to this abstract type. All thirteen view fields are
 * final and set only by the constructor.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;
import io.agora.avc.widget.LoadingImageButton;

public abstract class FragmentOperationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioAction;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout hangUp;

  @NonNull
  public final LoadingImageButton ivAudio;

  @NonNull
  public final LoadingImageButton ivHangup;

  @NonNull
  public final LoadingImageButton ivVideo;

  @NonNull
  public final View touchOutside;

  @NonNull
  public final AppCompatTextView tvAudio;

  @NonNull
  public final AppCompatTextView tvHangup;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvVideo;

  @NonNull
  public final LinearLayout videoAction;

  /**
   * A subclass supplies the thirteen views in this parameter order, which is alphabetical by field
   * name. Swapping two arguments of the same type, such as ivAudio and ivVideo, still compiles but
   * assigns the wrong view to each field.
   */
  protected FragmentOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioAction, LinearLayout bottomSheet, ConstraintLayout container,
      LinearLayout hangUp, LoadingImageButton ivAudio, LoadingImageButton ivHangup,
      LoadingImageButton ivVideo, View touchOutside, AppCompatTextView tvAudio,
      AppCompatTextView tvHangup, AppCompatTextView tvUserName, AppCompatTextView tvVideo,
      LinearLayout videoAction) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioAction = audioAction;
    this.bottomSheet = bottomSheet;
    this.container = container;
    this.hangUp = hangUp;
    this.ivAudio = ivAudio;
    this.ivHangup = ivHangup;
    this.ivVideo = ivVideo;
    this.touchOutside = touchOutside;
    this.tvAudio = tvAudio;
    this.tvHangup = tvHangup;
    this.tvUserName = tvUserName;
    this.tvVideo = tvVideo;
    this.videoAction = videoAction;
  }

  @NonNull
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, null unless one was registered with
    // DataBindingUtil.setDefaultComponent, and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, root only supplies layout
    // params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because inflateInternal returns the binding created for
    // fragment_operation.
    return (FragmentOperationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_operation, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null root and attachToRoot false returns a detached view that has no parent
    // layout params.
    return (FragmentOperationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_operation, null,
        false, component);
  }

  public static FragmentOperationBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_operation, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for fragment_operation on the given view, then casts it to
    // this type.
    return (FragmentOperationBinding) ViewDataBinding.bind(component, view, R.layout.fragment_operation);
  }
}
