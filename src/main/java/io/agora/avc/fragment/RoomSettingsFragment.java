/*
 * Room settings screen that shows the room name, password, default camera and microphone state and
 * the current host. It lets the user toggle those defaults, claim or give up the host role, upload
 * logs and open a developer menu. Room info and signalling state come from an activity-scoped view
 * model through LiveData observers, and each user action calls back into that view model.
 * Listeners and observers are wired in onViewCreated only while the user is still in a room, and
 * upload subscriptions are disposed when the view is destroyed.
 */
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

import com.blankj.utilcode.util.ToastUtils;

import io.agora.avc.MyApplication;
import io.agora.avc.activity.MainActivity;
import io.agora.avc.bo.valoran.ARoomUser;
import io.agora.avc.bo.valoran.RoomInfo;
import io.agora.avc.common.ResultCallback;
import io.agora.avc.databinding.RoomSettingsBinding;
import io.agora.avc.developer.DeveloperActivity;
import io.agora.avc.di.singletons.SpLiteDelegate;
import io.agora.avc.viewmodel.RoomViewModel;
import io.agora.vcall.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class RoomSettingsFragment extends BaseFragment {

  private RoomSettingsBinding binding;

  private ArrayList<Disposable> disposables = new ArrayList<>();

  /**
   * Set while a host-role request is in flight, so updateActionStates keeps the host button
   * disabled even if room info or signalling state changes before the callback clears it.
   */
  private boolean hostRequestPending;

  /**
   * Resolved on first use with the activity as owner, so fragments of the same activity share one
   * RoomViewModel; the cast requires the host activity to be MainActivity.
   */
  private final Lazy<RoomViewModel> bizViewModel = LazyKt.lazy(() ->
      new ViewModelProvider(requireActivity(), ((MainActivity) requireActivity()).viewModelFactory)
          .get(RoomViewModel.class));

  /**
   * Static accessor so the toggle callbacks in this package can reach the view binding.
   */
  public static RoomSettingsBinding getBinding(RoomSettingsFragment fragment) {
    return fragment.binding;
  }

  RoomViewModel getBizViewModel() {
    return bizViewModel.getValue();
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
    // Returning here skips all listener and observer setup, so the screen stays unbound when the
    // user is not in a room.
    if (!getBizViewModel().isInRoom()) {
      getBizViewModel().leaveRoom();
      return;
    }
    setupListeners();
    observeViewModel();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Disposing stops any upload still in progress when the view goes away.
    int size = disposables.size();
    for (int i = 0; i < size; i++) {
      disposables.get(i).dispose();
    }
  }

  private void setupListeners() {
    binding.camera.setCallback(new CameraSwitchListener(this));
    binding.microphone.setCallback(new MicSwitchListener(this));

    binding.host.setCallback(new Function1<Boolean, Unit>() {
      @Override
      public Unit invoke(Boolean value) {
        // Requests the opposite of the current role: a host asks to give it up, anyone else asks
        // to become host.
        boolean isHost = !getBizViewModel().isHost();
        // The button is disabled before sending so repeated taps cannot start overlapping role
        // changes; both callbacks clear the flag and re-enable it.
        hostRequestPending = true;
        binding.host.setActionEnabled(false);
        getBizViewModel().setHostRole(isHost, new ResultCallback<Object>() {
          @Override
          public void onFailure(int errorCode, String message) {
            // The flag is cleared before the isAdded check so later button state is still computed
            // correctly.
            hostRequestPending = false;
            if (!isAdded()) {
              return;
            }
            // Redraws the host text and button label from current room info so they match the role
            // actually held after the failed attempt.
            updateHostInfo(getBizViewModel().getRoomInfo().getValue());
            binding.host.setActionEnabled(true);
            ToastUtils.showShort(message);
          }

          @Override
          public void onSuccess(Object result) {
            hostRequestPending = false;
            if (!isAdded()) {
              return;
            }
            updateHostInfo(getBizViewModel().getRoomInfo().getValue());
            binding.host.setActionEnabled(true);
          }
        });
        return Unit.INSTANCE;
      }
    });

    binding.upload.setCallback(new Function1<Boolean, Unit>() {
      @Override
      public Unit invoke(Boolean value) {
        // The loading indicator is hidden in doFinally, so it clears on both success and error.
        showLoading(getString(R.string.uploading));
        // The upload runs on the IO scheduler and results arrive on the main thread, where the
        // toast and hideLoading touch the UI; a successful response body is ignored.
        Disposable disposable = ((MyApplication) MyApplication.Companion.getAppContext()).appComponent.logUploader()
            .upload(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> hideLoading())
            .subscribe(body -> { }, error -> ToastUtils.showShort(R.string.request_failed));
        disposables.add(disposable);
        return Unit.INSTANCE;
      }
    });

    // Each tap on the title is reported to DeveloperTapCounter, whose callback re-runs
    // setupDeveloperMenu so the menu can appear once developer mode is on.
    binding.actionBar.getTitleView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DeveloperTapCounter.INSTANCE.registerTap(() -> {
          setupDeveloperMenu();
          return Unit.INSTANCE;
        });
      }
    });

    // Shows the menu right away when developer mode is already enabled.
    setupDeveloperMenu();
  }

  private void observeViewModel() {
    // A signalling state change re-evaluates which actions are enabled, since they depend on
    // isConnected.
    getBizViewModel().getRtmState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
      @Override
      public void onChanged(Integer state) {
        binding.actionBar.setRoomRtmState(state);
        updateActionStates(getBizViewModel().isConnected());
      }
    });
    getBizViewModel().getRoomInfo().observe(getViewLifecycleOwner(), new Observer<RoomInfo>() {
      @Override
      public void onChanged(RoomInfo roomInfo) {
        // Null room info is ignored, so the last bound values stay on screen.
        if (roomInfo != null) {
          bindRoomInfo(roomInfo);
        }
      }
    });
  }

  private void bindRoomInfo(RoomInfo roomInfo) {
    binding.roomName.setText(roomInfo.getRid());
    binding.roomPwd.setText(roomInfo.getPwd());

    binding.camera.setSwitchChecked(roomInfo.getVideoState());
    binding.camera.setSecondaryText(getString(roomInfo.getVideoState()
        ? R.string.room_default_camera_description_on
        : R.string.room_default_camera_description_off));
    binding.microphone.setSwitchChecked(roomInfo.getAudioState());
    binding.microphone.setSecondaryText(getString(roomInfo.getAudioState()
        ? R.string.room_default_microphone_description_on
        : R.string.room_default_microphone_description_off));
    updateHostInfo(roomInfo);
    updateActionStates(getBizViewModel().isConnected());
  }

  private void updateActionStates(boolean isConnected) {
    // Camera and microphone toggles need host permission and a connection; the host button also
    // needs no pending request. For example, connected with permission and a request pending:
    // camera and microphone enabled, host disabled.
    boolean isHostAllowed = getBizViewModel().isHostAllowed();
    binding.camera.setActionEnabled(isHostAllowed && isConnected);
    binding.microphone.setActionEnabled(isHostAllowed && isConnected);
    binding.host.setActionEnabled(getBizViewModel().isHostAllowed() && isConnected && !hostRequestPending);
  }

  private void updateHostInfo(RoomInfo roomInfo) {
    boolean hasHost = getBizViewModel().hasHost();
    ARoomUser hostUser = getBizViewModel().getHostUser();
    String userName;
    // Prefers the live host user's name, falling back to the room info host name when there is no
    // host user or it has no name.
    if (hostUser == null || (userName = hostUser.getName()) == null) {
      userName = roomInfo.getHostName();
    }
    // Without a host the label reads no-host regardless of any name found; a null name shows as
    // empty text.
    binding.host.setSecondaryText(hasHost ? (userName == null ? "" : userName) : getString(R.string.no_host));
    binding.host.setActionButtonText(getString(getBizViewModel().isHost()
        ? R.string.give_up_host
        : R.string.apply_host));
  }

  private void setupDeveloperMenu() {
    // Does nothing outside developer mode, so the menu keeps whatever visibility the layout gives
    // it.
    if (!SpLiteDelegate.INSTANCE.isDeveloperMode()) {
      return;
    }
    binding.developerMenu.setVisibility(View.VISIBLE);
    binding.developerMenu.setCallback(new Function1<Boolean, Unit>() {
      @Override
      public Unit invoke(Boolean value) {
        // getActivity is checked because the tap may arrive after the fragment has been detached.
        Activity activity = getActivity();
        if (activity != null) {
          activity.startActivity(new Intent(requireActivity(), DeveloperActivity.class));
        }
        return Unit.INSTANCE;
      }
    });
  }

}
