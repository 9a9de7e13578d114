/*
 * Gives typed access to the resolution settings row: a label text view, a TextInputLayout and an
 * AutoCompleteTextView. Callers either inflate R.layout.layout_settings_item_resolution or wrap a
 * view that already holds it. The short methods fill in DataBindingUtil's default component and
 * delegate to the deprecated variants, which call ViewDataBinding.inflateInternal or bind with
 * this layout id.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.agora.avc.R;

/**
 * Being abstract, the class leaves building the instance to a subclass that passes the three views
 * to the protected constructor.
 */
public abstract class LayoutSettingsItemResolutionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView resolutionText;

  @NonNull
  public final TextInputLayout tilResolution;

  @NonNull
  public final AutoCompleteTextView tvResolution;

  /**
   * The views arrive already resolved; the constructor only stores them, so none of the fields can
   * later be swapped for another view.
   */
  protected LayoutSettingsItemResolutionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView resolutionText, TextInputLayout tilResolution,
      AutoCompleteTextView tvResolution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionText = resolutionText;
    this.tilResolution = tilResolution;
    this.tvResolution = tvResolution;
  }

  @NonNull
  public static LayoutSettingsItemResolutionBinding inflateLayout(
          @NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is a detached root whose own layout parameters from the XML
    // are ignored.
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSettingsItemResolutionBinding inflateLayoutWithRoot(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root behaves like inflateLayout; a non-null root with attachToRoot true also adds the
    // inflated row to it.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingsItemResolutionBinding inflateLayoutWithRootAndComponent(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingsItemResolutionBinding>inflateInternal(inflater, R.layout.layout_settings_item_resolution, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSettingsItemResolutionBinding inflateLayoutWithComponent(
          @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingsItemResolutionBinding>inflateInternal(inflater, R.layout.layout_settings_item_resolution, null, false, component);
  }

  public static LayoutSettingsItemResolutionBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingsItemResolutionBinding bindLayoutWithComponent(@NonNull View view,
                                                                            @Nullable Object component) {
    // The cast holds only when view came from layout_settings_item_resolution, because bind wraps
    // that view rather than creating new ones.
    return (LayoutSettingsItemResolutionBinding)bind(component, view, R.layout.layout_settings_item_resolution);
  }
}
