/*
 * Gives typed access to the log item layout, a LinearLayout root holding the logText view, without
 * any data-binding state. inflate always inflates detached and then adds the root to the parent
 * itself. bind looks up logText and throws with the resource name when it is absent.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;

public final class ItemLogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView logText;

  private ItemLogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView logText) {
    this.rootView = rootView;
    this.logText = logText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from the parent, while
    // attachment is left to addView below.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logText;
      AppCompatTextView logText = (AppCompatTextView) rootView.findViewById(id);
      if (logText == null) {
        break missingId;
      }

      return new ItemLogBinding((LinearLayout) rootView, logText);
    }
    // Reached only by the break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
