/*
 * Runs the profile settings screen: it loads the avatar and nickname from the application's user
 * repository, replaces the avatar from the camera or a picked image, and edits the nickname and
 * the camera, microphone, theme, picture-in-picture and developer preferences kept in
 * SpLiteDelegate. setupViews wires every widget after the view exists and posts several initial
 * switch states to the main looper. Camera and pick intents come back through onActivityResult
 * with request codes 1 and 2, are decoded to a Bitmap and passed to uploadAvatar, which uploads
 * and then updates the account. Subscriptions are collected and disposed in onDestroy.
 */
package io.agora.avc.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.fragment.NavHostFragment;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import io.agora.avc.MyApplication;
import io.agora.avc.activity.MainActivity;
import io.agora.avc.api.UserRepository;
import io.agora.avc.app.master.MainViewModel;
import io.agora.avc.bo.UserInfo;
import io.agora.avc.core.Analytics;
import io.agora.avc.databinding.MeFragmentBinding;
import io.agora.avc.databinding.PictureSourceDialogBinding;
import io.agora.avc.developer.DeveloperActivity;
import io.agora.avc.di.singletons.SpLiteDelegate;
import io.agora.avc.net.bean.ApiResponse;
import io.agora.avc.url.ServerUrls;
import io.agora.avc.common.ResultCallback;
import io.agora.logger.Logger;
import io.agora.avc.widget.SettingsItemView;
import io.agora.vcall.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MeFragment extends BaseFragment {
    /**
     * Data binding for fragment_me, assigned in onCreateView; every view access in this class goes
     * through it, so that code needs onCreateView to have run.
     */
    private MeFragmentBinding binding;

    /**
     * Resolved on first use and scoped to the host activity, so it is the same MainViewModel
     * instance the activity holds; the cast requires the host to be a MainActivity with its
     * viewModelFactory.
     */
    private final Lazy<MainViewModel> uiViewModelLazy = LazyKt.lazy(new Function0<MainViewModel>() {
        @Override
        public final MainViewModel invoke() {
            return new ViewModelProvider(requireActivity(), ((MainActivity) requireActivity()).viewModelFactory)
                    .get(MainViewModel.class);
        }
    });

    /**
     * The value always comes from uiViewModelLazy, and the first call builds it through the
     * activity's factory.
     */
    private final MainViewModel getUiViewModel() {
        Lazy<MainViewModel> lazy = this.uiViewModelLazy;
        KProperty property = $$delegatedProperties[0];
        return lazy.getValue();
    }

    /**
     * Every subscription started on this screen is added here and disposed in onDestroy, including
     * ones that have already finished.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    /**
     * Absolute path of the camera output file, set by createAvatarFile and read for request code
     * 1; it stays empty until the camera has been launched on this instance.
     */
    private String photoPath = "";

    /**
     * Bound to the main looper; posted work runs after the current main-thread task, which
     * setupViews uses to apply stored switch states.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    static final KProperty[] $$delegatedProperties;

    /**
     * Shared NickUpdater that holds the nickname request logic, created once in the static
     * initializer.
     */
    public static final NickUpdater Companion;

    static {
        // Records Kotlin property metadata for the uiViewModel delegate at index 0, which
        // getUiViewModel reads.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MeFragment.class),
                "uiViewModel", "getUiViewModel()Lio/agora/avc/app/master/MainViewModel;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
        Companion = new NickUpdater();
    }

    public static final class NickUpdater {
        private NickUpdater() {
        }

        /**
         * The repository call runs on the io scheduler and the result arrives on the main thread.
         * singleOrError makes the first emitted response the result and fails if the stream
         * completes empty. The returned observer is the Disposable that cancels the request.
         */
        public final Disposable updateNickname(String newNick, ResultCallback<String> callback) {
            // Captured before subscribing, so the reported duration includes the whole network
            // round trip.
            long startTime = System.currentTimeMillis();
            Single<ApiResponse> accountUpdateSingle = users().updateUserName(newNick).singleOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            NickUpdateObserver observer = new NickUpdateObserver(startTime, newNick, callback);
            accountUpdateSingle.subscribe(observer);
            return observer;
        }
    }

    private final void initFocusListeners() {
        binding.titleBar.getBackIconView().requestFocus();
    }

    private final void setupViews() {
        // The built-in avatar is shown while the user still has the default portrait ("1")
        String portrait = getPortrait();
        // A null or empty id also falls back to the built-in drawable; any other id becomes the
        // server portrait URL and is cropped to a circle.
        RequestBuilder<?> avatarRequest = Glide.with(this)
                .load(portrait == null || portrait.isEmpty() || portrait.equals("1")
                        ? Integer.valueOf(R.drawable.ic_avatar)
                        : ServerUrls.INSTANCE.getPortraitUrl(portrait))
                .apply(RequestOptions.circleCropTransform());
        avatarRequest.into(binding.avatar);
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showPictureSourceDialog();
            }
        });
        binding.editNickName.setText(getNickname());
        binding.editNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Reacts to the IME "done" action or to the key-down half of an Enter press
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    // Other key events, including the Enter key-up and actions with no event, are
                    // left unconsumed by returning false.
                    if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                }
                // Input of only spaces trims to empty and shows the error instead of closing the
                // keyboard; the upload itself happens in the keyboard-visibility observer below,
                // not here.
                String nickname = String.valueOf(binding.editNickName.getText()).trim();
                if (nickname.length() == 0) {
                    binding.inputNickName.setError(getString(R.string.nick_input_error));
                } else {
                    KeyboardUtils.hideSoftInput(view);
                    binding.editNickName.clearFocus();
                }
                // Returning true consumes the action in both branches, so the editor's default
                // done handling does not run.
                return true;
            }
        });
        binding.editNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the empty-nickname error set by the editor action.
                binding.inputNickName.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Camera row: both the checked state and the description follow the stored video-enabled
        // flag.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                boolean enabled = SpLiteDelegate.INSTANCE.getVideoEnabled();
                binding.cameraSwitch.setSwitchChecked(enabled);
                SettingsItemView cameraSwitch = binding.cameraSwitch;
                String description = getString(enabled ? R.string.me_camera_description_on
                        : R.string.me_camera_description_off);
                cameraSwitch.setSecondaryText(description);
            }
        });
        binding.cameraSwitch.setCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean checked) {
                // A null value changes nothing; otherwise the new state is stored first and the
                // description is updated to match.
                if (checked != null) {
                    SpLiteDelegate.INSTANCE.setVideoEnabled(checked.booleanValue());
                    SettingsItemView cameraSwitch = binding.cameraSwitch;
                    String description = getString(checked.booleanValue() ? R.string.me_camera_description_on
                            : R.string.me_camera_description_off);
                    cameraSwitch.setSecondaryText(description);
                }
                return Unit.INSTANCE;
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The microphone row shows the inverse of the stored muted flag, so muted false
                // means checked.
                boolean enabled = !SpLiteDelegate.INSTANCE.getAudioMuted();
                binding.microphoneSwitch.setSwitchChecked(enabled);
                SettingsItemView microphoneSwitch = binding.microphoneSwitch;
                String description = getString(enabled ? R.string.me_microphone_description_on
                        : R.string.me_microphone_description_off);
                microphoneSwitch.setSecondaryText(description);
            }
        });
        binding.microphoneSwitch.setCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean checked) {
                if (checked != null) {
                    // Stored inverted, so turning the switch on sets muted to false.
                    SpLiteDelegate.INSTANCE.setAudioMuted(!checked.booleanValue());
                    SettingsItemView microphoneSwitch = binding.microphoneSwitch;
                    String description = getString(checked.booleanValue()
                            ? R.string.me_microphone_description_on
                            : R.string.me_microphone_description_off);
                    microphoneSwitch.setSecondaryText(description);
                }
                return Unit.INSTANCE;
            }
        });
        binding.uploadItem.setCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean checked) {
                // Log upload: a loading indicator covers the request, doFinally hides it on
                // success and on error alike, and only failures show a toast.
                String uploading = getString(R.string.uploading);
                showLoading(uploading);
                Disposable uploadObserver = ((MyApplication) MyApplication.Companion.getAppContext()).appComponent.logUploader()
                        .upload(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> hideLoading())
                        .subscribe(body -> { }, error -> ToastUtils.showShort(R.string.request_failed));
                disposables.add(uploadObserver);
                return Unit.INSTANCE;
            }
        });
        binding.enterRoom.setCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean checked) {
                // Leaves this screen by navigating up in the navigation graph.
                NavHostFragment.findNavController(MeFragment.this).navigateUp();
                return Unit.INSTANCE;
            }
        });
        // Commits the edited nickname once the keyboard is hidden
        getUiViewModel().getKeyboardVisible().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean visible) {
                if (!visible) {
                    // Acts only when the keyboard hides: the nickname is sent if it is non-empty
                    // after trimming and differs from the stored name, so " Bob " against a stored
                    // "Bob" sends nothing.
                    String nickname = String.valueOf(binding.editNickName.getText()).trim();
                    if (nickname.length() > 0 && !Objects.equals(nickname, getNickname())) {
                        uploadNickname(nickname);
                    }
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                updateThemeSwitch();
            }
        });
        binding.themeSwitch.setCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean checked) {
                // A change is applied when the requested state differs from the stored dark flag,
                // or when the stored value is 0, so the first toggle from that value is always
                // persisted. For example, a stored MODE_NIGHT_YES with checked true does nothing.
                if (!Objects.equals(Boolean.valueOf(isDarkTheme()), checked)
                        || SpLiteDelegate.INSTANCE.getDarkTheme() == 0) {
                    int mode = checked.booleanValue() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
                    // Stored before it is applied, so isDarkTheme and updateThemeSwitch see the
                    // new mode.
                    SpLiteDelegate.INSTANCE.setDarkTheme(mode);
                    AppCompatDelegate.setDefaultNightMode(mode);
                    // Below API 28 the activity is also recreated explicitly; newer levels rely on
                    // setDefaultNightMode alone.
                    if (Build.VERSION.SDK_INT < 28) {
                        Logger.INSTANCE.i("AVCall-Me", "Theme changed!!! recreate activity");
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.recreate();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The picture-in-picture row is shown and wired only on API 26 and later with the
                // system feature present; otherwise its visibility and callback stay as the layout
                // sets them.
                if (Build.VERSION.SDK_INT >= 26 && requireActivity().getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
                    binding.pictureInPicture.setVisibility(View.VISIBLE);
                    binding.pictureInPicture.setSwitchChecked(SpLiteDelegate.INSTANCE.isPictureMode());
                    binding.pictureInPicture.setCallback(PipToggleCallback.instance);
                }
            }
        });
        binding.titleBar.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Title taps go to DeveloperTapCounter, which is given refreshDeveloperMenu as the
                // action to run.
                DeveloperTapCounter.INSTANCE.registerTap(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        refreshDeveloperMenu();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        // Called once at setup, so a device already in developer mode shows the menu at once.
        refreshDeveloperMenu();
        initFocusListeners();
    }

    private final void refreshDeveloperMenu() {
        // This method only ever shows the menu: with developer mode off it returns without hiding
        // a row that is already visible.
        if (!SpLiteDelegate.INSTANCE.isDeveloperMode()) {
            return;
        }
        binding.developerMenu.setVisibility(View.VISIBLE);
        binding.developerMenu.setCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean checked) {
                Activity activity = getActivity();
                if (activity != null) {
                    // Skipped when the fragment is no longer attached to an activity.
                    activity.startActivity(new Intent(requireContext(), DeveloperActivity.class));
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final void updateThemeSwitch() {
        SettingsItemView themeSwitch;
        boolean checked;
        // Checked when the stored mode is MODE_NIGHT_YES, or when the stored value is 0 and the
        // system configuration is in night mode; for example, a stored 0 with a light system UI
        // leaves it unchecked.
        if (!isDarkTheme()
                && (SpLiteDelegate.INSTANCE.getDarkTheme() != 0 || !isSystemDarkTheme())) {
            themeSwitch = binding.themeSwitch;
            checked = false;
        } else {
            themeSwitch = binding.themeSwitch;
            checked = true;
        }
        themeSwitch.setSwitchChecked(checked);
    }

    private final Bitmap loadBitmapFromUri(Uri uri) {
        try {
            Activity activity = requireActivity();
            // Opening can throw, for example when the URI no longer resolves; that exception
            // leaves this method unchecked through sneakyThrow instead of becoming a null result.
            ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
            Bitmap bitmap = null;
            if (descriptor != null) {
                try {
                    // BitmapFactory returns null for data it cannot decode, and decoding
                    // exceptions are logged; both cases give a null bitmap.
                    bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
                } catch (Exception exception) {
                    Logger.INSTANCE.e("MeFragment", "getBitmapFromUri exception", exception);
                }
                // Closed whether or not decoding succeeded, because the inner catch absorbs decode
                // failures.
                descriptor.close();
            }
            return bitmap;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void uploadAvatar(Bitmap bitmap) {
        String uploading = getString(R.string.uploading);
        showLoading(uploading);
        long startTime = System.currentTimeMillis();
        // Deferred so that the repository upload call itself is made at subscription time, on the
        // io scheduler set below, and not on the calling main thread.
        Single<UserInfo> portraitUploadSingle = Single.defer(() -> users().uploadAvatar(bitmap).singleOrError());
        DisposableSingleObserver<UserInfo> uploadObserver = new DisposableSingleObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo uploadResult) {
                // The upload duration is reported before the second request starts.
                Analytics.INSTANCE.report(2, true, 0,
                        Long.valueOf(System.currentTimeMillis() - startTime));
                long updateStartTime = System.currentTimeMillis();
                // Second stage: the portrait id returned by the upload is saved on the account and
                // timed separately from updateStartTime.
                Single<ApiResponse> accountUpdateSingle = users().updatePortraitId(uploadResult.getPortraitId())
                        .singleOrError().subscribeOn(Schedulers.io());
                DisposableSingleObserver<ApiResponse> updateObserver = new DisposableSingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse usrUpdateResult) {
                        hideLoading();
                        Analytics.INSTANCE.report(4, usrUpdateResult.getSuccess(), 0,
                                Long.valueOf(System.currentTimeMillis() - updateStartTime), "account/update");
                        // Only an accepted update reloads the avatar from the new portrait URL; a
                        // rejection keeps the old image and shows a toast.
                        if (usrUpdateResult.getSuccess()) {
                            Glide.with(MeFragment.this)
                                    .load(ServerUrls.INSTANCE.getPortraitUrl(uploadResult.getPortraitId()))
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(binding.avatar);
                        } else {
                            Toast.makeText(requireContext(), R.string.portrait_update_fail, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error code is stored in SpLite before it is reported.
                        int errorCode = getErrorCode(throwable);
                        SpLiteDelegate.INSTANCE.setErrorCode(errorCode);
                        Analytics.INSTANCE.report(4, false, errorCode,
                                Long.valueOf(System.currentTimeMillis() - updateStartTime), "account/update");
                        hideLoading();
                        Logger.INSTANCE.e("MeActivity", "update user info failure", throwable);
                        Toast.makeText(requireContext(), R.string.portrait_update_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                    }
                };
                // Only the delivery thread is set here; the thread the request runs on comes from
                // the user repository.
                accountUpdateSingle.observeOn(AndroidSchedulers.mainThread()).subscribe(updateObserver);
                // Tracked so that onDestroy can cancel the update if the fragment goes away
                // between the two stages.
                disposables.add(updateObserver);
            }

            @Override
            public void onError(Throwable throwable) {
                // Non-HTTP failures report -1; an HTTP 500 reply reports 500.
                int errorCode = getErrorCode(throwable);
                SpLiteDelegate.INSTANCE.setErrorCode(errorCode);
                Analytics.INSTANCE.report(2, false, errorCode,
                        Long.valueOf(System.currentTimeMillis() - startTime));
                hideLoading();
                Logger.INSTANCE.e("MeActivity", "upload portrait failure", throwable);
                Toast.makeText(requireContext(), R.string.portrait_update_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
            }
        };
        // Both stages deliver on the main thread, because their observers touch views and show
        // toasts.
        portraitUploadSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uploadObserver);
        disposables.add(uploadObserver);
    }

    private final void handlePickResult(Intent intent) {
        // A cancelled or empty pick returns silently with no toast; only an image that cannot be
        // decoded is reported.
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        Bitmap bitmap = loadBitmapFromUri(data);
        if (bitmap != null) {
            uploadAvatar(bitmap);
        } else {
            ToastUtils.showLong(R.string.select_picture_fail);
        }
    }

    private final void uploadNickname(String nickname) {
        String uploading = getString(R.string.uploading);
        showLoading(uploading);
        // The callbacks check isAdded because the reply can arrive after the fragment is detached,
        // when getString and view access would fail.
        Disposable uploadNicknameDisposable = Companion.updateNickname(nickname, new ResultCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                ToastUtils.showShort(R.string.nick_modify_fail);
                // Restores the field to the stored name, so it does not keep showing a nickname
                // the update failed to save.
                binding.editNickName.setText(getNickname());
            }

            @Override
            public void onSuccess(String result) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
            }
        });
        disposables.add(uploadNicknameDisposable);
    }

    private final void showPictureSourceDialog() {
        PictureSourceDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_choose_picture_source, null, false);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), R.style.CustomMaterialAlertDialog);
        final AlertDialog dialog = builder.setView(dialogBinding.getRoot()).create();
        dialog.show();
        dialogBinding.gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each choice dismisses the dialog first; when the permission is missing it is
                // requested, and onPermissionResult launches the gallery once it is granted.
                dialog.dismiss();
                Context context = requireContext();
                if (hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                    launchGallery();
                } else {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                }
            }
        });
        dialogBinding.camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                Activity activity = requireActivity();
                // Devices without a camera get a toast before any permission is asked for.
                if (!activity.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                    Toast.makeText(getContext(), R.string.find_none_camera_app, Toast.LENGTH_SHORT).show();
                    return;
                }
                Context context = requireContext();
                if (hasPermissions(context, new String[]{"android.permission.CAMERA"})) {
                    launchCamera();
                } else {
                    requestPermissions(new String[]{"android.permission.CAMERA"});
                }
            }
        });
        dialogBinding.cancel.setOnClickListener(new DismissClickListener(dialog));
    }

    private final File createAvatarFile() throws IOException {
        // The photo goes in the app-specific Pictures directory under a fixed name, so each
        // capture overwrites the last one; no file is created here, only its path is recorded.
        File file = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file2 = new File(file, "user-avatar.png");
        String absolutePath = file2.getAbsolutePath();
        this.photoPath = absolutePath;
        return file2;
    }

    private final void launchCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Activity activity = requireActivity();
        // resolveActivity returns null when no app handles the capture intent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = createAvatarFile();
            } catch (IOException iOException) {
                Logger.INSTANCE.e("MeActivity", "external image file create failed", iOException);
                return;
            }
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(requireContext(), "io.agora.avc.fileprovider", photoFile);
            } else {
                uri = Uri.fromFile(photoFile);
            }
            // "output" is MediaStore.EXTRA_OUTPUT, which tells the camera app to write the image
            // to that URI; this is why onActivityResult decodes photoPath rather than the returned
            // intent.
            intent.putExtra("output", uri);
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showShort(R.string.find_no_camera_app);
        }
    }

    private final void launchGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Activity activity = requireActivity();
        // When no activity answers ACTION_PICK, or starting it throws, the GET_CONTENT chooser
        // below is used instead.
        if (activity.getPackageManager().queryIntentActivities(intent, 0x10000).size() != 0) {
            try {
                startActivityForResult(intent, 2);
                return;
            } catch (ActivityNotFoundException activityNotFoundException) {
                // falls back to the content chooser
            }
        }
        launchChooser();
    }

    private final void launchChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // Uses request code 2, the same as the pick intent, so both results end up in
        // handlePickResult.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_pic)), 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : this.disposables) {
            disposable.dispose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (resultCode != -1) {
            return;
        }
        if (requestCode != 1) {
            if (requestCode == 2) {
                handlePickResult(intent);
            }
        } else if (this.photoPath.length() > 0) {
            // Camera results are decoded from the file recorded by createAvatarFile, bounded to
            // 512 by 512 by ImageUtils.
            uploadAvatar(ImageUtils.getBitmap(this.photoPath, 512, 512));
        }
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean allGranted, List<String> grantedList) {
        super.onPermissionResult(requestCode, allGranted, grantedList);
        // Each granted permission launches its own flow, and unrelated permissions are ignored.
        for (String permission : grantedList) {
            switch (permission) {
                case "android.permission.CAMERA":
                    launchCamera();
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                    launchGallery();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after onCreateView, so the binding is set by the time the views are wired.
        this.setupViews();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sets the theme switch directly as well; setupViews also posts the same update.
        this.updateThemeSwitch();
    }

    private static UserRepository users() {
        // The application's shared user repository; the cast requires the app context to be a
        // MyApplication.
        return ((MyApplication) MyApplication.Companion.getAppContext()).getUserRepository();
    }

    private static String getNickname() {
        UserInfo info = users().getUserInfo();
        // Returns "" rather than null when no user info is loaded, so comparisons and setText
        // always get a value.
        return info == null ? "" : info.getName();
    }

    private static String getPortrait() {
        UserInfo info = users().getUserInfo();
        return info == null ? null : info.getPortraitId();
    }

    private static int getErrorCode(Throwable throwable) {
        // HTTP failures give their status code; anything else gives -1.
        return throwable instanceof HttpException ? ((HttpException) throwable).code() : -1;
    }

    private boolean isDarkTheme() {
        // True only when the stored value is MODE_NIGHT_YES, whatever the system setting is.
        return SpLiteDelegate.INSTANCE.getDarkTheme() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    private boolean isSystemDarkTheme() {
        // Reads the night bits of the current configuration's uiMode.
        return (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable propagates as is; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
