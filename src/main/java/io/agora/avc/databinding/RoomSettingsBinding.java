/*
 * Gives typed access to the eight views of the room settings layout: the title bar, two text views
 * and five settings rows. New instances come from inflate, which uses the default
 * DataBindingComponent. FragmentRoomSettingsBindingImpl supplies the views from slots 1 to 8
 * through the protected constructor.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

/**
 * View holder for R.layout.fragment_room_settings (room settings), with no binding variables.
 */
public abstract class RoomSettingsBinding extends ViewDataBinding {
  @NonNull public final io.agora.avc.widget.CustomActionBar actionBar;
  @NonNull public final android.widget.TextView roomName;
  @NonNull public final android.widget.TextView roomPwd;
  @NonNull public final io.agora.avc.widget.SettingsItemView host;
  @NonNull public final io.agora.avc.widget.SettingsItemView camera;
  @NonNull public final io.agora.avc.widget.SettingsItemView microphone;
  @NonNull public final io.agora.avc.widget.SettingsItemView upload;
  @NonNull public final io.agora.avc.widget.SettingsItemView developerMenu;

  /**
   * The parameter order lines each view up with its field. host, camera, microphone, upload and
   * developerMenu share one type, so a swap among them would still compile.
   */
  protected RoomSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.agora.avc.widget.CustomActionBar actionBar, android.widget.TextView roomName, android.widget.TextView roomPwd, io.agora.avc.widget.SettingsItemView host, io.agora.avc.widget.SettingsItemView camera, io.agora.avc.widget.SettingsItemView microphone, io.agora.avc.widget.SettingsItemView upload, io.agora.avc.widget.SettingsItemView developerMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.roomName = roomName;
    this.roomPwd = roomPwd;
    this.host = host;
    this.camera = camera;
    this.microphone = microphone;
    this.upload = upload;
    this.developerMenu = developerMenu;
  }

  @NonNull
  public static RoomSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the concrete binding typed as this class. root supplies layout parameters, and
    // attachToRoot decides whether the new view is also added to it.
    return ViewDataBinding.<RoomSettingsBinding>inflateInternal(inflater, R.layout.fragment_room_settings, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
