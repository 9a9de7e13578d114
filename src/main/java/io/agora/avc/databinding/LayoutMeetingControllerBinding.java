/*
 * Declares the data-binding base for the meeting controller bar: hang-up and menu containers, an
 * attendee icon, local audio and video buttons, and a few decorative views, plus one bindable
 * variable, clickListener. Callers get an instance through the static inflate or bind methods,
 * which create the implementation through ViewDataBinding for R.layout.layout_meeting_controller,
 * and then call setClickListener. The implementation attaches that one listener to the hang-up
 * frame, menu frame, attendee icon and local audio and video views, so the handler must tell them
 * apart, for example by view ID.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;
import io.agora.avc.widget.AttendeeIconView;
import io.agora.avc.widget.LoadingImageButton;
import io.agora.avc.widget.SpeakingImageView2;

public abstract class LayoutMeetingControllerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHangup;

  @NonNull
  public final ConstraintLayout flMenu;

  @NonNull
  public final AttendeeIconView ivAttendees;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final AppCompatImageView ivHangup;

  @NonNull
  public final SpeakingImageView2 ivLocalAudio;

  @NonNull
  public final LoadingImageButton ivLocalVideo;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final View vBackground;

  /**
   * The one listener shared by all clickable controls; it is null until set, and getClickListener
   * returns whatever was set last.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The subclass passes 0 for _localFieldCount and supplies the nine views it found in the
   * inflated layout; this constructor only stores them.
   */
  protected LayoutMeetingControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHangup, ConstraintLayout flMenu,
      AttendeeIconView ivAttendees, ImageView ivDot, AppCompatImageView ivHangup,
      SpeakingImageView2 ivLocalAudio, LoadingImageButton ivLocalVideo, AppCompatImageView ivMenu,
      View vBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHangup = flHangup;
    this.flMenu = flMenu;
    this.ivAttendees = ivAttendees;
    this.ivDot = ivDot;
    this.ivHangup = ivHangup;
    this.ivLocalAudio = ivLocalAudio;
    this.ivLocalVideo = ivLocalVideo;
    this.ivMenu = ivMenu;
    this.vBackground = vBackground;
  }

  @NonNull
  public static LayoutMeetingControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMeetingControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMeetingControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated inflate overloads reach this method with the default component, so every
    // inflation of this layout passes through inflateInternal.
    return ViewDataBinding.<LayoutMeetingControllerBinding>inflateInternal(inflater, R.layout.layout_meeting_controller, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMeetingControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMeetingControllerBinding>inflateInternal(inflater, R.layout.layout_meeting_controller, null, false, component);
  }

  public static LayoutMeetingControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMeetingControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutMeetingControllerBinding)bind(component, view, R.layout.layout_meeting_controller);
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * The implementation stores the listener and requests a rebind, so the views get the new
   * listener when the bindings execute, not during this call.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
