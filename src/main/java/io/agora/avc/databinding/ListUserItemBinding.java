/*
 * Binds the user list item layout, whose ConstraintLayout root contains one MaterialTextView with
 * id tvItem. bindView either returns the binding or throws a NullPointerException naming tvItem,
 * and the inflate methods inflate the item, optionally add it to a parent, and bind the inflated
 * root.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import io.agora.avc.R;

public final class ListUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView itemText;

  private ListUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserItemBinding bindView(@NonNull View rootView) {
    // With one lookup, id can only hold R.id.tvItem when the break is taken.
    int id;
    missingId: {
      id = R.id.tvItem;
      MaterialTextView itemText = rootView.findViewById(R.id.tvItem);
      if (itemText == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ListUserItemBinding((ConstraintLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListUserItemBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayoutWithParent(inflater, null, false);
  }

  @NonNull
  public static ListUserItemBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the item out of parent until addView; a null parent is
    // valid only while attachToParent is false.
    View rootView = inflater.inflate(R.layout.list_user_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bindView(rootView);
  }
}
