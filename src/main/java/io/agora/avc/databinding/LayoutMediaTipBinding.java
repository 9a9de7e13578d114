/*
 * Holds typed references to the media tip layout: a LinearLayout root containing a reminder text
 * view and a warning image. Both inflate overloads inflate layout_media_tip without attaching it,
 * add it to the parent when asked, and then call bind. bind looks up the two children by ID and
 * throws a NullPointerException naming the first one it cannot find.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;

public final class LayoutMediaTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView reminderContent;

  @NonNull
  public final AppCompatImageView warning;

  private LayoutMediaTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView reminderContent, @NonNull AppCompatImageView warning) {
    this.rootView = rootView;
    this.reminderContent = reminderContent;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's own root, which bind needs, while
    // parent still supplies layout parameters; with attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_media_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just searched; e.g. if
    // reminder_content is found but warning is not, the message names the warning resource.
    missingId: {
      id = R.id.reminder_content;
      AppCompatTextView reminderContent = rootView.findViewById(id);
      if (reminderContent == null) {
        break missingId;
      }

      id = R.id.warning;
      AppCompatImageView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutMediaTipBinding((LinearLayout) rootView, reminderContent, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
