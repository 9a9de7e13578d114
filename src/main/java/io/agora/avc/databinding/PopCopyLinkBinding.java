/*
 * Holds the five views of the copy-link pop-up layout: a copy button, a content container and text
 * views for password, room name and tips. Callers inflate R.layout.pop_copy_link or wrap a view
 * that already shows it. The methods without a component pass DataBindingUtil's default to the
 * deprecated component-taking variants, which call ViewDataBinding.inflateInternal or bind; the
 * returned object is a concrete subclass of this abstract class.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * Every view field is final and set only by the protected constructor, so a binding never points
 * at another hierarchy.
 */
public abstract class PopCopyLinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyLinkButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView tipsText;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the five views are stored
   * as given.
   */
  protected PopCopyLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView copyLinkButton, ConstraintLayout contentLayout, TextView passwordText,
      TextView roomNameText, TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyLinkButton = copyLinkButton;
    this.contentLayout = contentLayout;
    this.passwordText = passwordText;
    this.roomNameText = roomNameText;
    this.tipsText = tipsText;
  }

  @NonNull
  public static PopCopyLinkBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root stays detached and its XML layout parameters are
    // dropped.
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopCopyLinkBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the pop-up content to root; with false, root
    // only supplies layout parameters.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopCopyLinkBinding inflateLayoutWithRootAndComponent(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopCopyLinkBinding>inflateInternal(inflater, R.layout.pop_copy_link, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopCopyLinkBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopCopyLinkBinding>inflateInternal(inflater, R.layout.pop_copy_link, null, false, component);
  }

  public static PopCopyLinkBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCopyLinkBinding bindLayoutWithComponent(@NonNull View view,
                                                           @Nullable Object component) {
    // bind wraps the given view instead of inflating one, so the cast relies on view having come
    // from pop_copy_link.
    return (PopCopyLinkBinding)bind(component, view, R.layout.pop_copy_link);
  }
}
