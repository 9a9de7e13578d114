/*
 * Binds the loading spinner and the state image of the state view layout, either by searching a
 * given root for both ids or by inflating the layout into a parent and searching that parent. A
 * missing view stops the search and raises a NullPointerException that carries its resource name.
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

import java.util.Objects;

public final class LayoutStateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final AppCompatImageView stateImage;

  private LayoutStateViewBinding(@NonNull View rootView, @NonNull ProgressBar loadingView,
      @NonNull AppCompatImageView stateImage) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.stateImage = stateImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateViewBinding bindView(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the view that was absent;
    // loadingView is checked before stateImage, and a missing loadingView means stateImage is
    // never looked up.
    int id;
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.stateImage;
      AppCompatImageView stateImage = rootView.findViewById(R.id.stateImage);
      if (stateImage == null) {
        break missingId;
      }

      return new LayoutStateViewBinding(rootView, loadingView, stateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutStateViewBinding inflateLayout(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a parent attaches the views to it, so the parent is both the search root and
    // the binding's root.
    inflater.inflate(R.layout.layout_state_view, parent);
    return bindView(parent);
  }
}
