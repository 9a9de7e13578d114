/*
 * Holds typed references to the eight clickable frames and eight icons of the landscape meeting
 * controller layout, plus one bindable click listener. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_meeting_controller_land. Every bind
 * overload wraps an already inflated view through the same layout id. Both use DataBindingUtil's
 * default component unless one is passed in. The concrete subclass decides how setClickListener
 * stores the listener and pushes it to views; this class only hands the stored value back through
 * getClickListener.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;
import io.agora.avc.widget.AttendeeIconView;
import io.agora.avc.widget.DotIconView;
import io.agora.avc.widget.LoadingImageButton;
import io.agora.avc.widget.SpeakingImageView2;

public abstract class LayoutMeetingControllerLandBinding extends ViewDataBinding {

  @Bindable
  protected View.OnClickListener mClickListener;
  @NonNull
  public final FrameLayout attendeesFrame;
  @NonNull
  public final FrameLayout cameraSwitchFrame;
  @NonNull
  public final FrameLayout chatFrame;
  @NonNull
  public final FrameLayout cloudRecordingFrame;
  @NonNull
  public final FrameLayout hangupFrame;
  @NonNull
  public final FrameLayout localAudioFrame;
  @NonNull
  public final FrameLayout localVideoFrame;
  @NonNull
  public final FrameLayout screenShareFrame;
  @NonNull
  public final AttendeeIconView attendeesIcon;
  @NonNull
  public final AppCompatImageView cameraSwitchIcon;
  @NonNull
  public final DotIconView chatIcon;
  @NonNull
  public final LoadingImageButton cloudRecordingButton;
  @NonNull
  public final AppCompatImageView hangupIcon;
  @NonNull
  public final SpeakingImageView2 localAudioIcon;
  @NonNull
  public final LoadingImageButton localVideoButton;
  @NonNull
  public final LoadingImageButton screenShareButton;

  /**
   * Only stores views the caller has already located; _localFieldCount goes to the superclass
   * unchanged. Frames come first, then icons, and several arguments share a type, so swapping two
   * of them still compiles but attaches the wrong view to a field.
   */
  protected LayoutMeetingControllerLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAttendees, FrameLayout flCameraSwitch,
      FrameLayout flChat, FrameLayout flCloudRecording, FrameLayout flHangup,
      FrameLayout flLocalAudio, FrameLayout flLocalVideo, FrameLayout flScreenShare,
      AttendeeIconView ivAttendees, AppCompatImageView ivCameraSwitch, DotIconView ivChat,
      LoadingImageButton ivCloudRecording, AppCompatImageView ivHangup,
      SpeakingImageView2 ivLocalAudio, LoadingImageButton ivLocalVideo,
      LoadingImageButton ivScreenShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attendeesFrame = flAttendees;
    this.cameraSwitchFrame = flCameraSwitch;
    this.chatFrame = flChat;
    this.cloudRecordingFrame = flCloudRecording;
    this.hangupFrame = flHangup;
    this.localAudioFrame = flLocalAudio;
    this.localVideoFrame = flLocalVideo;
    this.screenShareFrame = flScreenShare;
    this.attendeesIcon = ivAttendees;
    this.cameraSwitchIcon = ivCameraSwitch;
    this.chatIcon = ivChat;
    this.cloudRecordingButton = ivCloudRecording;
    this.hangupIcon = ivHangup;
    this.localAudioIcon = ivLocalAudio;
    this.localVideoButton = ivLocalVideo;
    this.screenShareButton = ivScreenShare;
  }

  /**
   * Abstract so the subclass can mark its pending work and schedule a rebind, not only store the
   * field.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Passes no parent, so the last overload inflates with a null root and attachToRoot false, and
   * the returned view is detached.
   */
  @NonNull
  public static LayoutMeetingControllerLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMeetingControllerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMeetingControllerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<LayoutMeetingControllerLandBinding>inflateInternal(inflater, R.layout.layout_meeting_controller_land, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMeetingControllerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the layout gets no parent layout params here; the
    // caller adds the view later.
    return ViewDataBinding.<LayoutMeetingControllerLandBinding>inflateInternal(inflater, R.layout.layout_meeting_controller_land, null, false, component);
  }

  public static LayoutMeetingControllerLandBinding bind(@NonNull View view) {
    // Uses the default component; see the two-argument overload for how the view is matched.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMeetingControllerLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the view; the cast
    // assumes the view was inflated from this layout.
    return (LayoutMeetingControllerLandBinding)bind(component, view, R.layout.layout_meeting_controller_land);
  }
}
