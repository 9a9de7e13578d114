/*
 * Holds the three buttons of the picture-source dialog; the constructor sets each one once.
 */
package io.agora.avc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View holder for R.layout.dialog_choose_picture_source: gallery, camera or cancel.
 */
public abstract class PictureSourceDialogBinding extends ViewDataBinding {
  @NonNull public final MaterialButton gallery;
  @NonNull public final MaterialButton camera;
  @NonNull public final MaterialButton cancel;

  /**
   * All three parameters are MaterialButton, so only their order tells gallery, camera and cancel
   * apart.
   */
  protected PictureSourceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton gallery, MaterialButton camera, MaterialButton cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gallery = gallery;
    this.camera = camera;
    this.cancel = cancel;
  }
}
