/*
 * Gives typed access to the audio scoring form: title, score and total score text, an accuracy
 * label with a chip group and three chips, a user list with its title and tips, a feedback title,
 * a text input layout with a description field, a submit button, a control icon and a line view.
 * Inflation and binding both go through ViewDataBinding keyed by R.layout.fragment_audio_scoring.
 * DataBindingUtil.getDefaultComponent() is filled in when no component is given. The constructor
 * takes the views under id-named parameters and stores them in renamed public fields.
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

public abstract class FragmentAudioScoringBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ChipGroup accuracyGroup;

  /**
   * The three chips share the type Chip and come in the constructor in the order accurate, high,
   * low. A subclass must keep that order, or these fields point at the wrong chips.
   */
  @NonNull
  public final Chip accuracyChipAccurate;

  @NonNull
  public final Chip accuracyChipHigh;

  @NonNull
  public final Chip accuracyChipLow;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final AppCompatImageView controlIcon;

  @NonNull
  public final View lineView;

  /**
   * Typed as the app's NestedListView, not as a RecyclerView.
   */
  @NonNull
  public final NestedListView userListView;

  @NonNull
  public final TextInputLayout feedbackLayout;

  /**
   * The seven text fields from here down are all AppCompatTextView, so only the constructor
   * assignments tell them apart.
   */
  @NonNull
  public final AppCompatTextView accuracyText;

  @NonNull
  public final AppCompatTextView feedbackTitleText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView totalScoreText;

  @NonNull
  public final AppCompatTextView userListTipsText;

  @NonNull
  public final AppCompatTextView userListTitleText;

  /**
   * Parameters follow the layout ids while the fields use new names: btnSubmit becomes
   * submitButton, cgAccuracy becomes accuracyGroup, edtDescription becomes descriptionInput,
   * ivControl becomes controlIcon, ivLine becomes lineView, lvUserList becomes userListView and
   * tilFeedback becomes feedbackLayout. Each tv name drops its prefix and gains a Text suffix, so
   * tvTotalScore becomes totalScoreText. The seven text views arrive as one run of same-typed
   * parameters, where a misordered argument still compiles.
   */
  protected FragmentAudioScoringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, ChipGroup cgAccuracy, Chip chipAccuracyAccurate,
      Chip chipAccuracyHigh, Chip chipAccuracyLow, ConstraintLayout rootLayout,
      TextInputEditText edtDescription, AppCompatImageView ivControl, View ivLine,
      NestedListView lvUserList, TextInputLayout tilFeedback, AppCompatTextView tvAccuracy,
      AppCompatTextView tvFeedbackTitle, AppCompatTextView tvScore, AppCompatTextView tvTitle,
      AppCompatTextView tvTotalScore, AppCompatTextView tvUserListTips,
      AppCompatTextView tvUserListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = btnSubmit;
    this.accuracyGroup = cgAccuracy;
    this.accuracyChipAccurate = chipAccuracyAccurate;
    this.accuracyChipHigh = chipAccuracyHigh;
    this.accuracyChipLow = chipAccuracyLow;
    this.rootLayout = rootLayout;
    this.descriptionInput = edtDescription;
    this.controlIcon = ivControl;
    this.lineView = ivLine;
    this.userListView = lvUserList;
    this.feedbackLayout = tilFeedback;
    this.accuracyText = tvAccuracy;
    this.feedbackTitleText = tvFeedbackTitle;
    this.scoreText = tvScore;
    this.titleText = tvTitle;
    this.totalScoreText = tvTotalScore;
    this.userListTipsText = tvUserListTips;
    this.userListTitleText = tvUserListTitle;
  }

  @NonNull
  public static FragmentAudioScoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioScoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params for the root, and the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioScoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioScoringBinding>inflateInternal(inflater, R.layout.fragment_audio_scoring, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioScoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached with its layout_ attributes unresolved, and the caller places
    // it.
    return ViewDataBinding.<FragmentAudioScoringBinding>inflateInternal(inflater, R.layout.fragment_audio_scoring, null, false, component);
  }

  public static FragmentAudioScoringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioScoringBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the fragment_audio_scoring layout id, so the view should be that
    // layout's root.
    return (FragmentAudioScoringBinding)bind(component, view, R.layout.fragment_audio_scoring);
  }
}
