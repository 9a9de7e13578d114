package io.agora.avc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import g.r;

import io.agora.avc.databinding.RoomSettingsBinding;
import io.agora.avc.developer.DeveloperActivity;
import io.agora.avc.manager.CallManager;
import io.agora.avc.model.RoomInfo;
import io.agora.avc.model.User;
import io.agora.avc.util.AvatarUploader;
import io.agora.avc.util.ResultCallback;
import io.agora.avc.util.ToastHelper;
import io.agora.avc.viewmodel.RoomViewModel;
import io.agora.vcall.R;

import java.util.ArrayList;

public final class RoomSettingsFragment extends BaseFragment {

  /**
   * One shared instance whose counters are static fields, so taps add up across fragment instances
   * and recreations.
   */
  public static final DeveloperTapCounter developerTapCounter = new DeveloperTapCounter();

  private static int tapCount;

  private static long lastTapTime;

  /** Counts taps on the title; more than five quick taps turn on developer mode. */
  public static final class DeveloperTapCounter {

    private DeveloperTapCounter() {
    }

    /**
     * A run lasts while each tap comes within 2000 ms of the previous one. The sixth tap of a run
     * turns developer mode on. Taps at 0 s, 1.5 s and 3 s all count, because only the gap between
     * taps matters.
     */
    public final void registerTap(g.w.c.a<r> callback) {
      // Once developer mode is on, taps only show a toast and leave the counters untouched.
      if (CallManager.AgoraRoomManager.isDeveloperMode()) {
        ToastHelper.INSTANCE.showToast(R.string.developer_mode_already_toast);
        return;
      }
      if (System.currentTimeMillis() - lastTapTime > 2000) {
        tapCount = 0;
      }
      ++tapCount;
      if (tapCount > 5) {
        ToastHelper.INSTANCE.showToast(R.string.developer_mode_toast);
        CallManager.AgoraRoomManager.setDeveloperMode(true);
        // Runs after the mode is set, so a callback that checks the mode sees it on.
        callback.invoke();
      }
      // Stamped after every counted tap, including the one that turns the mode on.
      lastTapTime = System.currentTimeMillis();
    }
  }

  private RoomSettingsBinding binding;

  /**
   * Upload subscriptions are disposed in onDestroyView, so a late upload result does not reach a
   * destroyed view.
   */
  private ArrayList<f.a.u.a<?>> disposables = new ArrayList<>();

  /**
   * Created lazily and scoped to the activity, so it is shared with other fragments of the same
   * activity.
   */
  private final g.e_2 bizViewModel = g.f_2.a(new g.w.c.a<RoomViewModel>() {
    @Override
    public RoomViewModel invoke() {
      return new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
    }
  });

  /**
   * Lets the switch callbacks in this package reach the binding.
   */
  public static RoomSettingsBinding getBinding(RoomSettingsFragment fragment) {
    return fragment.binding;
  }

  private RoomViewModel getBizViewModel() {
    return (RoomViewModel) bizViewModel.getValue();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_room_settings,
        container,
        false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Outside a room the screen only leaves, and wires no listeners or observers.
    if (!CallManager.AgoraRoomManager.isInRoom()) {
      CallManager.AgoraRoomManager.leaveRoom();
      return;
    }
    setupListeners();
    observeViewModel();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    int size = disposables.size();
    for (int i = 0; i < size; i++) {
      disposables.get(i).a();
    }
  }

  private void setupListeners() {
    binding.camera.setCallback(new CameraSwitchListener(this));
    binding.microphone.setCallback(new MicSwitchListener(this));

    binding.host.setCallback(new g.w.c.b() {
      @Override
      public Object a(Object value) {
        // Requests the opposite of the current role.
        boolean isHost = !CallManager.AgoraRoomManager.getRoomInfo().isHost();
        // Stays disabled until the request answers, so repeated taps cannot send overlapping
        // requests.
        binding.host.setActionEnabled(false);
        CallManager.AgoraRoomManager.setHostRole(isHost, new ResultCallback<Object>() {
          @Override
          public void onError(int errorCode, String message) {
            // The answer may arrive after the fragment is detached. In that case the view is left
            // alone.
            if (!isAdded()) {
              return;
            }
            // Redraws from the current room info, which restores the label and button after a
            // failed change.
            updateHostInfo(CallManager.AgoraRoomManager.getRoomInfo());
            binding.host.setActionEnabled(true);
            ToastHelper.INSTANCE.showError(errorCode, message);
          }

          @Override
          public void onSuccess(Object result) {
            if (!isAdded()) {
              return;
            }
            updateHostInfo(CallManager.AgoraRoomManager.getRoomInfo());
            binding.host.setActionEnabled(true);
          }
        });
        return r.a;
      }
    });

    binding.upload.setCallback(new g.w.c.b() {
      @Override
      public Object a(Object value) {
        showLoading(getString(R.string.uploading));
        f.a.u.a disposable = AvatarUploader.instance.upload(requireContext(), new g.w.c.a<r>() {
          @Override
          public r invoke() {
            refreshAvatar();
            return r.a;
          }
        });
        // Kept so onDestroyView can dispose the upload.
        disposables.add(disposable);
        return r.a;
      }
    });

    binding.actionBar.getTitleView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        developerTapCounter.registerTap(new g.w.c.a<r>() {
          @Override
          public r invoke() {
            setupDeveloperMenu();
            return r.a;
          }
        });
      }
    });

    // Shows the menu at once when developer mode was turned on earlier.
    setupDeveloperMenu();
  }

  private void observeViewModel() {
    // Bound to the view lifecycle, so the observers stop when the view is destroyed.
    getBizViewModel().getRtmState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
      @Override
      public void onChanged(Integer state) {
        binding.actionBar.setRoomRtmState(state);
        // The connection may change with the state, so action enablement is recomputed.
        updateActionStates(CallManager.AgoraRoomManager.isConnected());
      }
    });
    getBizViewModel().getRoomInfo().observe(getViewLifecycleOwner(), new Observer<RoomInfo>() {
      @Override
      public void onChanged(RoomInfo roomInfo) {
        // Null room info is ignored, and the last shown values stay.
        if (roomInfo != null) {
          bindRoomInfo(roomInfo);
        }
      }
    });
  }

  private void bindRoomInfo(RoomInfo roomInfo) {
    binding.roomName.setText(roomInfo.getRoomName());
    binding.roomPwd.setText(roomInfo.getRoomPassword());

    binding.camera.setSwitchChecked(roomInfo.isDefaultCameraOn());
    binding.camera.setSecondaryText(getString(roomInfo.isDefaultCameraOn()
        ? R.string.room_default_camera_description_on
        : R.string.room_default_camera_description_off));
    binding.microphone.setSwitchChecked(roomInfo.isDefaultMicOn());
    binding.microphone.setSecondaryText(getString(roomInfo.isDefaultMicOn()
        ? R.string.room_default_microphone_description_on
        : R.string.room_default_microphone_description_off));
    updateHostInfo(roomInfo);
    updateActionStates(CallManager.AgoraRoomManager.isConnected());
  }

  private void updateActionStates(boolean isConnected) {
    boolean isHostAllowed = CallManager.AgoraRoomManager.isHostAllowed();
    // Camera, microphone and host actions are enabled only when host actions are allowed and the
    // room is connected.
    binding.camera.setActionEnabled(isHostAllowed && isConnected);
    binding.microphone.setActionEnabled(isHostAllowed && isConnected);
    binding.host.setActionEnabled(CallManager.AgoraRoomManager.isHostAllowed() && isConnected);
  }

  private void updateHostInfo(RoomInfo roomInfo) {
    boolean hasHost = CallManager.AgoraRoomManager.hasHost();
    User hostUser = CallManager.AgoraRoomManager.getHostUser();
    String userName;
    // Falls back to the name stored in room info when no host user is known or it has no name.
    if (hostUser == null || (userName = hostUser.getUserName()) == null) {
      userName = roomInfo.getHostName();
    }
    // A host with no known name shows an empty line rather than null.
    binding.host.setSecondaryText(hasHost ? (userName == null ? "" : userName) : getString(R.string.no_host));
    // Offers to give up the role when room info marks it as host, and to apply otherwise.
    binding.host.setActionButtonText(getString(roomInfo.isHost()
        ? R.string.give_up_host
        : R.string.apply_host));
  }

  private void setupDeveloperMenu() {
    if (!CallManager.AgoraRoomManager.isDeveloperMode()) {
      return;
    }
    binding.developerMenu.setVisibility(View.VISIBLE);
    binding.developerMenu.setCallback(new g.w.c.b() {
      @Override
      public Object a(Object value) {
        // A click may come after the fragment is detached. Then no activity is started.
        Activity activity = getActivity();
        if (activity != null) {
          activity.startActivity(new Intent(requireActivity(), DeveloperActivity.class));
        }
        return r.a;
      }
    });
  }

}
