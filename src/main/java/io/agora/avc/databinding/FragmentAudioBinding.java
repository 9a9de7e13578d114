/*
 * Gives typed access to the audio call screen views: a back button, an audio button, title, room
 * name and duration text, a signal quality icon, a speaker frame, a progress bar, a hang-up icon
 * and a speaker image. Inflation and binding go through ViewDataBinding keyed by
 * R.layout.fragment_audio, and the default component is used when none is passed. The constructor
 * maps id-style parameter names onto descriptive public fields, holding whatever views the
 * concrete subclass supplies.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.agora.avc.R;
import io.agora.avc.widget.LoadingImageButton;
import io.agora.avc.widget.SignalQualityImageView;
import io.agora.widget.BackImageView;

public abstract class FragmentAudioBinding extends ViewDataBinding {
  @NonNull
  public final BackImageView btnBack;

  /**
   * Marked nullable, unlike most fields here, so callers should check it before use.
   */
  @Nullable
  public final LoadingImageButton audioButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout speakerLayout;

  @NonNull
  public final AppCompatImageView hangupIcon;

  /**
   * Named as an icon but typed as a ProgressBar.
   */
  @NonNull
  public final ProgressBar speakerIcon;

  @NonNull
  public final SignalQualityImageView signalIcon;

  /**
   * Nullable like audioButton. A subclass may pass null here, so callers must check before
   * touching it.
   */
  @Nullable
  public final ImageView speakerImage;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final MaterialTextView roomNameText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow the layout ids while the fields take new names: btBack becomes btnBack,
   * btnAudio becomes audioButton, flSpeaker becomes speakerLayout, icHangup becomes hangupIcon,
   * icSpeaker becomes speakerIcon, ivSignal becomes signalIcon and ivSpeaker becomes speakerImage.
   * tvDuration and tvTitle share a type, so swapping them would still compile.
   */
  protected FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackImageView btBack, LoadingImageButton btnAudio, ConstraintLayout rootLayout,
      FrameLayout flSpeaker, AppCompatImageView icHangup, ProgressBar icSpeaker,
      SignalQualityImageView ivSignal, ImageView ivSpeaker, AppCompatTextView tvDuration,
      MaterialTextView tvRoomName, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btBack;
    this.audioButton = btnAudio;
    this.rootLayout = rootLayout;
    this.speakerLayout = flSpeaker;
    this.hangupIcon = icHangup;
    this.speakerIcon = icSpeaker;
    this.signalIcon = ivSignal;
    this.speakerImage = ivSpeaker;
    this.durationText = tvDuration;
    this.roomNameText = tvRoomName;
    this.titleText = tvTitle;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached with its layout_ attributes unresolved, and the caller adds it
    // to a container.
    return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, null, false, component);
  }

  public static FragmentAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the fragment_audio layout id, so the view should be that layout's
    // root.
    return (FragmentAudioBinding)bind(component, view, R.layout.fragment_audio);
  }
}
