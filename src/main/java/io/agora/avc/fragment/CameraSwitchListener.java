package io.agora.avc.fragment;

import g.r;
import g.w.d.j_2;

import io.agora.avc.manager.CallManager;

final class CameraSwitchListener extends j_2 implements g.w.c.b {

  final RoomSettingsFragment fragment;

  CameraSwitchListener(RoomSettingsFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object a(Object value) {
    onToggle((Boolean) value);
    return r.a;
  }

  /**
   * A null value sends no request. Otherwise the requested state is kept so it can be rolled back
   * on error.
   */
  public final void onToggle(Boolean checked) {
    if (checked != null) {
      boolean enabled = checked;
      CallManager.AgoraRoomManager.setCameraEnabled(enabled, new CameraToggleCallback(enabled,
          this));
    }
  }
}
