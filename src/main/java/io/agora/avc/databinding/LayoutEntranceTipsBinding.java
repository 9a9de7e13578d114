/*
 * Holds typed references to the views of the entrance-tips layout: a ConstraintLayout root with a
 * close image and a tips text view. Callers either inflate the layout through one of the two
 * inflate methods or wrap an existing view with bind. Every path ends in bind, which looks up both
 * child views by ID and fails with a NullPointerException naming the first ID it cannot find.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.agora.avc.R;

public final class LayoutEntranceTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final AppCompatTextView tips;

  private LayoutEntranceTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivClose, @NonNull AppCompatTextView tips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEntranceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEntranceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout take its layout parameters from it, while attach stays false
    // so that inflate returns the layout's own root rather than the parent; attaching is then done
    // by addView. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.layout_entrance_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEntranceTipsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still
    // holding the missing ID; e.g. if iv_close is found but tips is not, id equals R.id.tips when
    // the message is built.
    missingId: {
      id = R.id.iv_close;
      ShapeableImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutEntranceTipsBinding((ConstraintLayout) rootView, ivClose, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
