/*
 * View binding whose layout root is a single Chip, with no children looked up by id. inflate
 * creates the view unattached, adds it to the parent only when asked, and passes it to bind, which
 * wraps it after a null check.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import io.agora.avc.R;

public final class ItemBugReportChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemBugReportChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBugReportChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBugReportChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the Chip itself is returned; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_bug_report_chip, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBugReportChipBinding bind(@NonNull View rootView) {
    // Rejects null at once with a NullPointerException named rootView, instead of a failure later
    // on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a Chip.
    return new ItemBugReportChipBinding((Chip) rootView);
  }
}
