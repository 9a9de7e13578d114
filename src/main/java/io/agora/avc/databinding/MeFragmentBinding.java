/*
 * Gives typed access to the eleven views of the profile layout: the title bar, the avatar, the
 * nickname input and its text field, and seven settings rows. The fields are final, and a subclass
 * fills them once through the constructor with the views it found.
 */
package io.agora.avc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.agora.avc.widget.CustomActionBar;
import io.agora.avc.widget.SettingsItemView;

/**
 * View holder for R.layout.fragment_me (the profile), with no binding variables.
 */
public abstract class MeFragmentBinding extends ViewDataBinding {
  @NonNull public final CustomActionBar titleBar;
  @NonNull public final ImageView avatar;
  @NonNull public final TextInputLayout inputNickName;
  @NonNull public final TextInputEditText editNickName;
  @NonNull public final SettingsItemView cameraSwitch;
  @NonNull public final SettingsItemView microphoneSwitch;
  @NonNull public final SettingsItemView themeSwitch;
  @NonNull public final SettingsItemView pictureInPicture;
  @NonNull public final SettingsItemView uploadItem;
  @NonNull public final SettingsItemView enterRoom;
  @NonNull public final SettingsItemView developerMenu;

  /**
   * Arguments are stored in the order given. The seven settings rows share one type, so the
   * compiler cannot catch two of them swapped.
   */
  protected MeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionBar titleBar, ImageView avatar, TextInputLayout inputNickName,
      TextInputEditText editNickName, SettingsItemView cameraSwitch, SettingsItemView microphoneSwitch,
      SettingsItemView themeSwitch, SettingsItemView pictureInPicture, SettingsItemView uploadItem,
      SettingsItemView enterRoom, SettingsItemView developerMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.avatar = avatar;
    this.inputNickName = inputNickName;
    this.editNickName = editNickName;
    this.cameraSwitch = cameraSwitch;
    this.microphoneSwitch = microphoneSwitch;
    this.themeSwitch = themeSwitch;
    this.pictureInPicture = pictureInPicture;
    this.uploadItem = uploadItem;
    this.enterRoom = enterRoom;
    this.developerMenu = developerMenu;
  }
}
