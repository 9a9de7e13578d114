/*
 * Abstract binding for dialog_uploading, with typed references to its progress bar, icon, close
 * image, status and content texts and action button; unlike the upgrade dialog it exposes no root
 * layout field. Every static factory funnels into inflateInternal or bind with
 * R.layout.dialog_uploading, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.agora.avc.R;

public abstract class DialogUploadingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * closeButton is an image view, not a MaterialButton; the generated subclass fills it from
   * R.id.iv_close.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Filled from R.id.progress_bar, which the subclass maps to slot 1.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Arguments arrive in this fixed order from DialogUploadingBindingImpl, which reads them from
   * slots 6, 5, 2, 3, 1 and 4; changing the order here needs the same change there.
   */
  protected DialogUploadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, AppCompatTextView contentText, AppCompatImageView iconView,
      AppCompatImageView closeButton, LinearProgressIndicator progressBar,
      AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.contentText = contentText;
    this.iconView = iconView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @NonNull
  public static DialogUploadingBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewNoRoot(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUploadingBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUploadingBinding inflateViewNoRoot(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view whose XML layout params are
    // ignored.
    return (DialogUploadingBinding)inflateInternal(inflater, R.layout.dialog_uploading, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogUploadingBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogUploadingBinding)inflateInternal(inflater, R.layout.dialog_uploading, root, attachToRoot, component);
  }

  public static DialogUploadingBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUploadingBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must have been inflated from dialog_uploading, since the layout id here
    // picks the binding class.
    return (DialogUploadingBinding)bind(component, view, R.layout.dialog_uploading);
  }
}
