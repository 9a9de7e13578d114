/*
 * Holds the action button and the loading spinner of the upload-log button layout, and offers
 * static ways to inflate R.layout.layout_upload_log_button or to wrap a view that already shows
 * it. Methods without a component use DataBindingUtil's default and delegate to the deprecated
 * component-taking variants, which call into ViewDataBinding. LayoutUploadLogButtonBindingImpl
 * extends this class and supplies both views through the protected constructor.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.agora.avc.R;

public abstract class LayoutUploadLogButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * The two views are passed in already found and only stored here.
   */
  protected LayoutUploadLogButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton actionButton, ProgressBar loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.loadingView = loadingView;
  }

  @NonNull
  public static LayoutUploadLogButtonBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is detached and its XML layout parameters are ignored.
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUploadLogButtonBinding inflateLayoutWithRoot(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated button layout to root; false only borrows root's layout
    // parameters.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUploadLogButtonBinding inflateLayoutWithRootAndComponent(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object component) {
    return ViewDataBinding.<LayoutUploadLogButtonBinding>inflateInternal(inflater, R.layout.layout_upload_log_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutUploadLogButtonBinding inflateLayoutWithComponent(
          @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutUploadLogButtonBinding>inflateInternal(inflater, R.layout.layout_upload_log_button, null, false, component);
  }

  public static LayoutUploadLogButtonBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUploadLogButtonBinding bindLayoutWithComponent(@NonNull View view,
                                                                     @Nullable Object component) {
    // The cast assumes view was inflated from layout_upload_log_button, because bind wraps the
    // existing view.
    return (LayoutUploadLogButtonBinding)bind(component, view, R.layout.layout_upload_log_button);
  }
}
