/*
 * Gives typed access to eleven child views of the item_attendee_assistant layout. They are two
 * buttons of the app's own widget types, a FlexboxLayout, an image view and seven text views.
 * Unlike the address-book item bindings, it keeps no field for the root view; callers reach it
 * through getRoot(). A concrete subclass fills the fields once through the protected constructor.
 * Every static factory ends in the library's bind or inflateInternal with item_attendee_assistant
 * and casts the result to this type.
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

import com.google.android.flexbox.FlexboxLayout;

import io.agora.avc.R;
import io.agora.avc.widget.LoadingImageButton;
import io.agora.avc.widget.SpeakingImageView2;

public abstract class ItemAttendeeAssistantBinding extends ViewDataBinding {
  @NonNull
  public final SpeakingImageView2 btnAudio;

  @NonNull
  public final LoadingImageButton btnVideo;

  @NonNull
  public final FlexboxLayout fblTag;

  @NonNull
  public final AppCompatImageView ivHost;

  @NonNull
  public final AppCompatTextView tvAlias;

  @NonNull
  public final AppCompatTextView tvAudioDump;

  @NonNull
  public final AppCompatTextView tvCloudRecording;

  @NonNull
  public final AppCompatTextView tvDepartment;

  @NonNull
  public final AppCompatTextView tvNonLogin;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Takes the eleven views in the same order as the fields and assigns each once. _localFieldCount
   * goes to the library unchanged and gives the number of observed fields the subclass tracks.
   */
  protected ItemAttendeeAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpeakingImageView2 btnAudio, LoadingImageButton btnVideo, FlexboxLayout fblTag,
      AppCompatImageView ivHost, AppCompatTextView tvAlias, AppCompatTextView tvAudioDump,
      AppCompatTextView tvCloudRecording, AppCompatTextView tvDepartment,
      AppCompatTextView tvNonLogin, AppCompatTextView tvShare, AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudio = btnAudio;
    this.btnVideo = btnVideo;
    this.fblTag = fblTag;
    this.ivHost = ivHost;
    this.tvAlias = tvAlias;
    this.tvAudioDump = tvAudioDump;
    this.tvCloudRecording = tvCloudRecording;
    this.tvDepartment = tvDepartment;
    this.tvNonLogin = tvNonLogin;
    this.tvShare = tvShare;
    this.tvUserName = tvUserName;
  }

  /**
   * Wraps a view already inflated from item_attendee_assistant, using the app-wide default binding
   * component. A view from any other layout breaks the cast.
   */
  public static ItemAttendeeAssistantBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttendeeAssistantBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemAttendeeAssistantBinding)bind(_bindingComponent, view, R.layout.item_attendee_assistant);
  }

  /**
   * Goes through inflateViewWithoutRoot with the default component. The row is therefore created
   * with a null root, attached nowhere, and its layout params stay unresolved until a container
   * adds it.
   */
  @NonNull
  public static ItemAttendeeAssistantBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithoutRoot(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params for the row's root tag. When attachToRoot is true, the row is
   * also added to root right away.
   */
  @NonNull
  public static ItemAttendeeAssistantBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own binding component in place of the default one that
   * inflateViewWithRoot supplies.
   */
  @Deprecated
  @NonNull
  public static ItemAttendeeAssistantBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (ItemAttendeeAssistantBinding)inflateInternal(inflater, R.layout.item_attendee_assistant, root, attachToRoot, _bindingComponent);
  }

  /**
   * Like inflateView, but uses the caller's binding component, with a null root and no attaching.
   */
  @Deprecated
  @NonNull
  public static ItemAttendeeAssistantBinding inflateViewWithoutRoot(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ItemAttendeeAssistantBinding)inflateInternal(inflater, R.layout.item_attendee_assistant, null, false, _bindingComponent);
  }
}
