/*
 * Exposes the eleven views of an attendee row in item_attendee as final fields, and inflates new
 * rows through the default DataBindingComponent. The concrete binding finds the views and passes
 * them to the constructor in its declared order. That puts ivAudio through tvShare at slots 1 to
 * 11 of ItemAttendeeBindingImpl.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * View holder for R.layout.item_attendee (an attendee row), with no binding variables.
 */
public abstract class ItemAttendeeBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor, so it refers to the same view for the life of
   * the binding.
   */
  @NonNull public final io.agora.avc.widget.SpeakingImageView2 ivAudio;
  @NonNull public final io.agora.avc.widget.LoadingImageButton ivVideo;
  @NonNull public final androidx.appcompat.widget.AppCompatImageView ivHost;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvName;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvAlias;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvDescription;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvNonLogin;
  @NonNull public final com.google.android.flexbox.FlexboxLayout fblTag;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvAudioDump;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvCloudRecording;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvShare;

  /**
   * The parameter order is the contract with the subclass. Seven parameters are AppCompatTextView,
   * so swapping two of them would still compile but would point a field at the wrong text view.
   */
  protected ItemAttendeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.agora.avc.widget.SpeakingImageView2 ivAudio, io.agora.avc.widget.LoadingImageButton ivVideo, androidx.appcompat.widget.AppCompatImageView ivHost, androidx.appcompat.widget.AppCompatTextView tvName, androidx.appcompat.widget.AppCompatTextView tvAlias, androidx.appcompat.widget.AppCompatTextView tvDescription, androidx.appcompat.widget.AppCompatTextView tvNonLogin, com.google.android.flexbox.FlexboxLayout fblTag, androidx.appcompat.widget.AppCompatTextView tvAudioDump, androidx.appcompat.widget.AppCompatTextView tvCloudRecording, androidx.appcompat.widget.AppCompatTextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudio = ivAudio;
    this.ivVideo = ivVideo;
    this.ivHost = ivHost;
    this.tvName = tvName;
    this.tvAlias = tvAlias;
    this.tvDescription = tvDescription;
    this.tvNonLogin = tvNonLogin;
    this.fblTag = fblTag;
    this.tvAudioDump = tvAudioDump;
    this.tvCloudRecording = tvCloudRecording;
    this.tvShare = tvShare;
  }

  @NonNull
  public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent as root lets the row take its layout parameters. With attachToRoot true,
    // the row would also be added to that parent at once.
    return ViewDataBinding.<ItemAttendeeBinding>inflateInternal(inflater, R.layout.item_attendee, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
