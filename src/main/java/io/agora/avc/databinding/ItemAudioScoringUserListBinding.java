/*
 * View binding for item_audio_scoring_user_list: a ConstraintLayout root with three text views,
 * for a nickname, a score and a serial number. inflate always inflates unattached, adds the view
 * to the parent only on request, and then passes it to bind. bind looks up each child by id and
 * throws if any child is absent. The instance holds nothing except these fixed references.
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

import io.agora.avc.R;

public final class ItemAudioScoringUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvSerialNumber;

  private ItemAudioScoringUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNickName, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvSerialNumber) {
    this.rootView = rootView;
    this.tvNickName = tvNickName;
    this.tvScore = tvScore;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioScoringUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioScoringUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; parent is still passed so layout parameters are resolved against it.
    View root = inflater.inflate(R.layout.item_audio_scoring_user_list, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioScoringUserListBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the error after the labelled block can name the view that was
    // not found.
    int id;
    // The block is left at the first lookup that returns null, so the order tvNickName, tvScore,
    // tvSerialNumber decides which name is reported when several are missing; construction happens
    // only when all three were found.
    missingId: {
      id = R.id.tvNickName;
      AppCompatTextView tvNickName = (AppCompatTextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvScore;
      AppCompatTextView tvScore = (AppCompatTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      AppCompatTextView tvSerialNumber = (AppCompatTextView) rootView.findViewById(id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemAudioScoringUserListBinding((ConstraintLayout) rootView, tvNickName, tvScore,
          tvSerialNumber);
    }
    // Turns the numeric id into its resource name, such as the package-qualified id/tvScore, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
