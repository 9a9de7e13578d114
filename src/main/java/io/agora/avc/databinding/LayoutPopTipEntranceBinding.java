/*
 * Binds a LinearLayout root that must contain two FrameLayouts with ids container and triangle.
 * bind looks them up in that order. The labeled block keeps the id currently being sought, so the
 * first missing one is named in a NullPointerException. inflate adds the root to the parent before
 * binding when asked.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;

public final class LayoutPopTipEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout triangle;

  private LayoutPopTipEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout triangle) {
    this.rootView = rootView;
    this.container = container;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopTipEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopTipEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent's layout params, then added by hand so bind always
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.layout_pop_tip_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopTipEntranceBinding bind(@NonNull View rootView) {
    int id;
    // A break carries whatever id was last assigned. If container is found but triangle is not, id
    // is R.id.triangle and the message names triangle.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.triangle;
      FrameLayout triangle = rootView.findViewById(R.id.triangle);
      if (triangle == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is assumed to be a LinearLayout and the cast throws
      // otherwise.
      return new LayoutPopTipEntranceBinding((LinearLayout) rootView, container, triangle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
