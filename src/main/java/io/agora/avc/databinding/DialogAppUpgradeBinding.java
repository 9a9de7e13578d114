/*
 * Abstract data-binding class for the dialog_app_upgrade layout, holding typed references to its
 * title, content and progress texts, circular progress indicator, cancel and confirm buttons and
 * root layout. The static factories all end in ViewDataBinding.inflateInternal or bind with the
 * same layout id, which yield the concrete DialogAppUpgradeBindingImpl. The fields are filled once
 * by that subclass's constructor and never change afterwards.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.agora.avc.R;

public abstract class DialogAppUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * _localFieldCount is the number of observable fields this binding watches; the generated
   * subclass passes 0.
   */
  protected DialogAppUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton confirmButton, ConstraintLayout parentLayout,
      CircularProgressIndicator progressBar, AppCompatTextView contentText,
      AppCompatTextView progressText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.contentText = contentText;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied and the
    // view comes back unattached.
    return inflateViewNoRoot(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAppUpgradeBinding inflateViewAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with true the
    // inflated view is added to it.
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAppUpgradeBinding inflateViewNoRoot(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogAppUpgradeBinding)inflateInternal(inflater, R.layout.dialog_app_upgrade, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogAppUpgradeBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogAppUpgradeBinding)inflateInternal(inflater, R.layout.dialog_app_upgrade, root, attachToRoot, component);
  }

  /**
   * The view must have been inflated from dialog_app_upgrade, since the layout id passed to bind,
   * not the view, selects the binding class.
   */
  public static DialogAppUpgradeBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppUpgradeBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (DialogAppUpgradeBinding)bind(component, view, R.layout.dialog_app_upgrade);
  }
}
