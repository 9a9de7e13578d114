/*
 * Hosts the app's navigation graph and ties it to MainViewModel, which every handler here reaches
 * through lazily built fields. Incoming intents, room links and incoming-call extras, become
 * navigation or room-join requests. The view model's LiveData streams become toasts, media request
 * dialogs, rating screens and navigation. Much work is posted to one main-looper Handler, so it
 * runs after the current callback, once the nav host exists, and posted steps keep their order.
 * Three observers use observeForever and are removed in onDestroy. Camera and microphone
 * permission results feed back into setMediaEnabled.
 */
package io.agora.avc.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import io.agora.avc.app.calling.IncomingFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.blankj.utilcode.util.ToastUtils;

import dagger.android.AndroidInjection;
import io.agora.avc.MyApplication;
import io.agora.avc.app.master.MainViewModel;
import io.agora.avc.app.meeting.MeetingFragment;
import io.agora.avc.bo.RemoteRequest;
import io.agora.avc.bo.Room;
import io.agora.avc.bo.RoomMode;
import io.agora.avc.bo.valoran.ARoomUser;
import io.agora.avc.callback.DeviceAccessCallback;
import io.agora.avc.fragment.dialog.MeetingMediaState;
import io.agora.avc.receiver.ScreenStatusReceiver;
import io.agora.avc.utils.SchemeUtils;
import io.agora.logger.Logger;
import io.agora.vcall.R;

import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class MainActivity extends BaseActivity {

    private static final String TAG = "AVCall-Main";

    /**
     * Built on first use by HandlerProvider. The main looper runs messages in the order they were
     * posted, which handleSchemeRoom relies on for joining and then navigating.
     */
    private final Lazy<Handler> handler = LazyKt.lazy(HandlerProvider.INSTANCE);
    /**
     * Set by AndroidInjection.inject in onCreate. The bizViewModel initializer reads it, so no
     * getBizViewModel call may run before injection.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Built on the first getBizViewModel call through the injected factory. A ViewModelProvider
     * scoped to this activity hands back the retained instance when the activity is recreated.
     */
    private final Lazy<MainViewModel> bizViewModel = LazyKt.lazy(new Function0<MainViewModel>() {
        @Override
        public final MainViewModel invoke() {
            return new ViewModelProvider(MainActivity.this, viewModelFactory).get(MainViewModel.class);
        }
    });
    /**
     * One receiver per activity, so registerScreenReceiver and unregisterScreenReceiver both see
     * the same instance.
     */
    private final Lazy<ScreenStatusReceiver> screenStatusMonitor = LazyKt.lazy(ScreenReceiverProvider.INSTANCE);

    /**
     * Kept as one stored instance so removeObservers passes to removeObserver the same object that
     * observeViewModels passed to observeForever.
     */
    private final Lazy<Observer<Pair<ARoomUser, String>>> kickOutObserver = LazyKt.lazy(new Function0<Observer<Pair<ARoomUser, String>>>() {
        @Override
        public final Observer<Pair<ARoomUser, String>> invoke() {
            return new Observer<Pair<ARoomUser, String>>() {
                @Override
                public final void onChanged(Pair<ARoomUser, String> data) {
                    if (data != null) {
                        ARoomUser user = data.getFirst();
                        String source = data.getSecond();
                        // The local user is told who removed them, or gets a generic text when
                        // source is null. For another user, their name and the source both fill
                        // the ctrl_kick_other text.
                        if (getBizViewModel().isLocalUser(user)) {
                            ToastUtils.showShort(source != null
                                    ? getString(R.string.ctrl_kick, source)
                                    : getString(R.string.ctrl_kick_no_source));
                        } else {
                            ToastUtils.showShort(getString(R.string.ctrl_kick_other, user.getName(), source));
                        }
                    }
                }
            };
        }
    });

    /**
     * Stored for the same reason as the kick-out observer. Every value, null included, goes to
     * handleAudioRequest.
     */
    private final Lazy<Observer<RemoteRequest>> remoteAudioRequestObserver = LazyKt.lazy(new Function0<Observer<RemoteRequest>>() {
        @Override
        public final Observer<RemoteRequest> invoke() {
            return new Observer<RemoteRequest>() {
                @Override
                public final void onChanged(RemoteRequest it) {
                    handleAudioRequest(it);
                }
            };
        }
    });

    /**
     * Video twin of the audio observer, forwarding every value, null included, to
     * handleVideoRequest.
     */
    private final Lazy<Observer<RemoteRequest>> remoteVideoRequestObserver = LazyKt.lazy(new Function0<Observer<RemoteRequest>>() {
        @Override
        public final Observer<RemoteRequest> invoke() {
            return new Observer<RemoteRequest>() {
                @Override
                public final void onChanged(RemoteRequest it) {
                    handleVideoRequest(it);
                }
            };
        }
    });

    private final void configureSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private final void registerScreenReceiver() {
        // The listener is added before registration, so the first delivered broadcast already
        // reaches the view model. Only screen on and off actions are delivered.
        getScreenStatusMonitor().addListener(new ScreenStatusListener(getBizViewModel()));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(getScreenStatusMonitor(), intentFilter);
    }

    private final void unregisterScreenReceiver() {
        // Pairs with registerScreenReceiver. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(getScreenStatusMonitor());
    }

    /**
     * Handles a remote request to turn on the microphone. A null request only resets the
     * MeetingMediaState audio flag: no microphone request waits.
     */
    private final void handleAudioRequest(RemoteRequest it) {
        if (it == null) {
            MeetingMediaState.Companion.setAudio(true);
            return;
        }
        // Three cases. If config and media are both not ready, the request is shown and then the
        // access dialog too. If config is ready and media is not, only the access dialog opens. If
        // media is ready, only the request is shown and the method returns.
        if (!MyApplication.Companion.isConfigReady() ||
                Boolean.TRUE.equals(getBizViewModel().isMediaReady().getValue())) {
            MeetingMediaState.Companion.showRequest(this, true, it);
            if (Boolean.TRUE.equals(getBizViewModel().isMediaReady().getValue())) {
                return;
            }
        }
        MeetingMediaState.Companion.showAccessDialog(getSupportFragmentManager(), "request_audio", true,
                new DeviceAccessCallback() {
                    @Override
                    public void onVideoAccepted() {
                        // do nothing
                    }

                    @Override
                    public void onAudioAccepted() {
                        // Below Android 6 permissions come with the install, so audio is enabled
                        // at once. Otherwise the result returns in onPermissionsGranted under code
                        // 4099.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermission(4099, new String[] {
                                    Manifest.permission.RECORD_AUDIO });
                        } else {
                            getBizViewModel().setMediaEnabled(true, true);
                        }
                    }
                });
    }

    /**
     * Video counterpart of handleAudioRequest. A null request resets only the video flag.
     */
    private final void handleVideoRequest(RemoteRequest it) {
        if (it == null) {
            MeetingMediaState.Companion.setVideo(true);
            return;
        }
        // Same three cases as the audio path, with false selecting video in both showRequest and
        // the access dialog.
        if (!MyApplication.Companion.isConfigReady() ||
                Boolean.TRUE.equals(getBizViewModel().isMediaReady().getValue())) {
            MeetingMediaState.Companion.showRequest(this, false, it);
            if (Boolean.TRUE.equals(getBizViewModel().isMediaReady().getValue())) {
                return;
            }
        }
        MeetingMediaState.Companion.showAccessDialog(getSupportFragmentManager(), "request_video", false,
                new DeviceAccessCallback() {
                    @Override
                    public void onVideoAccepted() {
                        // Code 4098 is matched in onPermissionsGranted, which then enables video.
                        // Before Android 6, video is enabled directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermission(4098, new String[] {
                                    Manifest.permission.CAMERA });
                        } else {
                            getBizViewModel().setMediaEnabled(false, true);
                        }
                    }

                    @Override
                    public void onAudioAccepted() {
                        // do nothing
                    }
                });
    }

    private final void joinRoom(final String roomName, final String source, final int mode) {
        // Posted so that, in handleSchemeRoom, the request lands after the synchronous pop to the
        // enter screen and before the navigateToMeeting post. The setValue call also runs on the
        // main thread this way.
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                getBizViewModel().getJoinRoomRequests().setValue(new Room(roomName, source, mode));
            }
        });
    }

    /**
     * An incoming call (PushManager.handleIncomingCall) opens the incoming screen with its data;
     * posted, so the nav host is ready.
     */
    private final void handleIncomingCallIntent(final Intent intent) {
        // Intents without the incoming-call data, such as launcher or room-link intents, are left
        // alone.
        if (intent.getStringExtra(IncomingFragment.KEY_DATA) == null) {
            return;
        }
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                // All extras, not only the data key, become the incoming screen's arguments.
                Navigation.findNavController(MainActivity.this, R.id.my_nav_host_fragment)
                        .navigate(R.id.incoming, intent.getExtras());
            }
        });
    }

    private final void handleSchemeIntent(final Intent intent) {
        // An intent with no data URI does nothing here.
        final Uri uri = intent.getData();
        if (uri != null) {
            Logger.INSTANCE.i(TAG, "check scheme: " + uri);
            String type = SchemeUtils.INSTANCE.getRoomPath(uri);
            // The branch is taken only when the path equals room; the hash test is just a
            // pre-check before equals. The rid becomes the room name and the pwd value goes on as
            // the Room's second field. Any other path is handed to the view model's own scheme
            // handling.
            if (type != null && type.hashCode() == 3506395 && type.equals("room")) {
                String roomName = SchemeUtils.INSTANCE.getRoomRid(uri);
                String source = SchemeUtils.INSTANCE.getRoomPwd(uri);
                // A link with a missing or empty rid is logged and never joins.
                if (roomName == null || roomName.length() == 0) {
                    Logger.INSTANCE.e(TAG, "invalid room name: " + roomName);
                } else {
                    // Room links always join in normal mode.
                    handleSchemeRoom(roomName, source, RoomMode.NORMAL.getValue());
                }
            } else {
                getBizViewModel().handleScheme(uri);
            }
        }
    }

    /**
     * Shared by room links from intents and by the view model's room-link requests. The source
     * argument travels as the Room's second field, which the view model observer reads back as
     * pwd. There are three outcomes: the same room is ignored, a different room asks the user
     * first, and no room leads straight to a join.
     */
    private final void handleSchemeRoom(final String roomName, final String source, final int mode) {
        Logger.INSTANCE.i(TAG, "scheme check new room " + roomName);
        if (getBizViewModel().isInRoom()) {
            String currentRoomName = getBizViewModel().getRoomName();
            if (roomName.equals(currentRoomName)) {
                Logger.INSTANCE.i(TAG, "scheme: already in same room, not handle");
            } else {
                Logger.INSTANCE.i(TAG, "scheme: already in different room, pop dialog to choose");
                new MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog)
                        .setTitle(R.string.notice_change_room_title)
                        .setMessage(getString(R.string.notice_change_room_message, roomName))
                        .setNegativeButton(R.string.notice_change_room_cancel, CancelRoomChangeListener.INSTANCE)
                        .setPositiveButton(R.string.notice_change_room_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                Logger.INSTANCE.i(TAG, "user confirm change room");
                                // leaveRoom is called before the join is posted, so the join
                                // request reaches the view model after the leave call.
                                getBizViewModel().leaveRoom();
                                joinRoom(roomName, source, mode);
                            }
                        })
                        .create()
                        .show();
            }
        } else {
            Logger.INSTANCE.i(TAG, "scheme: user available, enter new meeting");
            // Order matters here. The back stack is popped to the enter screen now, then the join
            // request and the move to the meeting are posted in that order. As a result,
            // navigateToMeeting finds the enter screen current.
            navigateToEnter();
            joinRoom(roomName, source, mode);
            navigateToMeeting();
        }
    }

    /**
     * Opens the meeting screen from the enter screen, as joining there does; posted after the
     * join request.
     */
    private final void navigateToMeeting() {
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                NavController controller = Navigation.findNavController(MainActivity.this, R.id.my_nav_host_fragment);
                // If another screen is current when this runs, nothing happens. Navigating by an
                // action the current destination lacks would throw.
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.enter) {
                    controller.navigate(R.id.action_enter_to_meeting);
                }
            }
        });
    }

    /**
     * Only type 0 (a MOS result of the engine) prompts: it opens the call rating sheet with the
     * result as its argument `data`; other types are ignored.
     */
    private final void showRatingDialog(int type) {
        if (type == 0) {
            Bundle args = new Bundle();
            args.putString("data", getBizViewModel().getMosScoreData());
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.callRating, args);
        }
    }

    private final void navigateToEnter() {
        NavController controller = Navigation.findNavController(MainActivity.this, R.id.my_nav_host_fragment);
        // With inclusive false, the enter screen stays and everything above it is removed. If
        // enter is not on the back stack, nothing is popped.
        controller.popBackStack(R.id.enter, false);
    }

    @Override
    protected void onPermissionsGranted(int requestCode, boolean result, List<String> grantedPermissions) {
        super.onPermissionsGranted(requestCode, result, grantedPermissions);
        // Only a granted result enables media. 4098 is the camera request and 4099 the microphone
        // request from the two access dialogs, and the first setMediaEnabled argument is true for
        // audio.
        if (result) {
            if (requestCode == 4098) {
                getBizViewModel().setMediaEnabled(false, true);
            } else if (requestCode == 4099) {
                getBizViewModel().setMediaEnabled(true, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed where it would leave the meeting screen (and the app) while the room
        // view model says exit is not allowed; the screens above the meeting return to it.
        NavDestination at = Navigation.findNavController(this, R.id.my_nav_host_fragment).getCurrentDestination();
        if (!getBizViewModel().canExit() && at != null && at.getId() == R.id.meeting) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set soft input window mode
        configureSoftInput();

        // Injection before super.onCreate gives viewModelFactory a value before the log line below
        // first builds the view model.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Logger.INSTANCE.i(TAG, "Activity onCreate... this: " + this +
                " save instance " + (savedInstanceState != null) +
                " view model: " + getBizViewModel());

        // listen whether window layout changed to check whether keyboard is visible
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int screenHeight = decorView.getRootView().getHeight();
                // The visible frame ends where the keyboard begins. For example, a root height of
                // 2000 and a frame bottom of 1400 give 600, above the 15% limit of 300, so the
                // keyboard counts as visible. A gap of 100, such as a navigation bar, does not.
                int softKeyboardHeight = screenHeight - r.bottom;

                getBizViewModel().getKeyboardVisible()
                        .setValue(softKeyboardHeight > screenHeight * 0.15);
            }
        });

        // handle intent scheme (posted, so the nav host is ready)
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                handleSchemeIntent(getIntent());
            }
        });
        // Not wrapped in a post here, because handleIncomingCallIntent posts its own navigation.
        handleIncomingCallIntent(getIntent());

        // observe view model events
        observeViewModels();

        getBizViewModel().signIn();

        // register screen on/off receiver
        registerScreenReceiver();

    }

    @Override
    protected void onDestroy() {
        // unregister screen receiver
        unregisterScreenReceiver();

        super.onDestroy();

        // Observers added with observeForever are not tied to the lifecycle. Without removal, the
        // view model would keep notifying, and holding, this destroyed activity.
        removeObservers();
    }

    private final MainViewModel getBizViewModel() {
        return bizViewModel.getValue();
    }

    private final Fragment getCurrentFragment() {
        // The nav host's primary navigation fragment is the screen currently shown. The result is
        // null when the nav host fragment is not found.
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        if (navHostFragment != null) {
            FragmentManager fragmentMgr = navHostFragment.getChildFragmentManager();
            if (fragmentMgr != null) {
                return fragmentMgr.getPrimaryNavigationFragment();
            }
        }
        return null;
    }

    private final Handler getHandler() {
        return handler.getValue();
    }

    private final ScreenStatusReceiver getScreenStatusMonitor() {
        return screenStatusMonitor.getValue();
    }

    private final Observer<Pair<ARoomUser, String>> getKickOutObserver() {
        return kickOutObserver.getValue();
    }

    private final Observer<RemoteRequest> getRemoteAudioRequestObserver() {
        return remoteAudioRequestObserver.getValue();
    }

    private final Observer<RemoteRequest> getRemoteVideoRequestObserver() {
        return remoteVideoRequestObserver.getValue();
    }

    private final void observeViewModels() {
        // Lifecycle-bound observers pause while the activity is stopped and are dropped on
        // destroy. The shared singleton observers keep no activity state.
        getBizViewModel().userJoinEvents().observe(this, UserJoinObserver.INSTANCE);
        getBizViewModel().userLeaveEvents().observe(this, UserLeaveObserver.INSTANCE);
        getBizViewModel().roomState().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                // Room state 3 schedules a return to the enter screen after 100 ms. When media is
                // ready at that moment, it also finishes the activity at once, without waiting for
                // the post.
                if (it != null && it == 3) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // not when a room link's new room is joined meanwhile
                            if (isResumed() && !getBizViewModel().isInRoom()) {
                                navigateToEnter();
                            }
                        }
                    }, 100);
                    if (Boolean.TRUE.equals(getBizViewModel().isMediaReady().getValue())) {
                        finish();
                    }
                }
            }
        });
        getBizViewModel().userTemporaryLeave().observe(this, new Observer<ARoomUser>() {
            @Override
            public final void onChanged(ARoomUser user) {
                // Only users flagged as interrupted produce the temporary-leave toast.
                if (user != null && user.isInterrupt()) {
                    ToastUtils.showShort(getString(R.string.user_temporary_leave, user.getName()));
                }
            }
        });
        // These three keep observing while the activity is stopped, so kick-outs and remote media
        // requests still arrive in the background. removeObservers undoes them.
        getBizViewModel().kickOutEvents().observeForever(getKickOutObserver());
        getBizViewModel().remoteAudioRequests().observeForever(getRemoteAudioRequestObserver());
        getBizViewModel().remoteVideoRequests().observeForever(getRemoteVideoRequestObserver());
        getBizViewModel().isMediaReady().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // On false, wait 1000 ms; then, only if the activity is resumed and media is still
                // not ready, replay the pending audio and video requests. A pending request that
                // is null only resets its flag. True or null goes to the reset branch instead.
                if (Boolean.FALSE.equals(it)) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (!isResumed()) {
                                return;
                            }
                            if (Boolean.FALSE.equals(getBizViewModel().isMediaReady().getValue())) {
                                // we need to show request dialog again
                                handleAudioRequest(getBizViewModel().remoteAudioRequests().getValue());
                                handleVideoRequest(getBizViewModel().remoteVideoRequests().getValue());
                            }
                        }
                    }, 1000);
                } else {
                    // Each reset clears its own medium's waiting request.
                    handleAudioRequest(null);
                    handleVideoRequest(null);
                }
            }
        });
        getBizViewModel().getRoomLinkRequests().observe(this, new Observer<Room>() {
            @Override
            public final void onChanged(Room room) {
                // A secure-room link's room: entered (or, while in another room, asked) as a room link's is.
                handleSchemeRoom(room.getName(), room.getPwd(), room.getMode());
            }
        });
        getBizViewModel().getLoginRequests().observe(this, new Observer<Room>() {
            @Override
            public final void onChanged(Room room) {
                // A room link needs the third-party login: the login sheet.
                Navigation.findNavController(MainActivity.this, R.id.my_nav_host_fragment)
                        .navigate(R.id.loginOperation);
            }
        });
        getBizViewModel().ratingEvents().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                showRatingDialog(it);
            }
        });
    }

    private final void removeObservers() {
        getBizViewModel().remoteAudioRequests().removeObserver(getRemoteAudioRequestObserver());
        getBizViewModel().remoteVideoRequests().removeObserver(getRemoteVideoRequestObserver());
        getBizViewModel().kickOutEvents().removeObserver(getKickOutObserver());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The meeting screen sees each key press first, but the event still goes to super
        // afterwards, so it is not consumed here.
        Fragment current = getCurrentFragment();
        if (current instanceof MeetingFragment) {
            ((MeetingFragment)current).onKeyEvent(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning from stopped marks an active room active again. The screen listener only
        // reacts to screen off, so this is where the flag goes back to true.
        if (getBizViewModel().isRoomActive()) {
            getBizViewModel().setActive(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (getBizViewModel().isRoomActive()) {
            getBizViewModel().setActive(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // The activity already exists here, so the scheme is handled without posting.
            handleSchemeIntent(intent);
            handleIncomingCallIntent(intent);
        }
    }

    /**
     * Whether one of the host's dialogs (the media access requests) is showing.
     */
    public boolean isDialogShowing() {
        // The tags match those given to showAccessDialog in the two request handlers.
        return getSupportFragmentManager().findFragmentByTag("request_audio") != null
                || getSupportFragmentManager().findFragmentByTag("request_video") != null;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Only the meeting screen reacts when the user leaves the app, for example by pressing
        // home.
        Fragment current = getCurrentFragment();
        if (current instanceof MeetingFragment) {
            ((MeetingFragment)current).handleUserLeaveHint();
        }
    }

}
