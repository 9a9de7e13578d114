/*
 * Holds the three views of fragment_web as final fields: the title bar, the progress indicator and
 * the page. There are two ways to obtain one: inflate a new view tree, or bind to a tree that is
 * already inflated. Both go through the default DataBindingComponent.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.agora.avc.R;
import io.agora.avc.app.web.AgoraWebView;
import io.agora.avc.widget.CustomActionBar;

/**
 * Typed view holder for R.layout.fragment_web (the web login pages): title bar, progress, page.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final CustomActionBar actionBar;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AgoraWebView webView;

  /**
   * Subclasses pass the views they found in this order. The fields are set once and never change.
   */
  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionBar actionBar, LinearProgressIndicator progressBar, AgoraWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; with attachToRoot true, the inflated view is also added to
    // root.
    return (FragmentWebBinding)inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_web instead of inflating a new one.
    return (FragmentWebBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_web);
  }
}
