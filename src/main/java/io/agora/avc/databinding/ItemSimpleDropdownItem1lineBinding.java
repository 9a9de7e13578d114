/*
 * Wraps the one-line dropdown item layout, whose root is itself the TextView text1, so the binding
 * holds the same object twice and needs no child lookups. inflate creates the view detached, adds
 * it to the parent when asked, and binds it.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;

public final class ItemSimpleDropdownItem1lineBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemSimpleDropdownItem1lineBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_dropdown_item_1line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleDropdownItem1lineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById here: the root is the text view, so a root of any other type fails this
    // cast.
    TextView text1 = (TextView) rootView;

    return new ItemSimpleDropdownItem1lineBinding((TextView) rootView, text1);
  }
}
