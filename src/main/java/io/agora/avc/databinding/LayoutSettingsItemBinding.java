/*
 * Holds typed references to the five views of the settings item layout and offers static ways to
 * get such an object, either by inflating R.layout.layout_settings_item or by wrapping a view that
 * already shows it. The methods that take no component fetch DataBindingUtil's default component
 * and pass it to the deprecated component-taking variants, which do the work through
 * ViewDataBinding. Because the class is abstract, each object these methods return is a concrete
 * subclass for this layout.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import io.agora.avc.R;

public abstract class LayoutSettingsItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so a binding keeps pointing at the
   * views of the hierarchy it was built for.
   */
  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final MaterialButton btAction;

  @NonNull
  public final SwitchMaterial btSwitch;

  @NonNull
  public final AppCompatTextView itemFirstText;

  @NonNull
  public final AppCompatTextView itemSecondaryText;

  /**
   * _localFieldCount is handed straight to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  protected LayoutSettingsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionContainer, MaterialButton btAction,
      SwitchMaterial btSwitch, AppCompatTextView itemFirstText,
      AppCompatTextView itemSecondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.btAction = btAction;
    this.btSwitch = btSwitch;
    this.itemFirstText = itemFirstText;
    this.itemSecondaryText = itemSecondaryText;
  }

  @NonNull
  public static LayoutSettingsItemBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout parameters are dropped and the returned
    // view stays detached until a caller adds it.
    return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSettingsItemBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root,
                                                                boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingsItemBinding inflateLayoutWithRootAndComponent(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingsItemBinding>inflateInternal(inflater, R.layout.layout_settings_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSettingsItemBinding inflateLayoutWithComponent(
          @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingsItemBinding>inflateInternal(inflater, R.layout.layout_settings_item, null, false, component);
  }

  public static LayoutSettingsItemBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingsItemBinding bindLayoutWithComponent(@NonNull View view,
                                                                  @Nullable Object component) {
    // bind works on the existing view instead of inflating anything, so the cast relies on view
    // having been inflated from layout_settings_item.
    return (LayoutSettingsItemBinding)bind(component, view, R.layout.layout_settings_item);
  }
}
