/*
 * Handles the outcome of a microphone toggle request. Success does nothing. Failure restores the
 * switch to the opposite of the requested state and shows the error text.
 */
package io.agora.avc.fragment;

import io.agora.avc.databinding.RoomSettingsBinding;
import com.blankj.utilcode.util.ToastUtils;

import io.agora.avc.common.ResultCallback;

public final class MicToggleCallback implements ResultCallback<Object> {

  final MicSwitchListener listener;

  final boolean enabled;

  MicToggleCallback(boolean enabled, MicSwitchListener listener) {
    this.enabled = enabled;
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object result) {
  }

  @Override
  public void onFailure(int errorCode, String message) {
    // Skips the view update once the fragment is detached.
    if (!listener.fragment.isAdded()) {
      return;
    }
    RoomSettingsBinding binding = RoomSettingsFragment.getBinding(listener.fragment);
    binding.microphone.setSwitchChecked(!enabled);
    ToastUtils.showShort(message);
  }
}
