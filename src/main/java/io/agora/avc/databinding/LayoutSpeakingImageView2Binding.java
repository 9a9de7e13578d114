/*
 * Finds five required views by id under a given root and keeps them in one object, or fails with a
 * NullPointerException that names the first id not found. inflateLayout inflates the layout
 * straight into a parent and then binds that parent, so the parent itself becomes the binding's
 * root and is searched for the views.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;
import io.agora.avc.widget.CheckableImageView;

import java.util.Objects;

/**
 * Unlike the data binding classes alongside it, this binding only stores view references and has
 * no rebind cycle.
 */
public final class LayoutSpeakingImageView2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckableImageView background;

  @NonNull
  public final AppCompatImageView muteIcon;

  @NonNull
  public final AppCompatImageView speakingIcon;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutSpeakingImageView2Binding(@NonNull View rootView,
      @NonNull CheckableImageView background, @NonNull AppCompatImageView muteIcon,
      @NonNull AppCompatImageView speakingIcon, @NonNull ProgressBar loadingView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.background = background;
    this.muteIcon = muteIcon;
    this.speakingIcon = speakingIcon;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeakingImageView2Binding bindView(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds exactly the absent view's id;
    // for example, if ivBg and ivMute are found but ivSpeaking is not, the message names
    // ivSpeaking and loadingView and progressBar are never searched.
    int id;
    missingId: {
      id = R.id.ivBg;
      CheckableImageView background = rootView.findViewById(R.id.ivBg);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivMute;
      AppCompatImageView muteIcon = rootView.findViewById(R.id.ivMute);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.ivSpeaking;
      AppCompatImageView speakingIcon = rootView.findViewById(R.id.ivSpeaking);
      if (speakingIcon == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutSpeakingImageView2Binding(rootView, background, muteIcon, speakingIcon,
          loadingView, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSpeakingImageView2Binding inflateLayout(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and it then serves as the
    // binding's root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, which is why bindView searches
    // parent rather than a fresh root.
    inflater.inflate(R.layout.layout_speaking_image_view_2, parent);
    return bindView(parent);
  }
}
