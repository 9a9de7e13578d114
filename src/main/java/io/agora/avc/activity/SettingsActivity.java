/*
 * Settings screen for the current room: name, password, default camera and mic switches, a host
 * row, an upload action and a hidden developer menu. onCreate binds the layout, copies roomInfo
 * from CallManager, registers roomListener, renders everything through updateRoomInfoViews (which
 * ends in updateHostSection), and then attaches the item callbacks. roomListener re-renders on
 * connection or room-info changes. Switch and host requests go to CallManager with result
 * callbacks that reconcile the views, upload tasks are kept in pendingTasks and disposed in
 * onDestroy, and taps on the title feed a static counter that can turn on developer mode and
 * reveal its menu.
 */
package io.agora.avc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.agora.avc.databinding.SettingsBinding;
import io.agora.avc.developer.DeveloperActivity;
import io.agora.avc.manager.CallManager;
import io.agora.avc.model.RoomInfo;
import io.agora.avc.model.RoomUser;
import io.agora.avc.util.ActionHelper;
import io.agora.avc.util.ResultCallback;
import io.agora.avc.util.ToastHelper;
import io.agora.avc.widget.SettingsItemView;
import io.agora.vcall.R;

import java.util.ArrayList;

public final class SettingsActivity extends BaseActivity {


    /**
     * Static, so the tap counter it drives through tapCount and lastTapTime survives a recreated
     * activity.
     */
    public static final DeveloperModeTrigger developerModeTrigger = new DeveloperModeTrigger(null);
    private SettingsBinding binding;

    /**
     * Disposables returned by each upload run; onDestroy disposes all of them.
     */
    private ArrayList<Disposable> pendingTasks = new ArrayList<>();

    /**
     * A connection change re-renders everything because the camera, mic and host actions are
     * enabled only while CallManager reports online.
     */
    private final CallManager.CallAdapter roomListener = new CallManager.CallAdapter() {

        @Override
        public void onConnectionStateChanged(int i) {

            SettingsActivity.this.updateRoomInfoViews();
            SettingsBinding binding = SettingsActivity.getBinding(SettingsActivity.this);
            binding.actionBar.setConnectionState(i);
        }

        @Override
        public void onRoomInfoUpdated(RoomInfo info) {

            Intrinsics.checkParameterIsNotNull(info, "roomInfo");
            // The new info is stored before rendering because every render step reads
            // this.roomInfo and not the argument.
            SettingsActivity.this.roomInfo = info;
            SettingsActivity.this.updateRoomInfoViews();
        }

    };

    /**
     * Set from CallManager in onCreate and replaced by roomListener; every reader throws
     * UninitializedPropertyAccessException while it is null.
     */
    private RoomInfo roomInfo;


    /**
     * Does nothing unless developer mode is on; otherwise it shows developerMenu and makes it open
     * DeveloperActivity. It runs in onCreate and again from DeveloperTapTask, so the menu appears
     * as soon as the mode is switched on.
     */
    private void setupDeveloperMenu() {

        if(!CallManager.INSTANCE.isDeveloperMode())
            return;

        SettingsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout frameLayout = binding.developerMenu;
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "binding.developerMenu");
        frameLayout.setVisibility(View.VISIBLE);

        SettingsBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.developerMenu.setCallback(new DeveloperMenuCallback());
    }

    /**
     * The host name comes from the live host user; when there is none, or its name is null,
     * roomInfo.getHostName() is used instead.
     */
    private void updateHostSection() {

        boolean hasHost = CallManager.INSTANCE.hasHost();
        RoomUser roomUser = CallManager.INSTANCE.getHost();
        String user_name;
        if (roomUser == null || (user_name = roomUser.getName()) == null) {
            RoomInfo roomInfo = this.roomInfo;
            if (roomInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
                throw null;
            }
            user_name = roomInfo.getHostName();
        }
        SettingsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SettingsItemView settingsItemView = binding.hostItem;
        boolean z = true;

        // With no host the row shows the no_host text whatever name was found; with a host, a null
        // name shows as an empty string.
        if (hasHost) {
            user_name = user_name == null ? "" : user_name;
        } else {
            user_name = getString(R.string.no_host);
            Intrinsics.checkExpressionValueIsNotNull(user_name, "getString(R.string.no_host)");
        }
        settingsItemView.setSecondaryText(user_name);
        RoomInfo roomInfo = this.roomInfo;
        if (roomInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
            throw null;
        }
        // Self-host gets the give-up label and a room without a host gets the apply label; in any
        // other case the label from the previous render is kept.
        if (roomInfo.isSelfHost()) {
            SettingsBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SettingsItemView settingsItemView2 = binding2.hostItem;
            String string = getString(R.string.give_up_host);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.give_up_host)");
            settingsItemView2.setActionButtonText(string);
        } else if (!CallManager.INSTANCE.hasHost()) {
            SettingsBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SettingsItemView settingsItemView3 = binding3.hostItem;
            String string2 = getString(R.string.apply_host);
            Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.apply_host)");
            settingsItemView3.setActionButtonText(string2);
        }
        SettingsBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SettingsItemView settingsItemView4 = binding4.hostItem;
        // The host action is enabled only when the local user is host and online, so a host who
        // has gone offline sees it disabled.
        if (!CallManager.INSTANCE.isHost() || !CallManager.INSTANCE.isOnline()) {
            z = false;
        }
        settingsItemView4.setActionEnabled(z);
    }




    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The order matters: binding and roomInfo must both be set before updateRoomInfoViews,
        // which throws if either is null.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        Intrinsics.checkExpressionValueIsNotNull(dataBinding, "DataBindingUtil.setConte…layout.activity_settings)");
        this.binding = (SettingsBinding) dataBinding;
        this.roomInfo = CallManager.INSTANCE.getRoomInfo();
        CallManager.INSTANCE.addListener(this.roomListener);
        updateRoomInfoViews();
        setupViews();
        SettingsBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each switch gets its own listener holding this activity, so its result callback can
        // reach the binding and undo the switch on failure.
        binding2.cameraItem.setCallback(new CameraToggleListener(this));
        SettingsBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.micItem.setCallback(new MicToggleListener(this));
        SettingsBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.hostItem.setCallback(new ToggleHostCallback());
        SettingsBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.uploadItem.setCallback(new UploadCallback());
        SettingsBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each title tap goes to the shared trigger; the DeveloperTapTask passed in runs only on
        // the tap that turns developer mode on.
        binding6.actionBar.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                developerModeTrigger.onTapDeveloperMode(new DeveloperTapTask());
            }
        });

        // Shows the developer menu right away if developer mode was already on when the screen
        // opened.
        setupDeveloperMenu();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed so CallManager stops re-rendering this activity, and each upload
        // disposable collected by UploadCallback is then disposed.
        CallManager.INSTANCE.removeListener(this.roomListener);
        int size = this.pendingTasks.size();
        for (int i = 0; i < size; i++) {
            this.pendingTasks.get(i).dispose();
        }
    }

    private final void setupViews() {
    }

    /**
     * Renders the room name and password, then the camera and mic switches and their on/off
     * descriptions from roomInfo, and finally the host row. For example, with the camera on and
     * the mic off, the camera switch is checked with the "on" description and the mic switch is
     * unchecked with the "off" description.
     */
    private final void updateRoomInfoViews() {
        SettingsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding.roomName;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.roomName");
        RoomInfo roomInfo0 = this.roomInfo;
        if (roomInfo0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
            throw null;
        }
        textView.setText(roomInfo0.getName());
        SettingsBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = binding2.roomPwd;
        Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.roomPwd");
        RoomInfo roomInfo1 = this.roomInfo;
        if (roomInfo1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
            throw null;
        }
        textView2.setText(roomInfo1.getPassword());
        // Read once here so both switches are enabled from the same host and online values; each
        // switch is enabled only when both are true.
        boolean isHost = CallManager.INSTANCE.isHost();
        boolean isOnline = CallManager.INSTANCE.isOnline();
        SettingsBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SettingsItemView settingsItemView = binding3.cameraItem;
        RoomInfo roomInfo2 = this.roomInfo;
        if (roomInfo2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
            throw null;
        }
        settingsItemView.setSwitchChecked(roomInfo2.isCameraOn());
        SettingsBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.cameraItem.setActionEnabled(isHost && isOnline);
        SettingsBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SettingsItemView settingsItemView2 = binding5.cameraItem;
        // Starts from the "off" description and switches to the "on" one only when the room's
        // camera default is on.
        int i = R.string.room_default_camera_description_off;
        RoomInfo roomInfo3 = this.roomInfo;
        if (roomInfo3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
            throw null;
        }
        if (roomInfo3.isCameraOn()) {
            i = R.string.room_default_camera_description_on;
        }
        String string = getString(i);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(if (roomInfo.v…t_camera_description_off)");
        settingsItemView2.setSecondaryText(string);
        SettingsBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SettingsItemView settingsItemView3 = binding6.micItem;
        RoomInfo roomInfo4 = this.roomInfo;
        if (roomInfo4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
            throw null;
        }
        settingsItemView3.setSwitchChecked(roomInfo4.isMicOn());
        SettingsBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding7.micItem.setActionEnabled(isHost && isOnline);
        SettingsBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SettingsItemView settingsItemView4 = binding8.micItem;
        int i2 = R.string.room_default_microphone_description_off;
        RoomInfo roomInfo5 = this.roomInfo;
        if (roomInfo5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
            throw null;
        }
        if (roomInfo5.isMicOn()) {
            i2 = R.string.room_default_microphone_description_on;
        }
        String string2 = getString(i2);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(if (roomInfo.a…crophone_description_off)");
        settingsItemView4.setSecondaryText(string2);
        // The host row is rendered last and reads the same roomInfo.
        updateHostSection();
    }

    /**
     * Static accessors let the inner callback classes and the separate toggle result callbacks
     * reach private state; getRoomInfo and getBinding throw while their field is null.
     */
    public static final ArrayList getPendingTasks(SettingsActivity $this) {
        return $this.pendingTasks;
    }

    public static final RoomInfo getRoomInfo(SettingsActivity $this) {
        RoomInfo roomInfo = $this.roomInfo;
        if (roomInfo != null) {
            return roomInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("roomInfo");
        throw null;
    }

    public static final void setRoomInfo(SettingsActivity $this, RoomInfo roomInfo) {
        $this.roomInfo = roomInfo;
    }

    public static final void refreshDeveloperMenu(SettingsActivity $this) {
        $this.setupDeveloperMenu();
    }

    public static final void refreshHostSection(SettingsActivity $this) {
        $this.updateHostSection();
    }

    public static final void refreshRoomInfoViews(SettingsActivity $this) {
        $this.updateRoomInfoViews();
    }

    /**
     * Accessors for the static tap state read and written by DeveloperModeTrigger.
     */
    public static final int getTapCount() {
        return tapCount;
    }

    public static final void setTapCount(int i) {
        tapCount = i;
    }

    public static final long getLastTapTime() {
        return lastTapTime;
    }

    public static final void setLastTapTime(long j) {
        lastTapTime = j;
    }

    public static final SettingsBinding getBinding(SettingsActivity $this) {
        SettingsBinding settingsBinding = $this.binding;
        if (settingsBinding != null) {
            return settingsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    /**
     * Count of title taps in the current run; static, so it is shared by every instance.
     */
    private static int tapCount;

    /**
     * Wall-clock time in milliseconds of the last counted tap. It starts at 0, so the first tap
     * always finds a gap over 2000 and resets the count.
     */
    private static long lastTapTime;

    /**
     * Ignores the Boolean it receives and inverts the current role: a self-host asks to give up
     * host (false), anyone else asks to become host (true).
     */
    final class ToggleHostCallback extends Lambda implements Function1 {
        ToggleHostCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onToggle((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void onToggle(final Boolean bool) {
            boolean z = !SettingsActivity.getRoomInfo(SettingsActivity.this).isSelfHost();
            SettingsBinding settingsBinding = SettingsActivity.getBinding(SettingsActivity.this);
            // The button is disabled while the request is pending so a second tap cannot send
            // another one; both outcomes re-render the host row and then enable it again.
            settingsBinding.hostItem.setActionEnabled(false);
            CallManager.INSTANCE.setHostState(z, new ResultCallback<Object>() {

                @Override
                public void onError(int i, String str) {
                    SettingsActivity.refreshHostSection(SettingsActivity.this);
                    SettingsBinding settingsBinding = SettingsActivity.getBinding(SettingsActivity.this);
                    settingsBinding.hostItem.setActionEnabled(true);
                    ToastHelper.INSTANCE.showError(i, str);
                }

                @Override
                public void onSuccess(Object obj) {
                    SettingsActivity.refreshHostSection(SettingsActivity.this);
                    SettingsBinding settingsBinding = SettingsActivity.getBinding(SettingsActivity.this);
                    settingsBinding.hostItem.setActionEnabled(true);
                }
            });
        }
    }

    /**
     * Shows a loading view with the uploading text and runs UploadTask through
     * ActionHelper.runWithLoading. The returned Disposable is kept in pendingTasks so onDestroy
     * can dispose it.
     */
    final class UploadCallback extends Lambda implements Function1 {

        UploadCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onToggle((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void onToggle(Boolean bool) {
            SettingsActivity settingsActivity = SettingsActivity.this;
            String string = settingsActivity.getString(R.string.uploading);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.uploading)");
            settingsActivity.showLoading(string);
            Disposable runWithLoading
                    = ActionHelper.INSTANCE.runWithLoading(SettingsActivity.this, new UploadTask());

            SettingsActivity.getPendingTasks(SettingsActivity.this).add(runWithLoading);
        }

        final class UploadTask extends Lambda implements Function0 {

            UploadTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                runTask();
                return Unit.INSTANCE;
            }

            /**
             * The task's only step is to dismiss the loading view opened by onToggle.
             */
            public final void runTask() {
                SettingsActivity.this.dismissLoading();
            }
        }
    }



    /**
     * Run by the trigger once developer mode has just been turned on; it calls setupDeveloperMenu
     * again, which now passes its developer-mode check and shows the menu.
     */
    final class DeveloperTapTask extends Lambda implements Function0 {

        DeveloperTapTask() {
            super(0);
        }

        @Override
        public Object invoke() {
            runTask();
            return Unit.INSTANCE;
        }

        public final void runTask() {
            SettingsActivity.refreshDeveloperMenu(SettingsActivity.this);
        }
    }

    /**
     * Opens DeveloperActivity from the developer menu and ignores the Boolean argument.
     */
    final class DeveloperMenuCallback extends Lambda implements Function1 {

        DeveloperMenuCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onToggle((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void onToggle(Boolean bool) {

            SettingsActivity.this.startActivity(new Intent(SettingsActivity.this, DeveloperActivity.class));
        }
    }

    /**
     * Holds no state of its own; all counting lives in SettingsActivity's static tapCount and
     * lastTapTime. The public constructor ignores its marker argument and only forwards to the
     * private one.
     */
    public static final class DeveloperModeTrigger {
        private DeveloperModeTrigger() {
        }

        public DeveloperModeTrigger(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Taps less than two seconds apart are counted; more than five of them enable developer mode.
        public final void onTapDeveloperMode(Function0<Unit> callback) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            // When developer mode is already on, a tap only shows a toast and returns without
            // touching the count.
            if (CallManager.INSTANCE.isDeveloperMode()) {
                ToastHelper.INSTANCE.showToast(R.string.developer_mode_already_toast);
                return;
            }
            // Worked example: six taps each under 2000 ms apart give counts 1 through 6, and the
            // sixth passes the "> 5" test, so the mode is turned on and the callback runs. A gap
            // over 2000 ms resets the count to 0 first, so that tap counts as 1.
            if (System.currentTimeMillis() - SettingsActivity.getLastTapTime() > 2000) {
                SettingsActivity.setTapCount(0);
            }
            SettingsActivity.setTapCount(SettingsActivity.getTapCount() + 1);
            if (SettingsActivity.getTapCount() > 5) {
                ToastHelper.INSTANCE.showToast(R.string.developer_mode_toast);
                CallManager.INSTANCE.enableDeveloperMode(true);
                callback.invoke();
            }
            // The time is recorded after every counted tap, so each gap is measured from the
            // previous tap rather than from the first one.
            SettingsActivity.setLastTapTime(System.currentTimeMillis());
        }
    }
}
