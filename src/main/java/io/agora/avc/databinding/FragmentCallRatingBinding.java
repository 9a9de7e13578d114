/*
 * Declares typed handles for the views of the call-rating layout, plus static factories that
 * produce them. Every inflate overload that lacks a component supplies DataBindingUtil's default
 * one and ends in inflateInternal with R.layout.fragment_call_rating, while bind wraps a view tree
 * that was already inflated. The handles are final and filled once by the constructor, which a
 * concrete subclass calls after locating each view.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.agora.avc.R;
import io.agora.avc.widget.CallRatingChips;
import io.agora.widget.ratingbar.CustomRatingBar;

public abstract class FragmentCallRatingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CallRatingChips chips;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText edtDescription;

  @NonNull
  public final AppCompatImageView ivControl;

  @NonNull
  public final View ivLine;

  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final TextInputLayout tilFeedback;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Receives views the subclass has already found, in this fixed order, and hands _localFieldCount
   * to the parent, which sizes its slots for observed fields from it;
   * FragmentCallRatingBindingImpl passes 0.
   */
  protected FragmentCallRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, CallRatingChips chips, ConstraintLayout clContent,
      ConstraintLayout container, TextInputEditText edtDescription, AppCompatImageView ivControl,
      View ivLine, CustomRatingBar ratingBar, TextInputLayout tilFeedback, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.chips = chips;
    this.clContent = clContent;
    this.container = container;
    this.edtDescription = edtDescription;
    this.ivControl = ivControl;
    this.ivLine = ivLine;
    this.ratingBar = ratingBar;
    this.tilFeedback = tilFeedback;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentCallRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload further down, which inflates with a null parent and
    // attachToRoot false, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, true adds the inflated tree to root, while false uses root only to
    // resolve the layout parameters of the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallRatingBinding>inflateInternal(inflater, R.layout.fragment_call_rating, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCallRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallRatingBinding>inflateInternal(inflater, R.layout.fragment_call_rating, null, false, component);
  }

  /**
   * Use this on a view inflated from fragment_call_rating without this class; the cast in the
   * overload below assumes that layout.
   */
  public static FragmentCallRatingBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallRatingBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    return (FragmentCallRatingBinding)bind(component, view, R.layout.fragment_call_rating);
  }
}
