/*
 * Profile screen where the user changes their avatar and nickname and toggles the camera,
 * microphone, night mode and log upload settings. An avatar change runs from the choose dialog to
 * a camera capture or gallery pick, then through onActivityResult to a decoded bitmap.
 * uploadAvatar sends that bitmap, and PortraitUploadObserver then updates the user record and
 * reloads the avatar. Nickname edits are trimmed in the editor action listener and sent through
 * Companion.requestNickUpdate. Every request's Disposable is kept in uploadTasks and disposed in
 * onDestroy, and the loading indicator shown for a request is hidden by that request's callbacks.
 */
package io.agora.avc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import io.agora.avc.api.ApiManager;
import io.agora.avc.databinding.ActivityMeBinding;
import io.agora.avc.databinding.DialogChooseBinding;
import io.agora.avc.developer.DeveloperActivity;
import io.agora.avc.focus.FocusHelper;
import io.agora.avc.helper.ActionHelper;
import io.agora.avc.helper.BitmapHelper;
import io.agora.avc.helper.FileHelper;
import io.agora.avc.helper.LogHelper;
import io.agora.avc.helper.MediaPreferences;
import io.agora.avc.helper.NightModeHelper;
import io.agora.avc.helper.ResultCallback;
import io.agora.avc.helper.ToastHelper;
import io.agora.avc.helper.UserPreferences;
import io.agora.avc.manager.CallManager;
import io.agora.avc.manager.StatsReporter;
import io.agora.avc.model.PortraitUploadResult;
import io.agora.avc.model.RoomUser;
import io.agora.avc.model.UserUpdateRequest;
import io.agora.avc.model.UserUpdateResult;
import io.agora.avc.utils.glide.GlideApp;
import io.agora.avc.widget.SettingsItemView;
import io.agora.vcall.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeActivity extends BaseActivity {
   /**
    * Single holder for the static restoring flag and the nickname request, so other classes such
    * as RestoreToggleCallback can reach them without an activity instance.
    */
   public static final MeActivity.Companion companion = new MeActivity.Companion();
   /**
    * Data-bound views of activity_me, assigned in onCreate; every listener and observer here reads
    * views through it, so none of them may run before onCreate.
    */
   private ActivityMeBinding binding;
   // Set when the display mode switch is toggled; cleared when the screen starts fresh.
   private static boolean restoring;
   /**
    * Every request started here, including the nested user update from PortraitUploadObserver.
    * onDestroy disposes all of them so no callback reaches the views after the activity is gone;
    * entries are never removed.
    */
   private final List<Disposable> uploadTasks = new ArrayList<>();
   /**
    * Absolute path of the file the camera app writes to. It stays empty until createAvatarFile
    * runs, and onActivityResult only decodes it when it is non-empty.
    */
   private String photoPath = "";

   /**
    * Opens the picked content read-only and decodes it at full size. Returns null when the
    * resolver gives no descriptor, and rethrows any failure, such as a missing file, unchecked
    * through sneakyThrow.
    */
   private final Bitmap decodeBitmapFromUri(Uri uri) {
      try {
         ParcelFileDescriptor descriptor = this.getContentResolver().openFileDescriptor(uri, "r");
         if (descriptor != null) {
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            // The descriptor is closed only after decoding, because BitmapFactory reads from it
            // directly.
            descriptor.close();
            return bitmap;
         } else {
            return null;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Shows the loading indicator, builds the multipart body and uploads it on the io scheduler,
    * and delivers results on the main thread to PortraitUploadObserver. That observer hides the
    * indicator when the follow-up user update ends or when either step fails.
    */
   private final void uploadAvatar(Bitmap bitmap) {
      String text = this.getString(R.string.uploading);
      this.showLoading(text);
      // The start time is handed to the observer so it can report how long the upload took.
      long startTime = System.currentTimeMillis();
      Observable<PortraitUploadResult> upload = Observable.create(new PortraitUploadSource(bitmap))
            .flatMap(UploadRequestMapper.INSTANCE);
      PortraitUploadObserver observer = new PortraitUploadObserver(startTime);
      upload.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
      // The observer is itself the Disposable, so keeping it here lets onDestroy cancel the
      // upload.
      this.uploadTasks.add(observer);
   }

   /**
    * Handles the gallery result. A null intent, a null URI or an undecodable bitmap is ignored
    * without a message, and no upload starts.
    */
   private final void handlePickedImage(Intent intent) {
      if (intent != null) {
         Uri uri = intent.getData();
         if (uri != null) {
            Bitmap bitmap = this.decodeBitmapFromUri(uri);
            if (bitmap != null) {
               this.uploadAvatar(bitmap);
            }
         }
      }
   }

   /**
    * Sends the trimmed name. On failure the field is reset to the name in UserPreferences, which
    * NickUpdateObserver only overwrites after a successful update, so the field falls back to the
    * last saved name.
    */
   private final void updateNickName(String nickName) {
      String text = this.getString(R.string.uploading);
      this.showLoading(text);
      Disposable task = companion.requestNickUpdate(nickName, new ResultCallback<String>() {
         @Override
         public void onFailure(int code, String message) {
            MeActivity.this.hideLoading();
            ToastHelper.INSTANCE.show(MeActivity.this.getString(R.string.nick_modify_fail));
            MeActivity.this.binding.editNickName.setText(UserPreferences.INSTANCE.getNickName());
         }

         @Override
         public void onSuccess(String result) {
            MeActivity.this.hideLoading();
         }
      });
      this.uploadTasks.add(task);
   }

   /**
    * Inflates the avatar source dialog. Each button dismisses it before acting, so the dialog does
    * not stay open behind the camera or the picker.
    */
   private final void showChooseDialog() {
      DialogChooseBinding dialogBinding = (DialogChooseBinding) DataBindingUtil.inflate(LayoutInflater.from(this),
            R.layout.dialog_choose, null, false);
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog);
      final AlertDialog dialog = builder.setView(dialogBinding.getRoot()).create();
      dialog.show();
      dialogBinding.btnGallery.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            dialog.dismiss();
            // Without the permission nothing starts here; onPermissionsGranted starts the pick
            // when the permission is later reported as granted.
            if (MeActivity.this.checkPermission("android.permission.READ_EXTERNAL_STORAGE")) {
               MeActivity.this.startGalleryPick();
            }
         }
      });
      dialogBinding.btnCamera.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            dialog.dismiss();
            // Devices without a camera get a toast before any permission is checked.
            if (!MeActivity.this.getPackageManager().hasSystemFeature("android.hardware.camera")) {
               Toast.makeText(MeActivity.this, R.string.find_none_camera_app, Toast.LENGTH_SHORT).show();
            } else if (MeActivity.this.checkPermission("android.permission.CAMERA")) {
               MeActivity.this.startCameraCapture();
            }
         }
      });
      dialogBinding.btnCancel.setOnClickListener(new DismissClickListener(dialog));
   }

   /**
    * Always targets the same user-avatar.png in the pictures directory from FileHelper, so each
    * capture overwrites the last one. The path is recorded for onActivityResult.
    */
   private final File createAvatarFile() throws IOException {
      File directory = FileHelper.INSTANCE.getExternalDir(Environment.DIRECTORY_PICTURES);
      File image = new File(directory, "user-avatar.png");
      this.photoPath = image.getAbsolutePath();
      return image;
   }

   /**
    * Launches the camera app with request code 1 and an output URI, so the full-size photo is
    * written to photoPath instead of being returned in the result intent.
    */
   private final void startCameraCapture() {
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      // resolveActivity is null when no installed app handles image capture; that case shows a
      // toast instead.
      if (intent.resolveActivity(this.getPackageManager()) != null) {
         File photoFile;
         try {
            photoFile = this.createAvatarFile();
         } catch (IOException e) {
            LogHelper.INSTANCE.e("MeActivity", "external image file create failed", e);
            return;
         }

         Uri uri;
         if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "io.agora.avc.fileprovider", photoFile);
         } else {
            uri = Uri.fromFile(photoFile);
         }

         intent.putExtra("output", uri);
         this.startActivityForResult(intent, 1);
      } else {
         ToastHelper.INSTANCE.show(R.string.find_no_camera_app);
      }
   }

   /**
    * Picks an image with request code 2, which onActivityResult routes to handlePickedImage.
    */
   private final void startGalleryPick() {
      Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      if (this.getPackageManager().queryIntentActivities(intent, 65536).size() == 0) {
         // No picker app: fall back to a chooser for any content provider
         Intent getIntent = new Intent();
         getIntent.setType("image/*");
         getIntent.setAction("android.intent.action.GET_CONTENT");
         intent = Intent.createChooser(getIntent, this.getString(R.string.select_pic));
      }

      this.startActivityForResult(intent, 2);
   }

   /**
    * Wraps the Kotlin focus handler from FocusHelper in a focus listener for the avatar; a null
    * handler leaves the avatar with no listener. Initial focus then goes to the title bar's back
    * icon.
    */
   private final void setupFocusHandling() {
      ImageView avatar = this.binding.avatar;
      final Function2<View, Boolean, Unit> focusHandler = FocusHelper.getFocusChangeHandler();
      View.OnFocusChangeListener listener = focusHandler != null
            ? (view, hasFocus) -> focusHandler.invoke(view, hasFocus)
            : null;
      avatar.setOnFocusChangeListener(listener);
      this.binding.titleBar.getBackIconView().requestFocus();
   }

   /**
    * Shows the developer menu only when developer mode is on. Tapping it opens DeveloperActivity
    * whatever the checked value is. Called in onCreate and again when the title trigger fires.
    */
   private final void showDeveloperMenu() {
      if (CallManager.Companion.isDeveloperMode()) {
         FrameLayout developerMenu = this.binding.developerMenu;
         developerMenu.setVisibility(View.VISIBLE);
         this.binding.developerMenu.setCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean checked) {
               this.onToggle(checked);
               return Unit.INSTANCE;
            }

            public final void onToggle(Boolean checked) {
               Activity activity = MeActivity.this;
               activity.startActivity(new Intent(activity, DeveloperActivity.class));
            }
         });
      }
   }

   /**
    * The switch is on when night mode is on, or when the user has made no choice and the system is
    * in night mode. For example, night off, no user choice and system night on gives true; the
    * same with a user choice gives false.
    */
   private final void refreshSwitchState() {
      boolean checked = true;
      if (!NightModeHelper.INSTANCE.isNightModeOn()
            && (NightModeHelper.INSTANCE.isUserSelected() || !NightModeHelper.INSTANCE.isSystemNightMode())) {
         checked = false;
      }

      if (checked) {
         this.binding.itemNightMode.setSwitchChecked(true);
      } else {
         this.binding.itemNightMode.setSwitchChecked(false);
      }
   }

   @Override
   protected void onPermissionsGranted(List<String> grantedList, boolean allGranted) {
      for (String permission : grantedList) {
         switch (permission) {
            case "android.permission.CAMERA":
               this.startCameraCapture();
               break;
            case "android.permission.READ_EXTERNAL_STORAGE":
               this.startGalleryPick();
               break;
         }
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode != -1) {
         return;
      }

      if (requestCode != 1) {
         if (requestCode == 2) {
            this.handlePickedImage(data);
         }
      } else if (this.photoPath.length() > 0) {
         // Decodes the file the camera wrote to photoPath rather than reading the result intent,
         // which carries no image when an output URI was given.
         this.uploadAvatar(BitmapHelper.INSTANCE.decodeFile(this.photoPath, true, 512, 512));
      }
   }

   /**
    * Binds the layout, loads the avatar, wires every control's listener, and syncs the switch
    * states with the stored preferences. On a fresh start it also clears the restoring flag.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_me);
      this.binding = (ActivityMeBinding) contentBinding;
      // The default portrait shows the bundled drawable, and any other portrait is loaded from its
      // URL. Both are cropped to a circle.
      Object avatarModel = Objects.equals(UserPreferences.INSTANCE.getPortrait(),
            UserPreferences.INSTANCE.getDefaultPortrait())
            ? Integer.valueOf(R.drawable.ic_avatar) : UserPreferences.INSTANCE.getPortraitUrl();
      RequestBuilder<Drawable> avatarRequest = GlideApp.with(this).load(avatarModel)
            .apply(RequestOptions.circleCropTransform());
      avatarRequest.into(this.binding.avatar);
      this.binding.avatar.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            MeActivity.this.showChooseDialog();
         }
      });
      this.binding.editNickName.setText(UserPreferences.INSTANCE.getNickName());
      // Returns true whenever it acts, so the editor's default done handling is consumed even when
      // the name is rejected.
      this.binding.editNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // The IME done action, or else only a key-down of Enter, submits the name.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
               if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                  return false;
               }
            }

            AppCompatEditText editNickName = MeActivity.this.binding.editNickName;
            CharSequence text = String.valueOf(editNickName.getText());
            // Strip whitespace and control characters from both ends
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            // Moves start forward past blanks, then moves end backward. For example, "  Bob "
            // gives start 2, end 4 and the name "Bob". Empty or all-blank text leaves start past
            // end, which gives an empty name.
            while (start <= end) {
               boolean blank = text.charAt(!startFound ? start : end) <= ' ';
               if (!startFound) {
                  if (!blank) {
                     startFound = true;
                     continue;
                  }

                  ++start;
               } else {
                  if (!blank) {
                     break;
                  }

                  --end;
               }
            }

            String nickName = text.subSequence(start, end + 1).toString();
            // A rejected name shows an inline error and keeps focus; the TextWatcher below clears
            // the error on the next edit.
            if (nickName.length() == 0) {
               TextInputLayout inputNickName = MeActivity.this.binding.inputNickName;
               inputNickName.setError(MeActivity.this.getString(R.string.nick_input_error));
            } else {
               MeActivity.this.updateNickName(nickName);
               // Clearing focus ends editing once a name has been submitted.
               MeActivity.this.binding.editNickName.clearFocus();
            }

            return true;
         }
      });
      this.binding.editNickName.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            TextInputLayout inputNickName = MeActivity.this.binding.inputNickName;
            inputNickName.setError(null);
         }

         @Override
         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
         }
      });
      // The camera switch and its description start from the stored preference.
      boolean cameraEnabled = MediaPreferences.INSTANCE.isCameraEnabled();
      this.binding.itemCamera.setSwitchChecked(cameraEnabled);
      SettingsItemView cameraItem = this.binding.itemCamera;
      String cameraDescription = this.getString(cameraEnabled ? R.string.me_camera_description_on
            : R.string.me_camera_description_off);
      cameraItem.setSecondaryText(cameraDescription);
      this.binding.itemCamera.setCallback(new Function1<Boolean, Unit>() {
         @Override
         public Unit invoke(Boolean checked) {
            this.onToggle(checked);
            return Unit.INSTANCE;
         }

         // A null value is ignored. Otherwise the preference and the description text change
         // together.
         public final void onToggle(Boolean checked) {
            if (checked != null) {
               MediaPreferences.INSTANCE.setCameraEnabled(checked.booleanValue());
               SettingsItemView item = MeActivity.this.binding.itemCamera;
               String description = MeActivity.this.getString(checked.booleanValue()
                     ? R.string.me_camera_description_on
                     : R.string.me_camera_description_off);
               item.setSecondaryText(description);
            }
         }
      });
      boolean microphoneEnabled = MediaPreferences.INSTANCE.isMicrophoneEnabled();
      this.binding.itemMicrophone.setSwitchChecked(microphoneEnabled);
      SettingsItemView microphoneItem = this.binding.itemMicrophone;
      String microphoneDescription = this.getString(microphoneEnabled ? R.string.me_microphone_description_on
            : R.string.me_microphone_description_off);
      microphoneItem.setSecondaryText(microphoneDescription);
      this.binding.itemMicrophone.setCallback(new Function1<Boolean, Unit>() {
         @Override
         public Unit invoke(Boolean checked) {
            this.onToggle(checked);
            return Unit.INSTANCE;
         }

         // Same as the camera toggle, for the microphone preference.
         public final void onToggle(Boolean checked) {
            if (checked != null) {
               MediaPreferences.INSTANCE.setMicrophoneEnabled(checked.booleanValue());
               SettingsItemView item = MeActivity.this.binding.itemMicrophone;
               String description = MeActivity.this.getString(checked.booleanValue()
                     ? R.string.me_microphone_description_on
                     : R.string.me_microphone_description_off);
               item.setSecondaryText(description);
            }
         }
      });
      this.binding.itemUploadLogs.setCallback(new Function1<Boolean, Unit>() {
         @Override
         public Unit invoke(Boolean checked) {
            this.onToggle(checked);
            return Unit.INSTANCE;
         }

         // Any toggle of this item starts a log upload, whatever its value. The completion
         // callback passed to ActionHelper hides the loading indicator.
         public final void onToggle(Boolean checked) {
            MeActivity activity = MeActivity.this;
            String text = activity.getString(R.string.uploading);
            activity.showLoading(text);
            Disposable task = ActionHelper.INSTANCE.uploadLogs(MeActivity.this, new Function0<Unit>() {
               @Override
               public Unit invoke() {
                  this.dismissLoading();
                  return Unit.INSTANCE;
               }

               public final void dismissLoading() {
                  MeActivity.this.hideLoading();
               }
            });
            MeActivity.this.uploadTasks.add(task);
         }
      });
      // The night switch is synced from NightModeHelper. Its toggles go to RestoreToggleCallback,
      // which applies the mode and sets restoring.
      this.refreshSwitchState();
      this.binding.itemNightMode.setCallback(RestoreToggleCallback.INSTANCE);
      // Tapping the title feeds SettingsActivity's developer mode trigger, whose callback shows
      // the developer menu.
      this.binding.titleBar.getTitleView().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingsActivity.developerModeTrigger.trigger(new Function0<Unit>() {
               @Override
               public Unit invoke() {
                  this.openDeveloperMenu();
                  return Unit.INSTANCE;
               }

               public final void openDeveloperMenu() {
                  MeActivity.this.showDeveloperMenu();
               }
            });
         }
      });
      this.showDeveloperMenu();
      this.setupFocusHandling();
      // A null saved state means a fresh start, so a restoring flag left by an earlier night mode
      // change is cleared; a recreation keeps it.
      if (savedInstanceState == null) {
         restoring = false;
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Disposing a request that has already finished does nothing for an RxJava observer, so the
      // whole list can be disposed without checks.
      Iterator<Disposable> iterator = this.uploadTasks.iterator();

      while (iterator.hasNext()) {
         iterator.next().dispose();
      }
   }

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // super restores the saved view states, which can overwrite the switch set in onCreate, so
      // the switch is recomputed from NightModeHelper afterwards.
      this.refreshSwitchState();
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type variable is unchecked, so the original exception propagates
      // unchanged. The RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }

   /**
    * Receives the portrait upload result on the main thread, reports the timing and chains the
    * user record update. startTime is the moment uploadAvatar began.
    */
   private final class PortraitUploadObserver extends DisposableObserver<PortraitUploadResult> {
      final long startTime;

      PortraitUploadObserver(long startTime) {
         this.startTime = startTime;
      }

      @Override
      public void onError(Throwable e) {
         // The failure code is stored and reported with the elapsed time before the indicator is
         // hidden and a toast is shown.
         int code = ApiManager.INSTANCE.getErrorCode(e);
         UserPreferences.INSTANCE.setErrorCode(code);
         // Leaves the last report argument at its default
         StatsReporter.report$default(StatsReporter.INSTANCE, 2, false, code,
               Long.valueOf(System.currentTimeMillis() - this.startTime), null, 16, null);
         MeActivity.this.hideLoading();
         LogHelper.INSTANCE.e("MeActivity", "upload portrait failure", e);
         Toast.makeText(MeActivity.this, R.string.portrait_update_fail, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(final PortraitUploadResult result) {
         // A successful upload is reported with error code 0. The indicator stays visible until
         // the user update below ends.
         StatsReporter.report$default(StatsReporter.INSTANCE, 2, true, 0,
               Long.valueOf(System.currentTimeMillis() - this.startTime), null, 16, null);
         final long updateStart = System.currentTimeMillis();
         Observable<UserUpdateResult> update = ApiManager.INSTANCE.updateUserInfo(
               new UserUpdateRequest(null, result.getPortrait()));
         DisposableObserver<UserUpdateResult> updateObserver = new DisposableObserver<UserUpdateResult>() {
            @Override
            public void onError(Throwable e) {
               int code = ApiManager.INSTANCE.getErrorCode(e);
               UserPreferences.INSTANCE.setErrorCode(code);
               StatsReporter.INSTANCE.report(4, false, code,
                     Long.valueOf(System.currentTimeMillis() - updateStart), "account/update");
               MeActivity.this.hideLoading();
               LogHelper.INSTANCE.e("MeActivity", "update user info failure", e);
               Toast.makeText(MeActivity.this, R.string.portrait_update_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(UserUpdateResult usrUpdateResult) {
               MeActivity.this.hideLoading();
               StatsReporter.INSTANCE.report(4, usrUpdateResult.isSuccess(), 0,
                     Long.valueOf(System.currentTimeMillis() - updateStart), "account/update");
               // A response with isSuccess false still arrives through onNext, so it gets its own
               // toast here.
               if (usrUpdateResult.isSuccess()) {
                  // The new portrait is saved first, then loaded by its URL into the avatar view.
                  UserPreferences.INSTANCE.setPortrait(result.getPortrait());
                  GlideApp.with(MeActivity.this)
                        .load(RoomUser.Companion.getPortraitUrl(result.getPortrait()))
                        .apply(RequestOptions.circleCropTransform())
                        .into(MeActivity.this.binding.avatar);
               } else {
                  Toast.makeText(MeActivity.this, R.string.portrait_update_fail, Toast.LENGTH_SHORT).show();
               }
            }
         };
         // Results are observed on the main thread because both callbacks touch views.
         update.observeOn(AndroidSchedulers.mainThread()).subscribe(updateObserver);
         // Kept in the list so onDestroy also cancels this nested request.
         MeActivity.this.uploadTasks.add(updateObserver);
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public final void setRestoring(boolean value) {
         MeActivity.restoring = value;
      }

      public final boolean isRestoring() {
         return MeActivity.restoring;
      }

      /**
       * Starts the nickname update and returns the observer as its Disposable. The callback runs
       * on the main thread.
       */
      public final Disposable requestNickUpdate(String newNick, ResultCallback<String> callback) {
         // The start time lets NickUpdateObserver report how long the request took.
         long startTime = System.currentTimeMillis();
         Observable<UserUpdateResult> update = ApiManager.INSTANCE.updateUserInfo(new UserUpdateRequest(newNick, null))
               .observeOn(AndroidSchedulers.mainThread());
         NickUpdateObserver observer = new NickUpdateObserver(startTime, newNick, callback);
         update.subscribe(observer);
         return observer;
      }
   }
}
