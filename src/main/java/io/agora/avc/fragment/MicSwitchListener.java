/*
 * Turns a microphone switch toggle into a view-model request and ignores a null value; the
 * callback keeps the requested state so a failure can revert the switch.
 */
package io.agora.avc.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class MicSwitchListener implements Function1<Boolean, Unit> {

  final RoomSettingsFragment fragment;

  MicSwitchListener(RoomSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(Boolean value) {
    onToggle(value);
    return Unit.INSTANCE;
  }

  public final void onToggle(Boolean checked) {
    if (checked != null) {
      boolean enabled = checked;
      fragment.getBizViewModel().setMicEnabled(enabled, new MicToggleCallback(enabled, this));
    }
  }
}
