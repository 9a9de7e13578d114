/*
 * Holds the eighteen views of the fragment_audio_rating layout as typed, final fields and supplies
 * factories that inflate or bind that layout. Callers choose an inflate overload to create the
 * views or bind to wrap a root that already exists; both routes add the default component when
 * none is given and pass this layout's id to ViewDataBinding. The three chips are exposed
 * separately as well as their ChipGroup, so callers can reach each chip without searching the
 * group. A subclass does the view lookup and passes every view to the protected constructor in one
 * call.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.agora.avc.R;
import io.agora.avc.widget.NestedListView;

/**
 * Fields are public and final; they are set only in the constructor and stay fixed for the
 * binding's life.
 */
public abstract class FragmentAudioRatingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The group that holds the three accuracy chips, which are also exposed below as their own
   * fields.
   */
  @NonNull
  public final ChipGroup cgAccuracy;

  @NonNull
  public final Chip chipAccuracyAccurate;

  @NonNull
  public final Chip chipAccuracyHigh;

  @NonNull
  public final Chip chipAccuracyLow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText edtDescription;

  @NonNull
  public final AppCompatImageView ivControl;

  /**
   * Declared as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View ivLine;

  /**
   * A NestedListView from this app's widget package; its behaviour is defined there, not here.
   */
  @NonNull
  public final NestedListView lvUserList;

  @NonNull
  public final TextInputLayout tilFeedback;

  @NonNull
  public final AppCompatTextView tvAccuracy;

  @NonNull
  public final AppCompatTextView tvFeedbackTitle;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalScore;

  @NonNull
  public final AppCompatTextView tvUserListTips;

  @NonNull
  public final AppCompatTextView tvUserListTitle;

  /**
   * Parameter order matches field order; eight parameters share the AppCompatTextView type and
   * three share Chip, so a swapped argument would compile and silently attach the wrong view.
   */
  protected FragmentAudioRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSubmit, ChipGroup cgAccuracy,
      Chip chipAccuracyAccurate, Chip chipAccuracyHigh, Chip chipAccuracyLow,
      ConstraintLayout container, TextInputEditText edtDescription, AppCompatImageView ivControl,
      View ivLine, NestedListView lvUserList, TextInputLayout tilFeedback,
      AppCompatTextView tvAccuracy, AppCompatTextView tvFeedbackTitle, AppCompatTextView tvScore,
      AppCompatTextView tvTitle, AppCompatTextView tvTotalScore, AppCompatTextView tvUserListTips,
      AppCompatTextView tvUserListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cgAccuracy = cgAccuracy;
    this.chipAccuracyAccurate = chipAccuracyAccurate;
    this.chipAccuracyHigh = chipAccuracyHigh;
    this.chipAccuracyLow = chipAccuracyLow;
    this.container = container;
    this.edtDescription = edtDescription;
    this.ivControl = ivControl;
    this.ivLine = ivLine;
    this.lvUserList = lvUserList;
    this.tilFeedback = tilFeedback;
    this.tvAccuracy = tvAccuracy;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvTotalScore = tvTotalScore;
    this.tvUserListTips = tvUserListTips;
    this.tvUserListTitle = tvUserListTitle;
  }

  /**
   * root must be the top view of this layout carrying its binding tag; a null default component is
   * allowed.
   */
  public static FragmentAudioRatingBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioRatingBinding bind(@NonNull View root, @Nullable Object component) {
    // The cast holds only because the tag on root identifies fragment_audio_rating.
    return (FragmentAudioRatingBinding)bind(component, root, R.layout.fragment_audio_rating);
  }

  @NonNull
  public static FragmentAudioRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and leaves the result
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards attachToRoot unchanged; when it is false the caller adds the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The Object component is cast to DataBindingComponent by ViewDataBinding, so anything else
    // passed here is rejected.
    return (FragmentAudioRatingBinding)inflateInternal(inflater, R.layout.fragment_audio_rating, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root's layout params are not resolved against any
    // container.
    return (FragmentAudioRatingBinding)inflateInternal(inflater, R.layout.fragment_audio_rating, null, false, component);
  }
}
