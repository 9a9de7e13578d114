/*
 * Shared base for activities: it hides the action bar, makes the status bar transparent, keeps the
 * screen on only while the activity is resumed, and owns one ProgressView for progress messages.
 * On Android M and up, onCreate starts a fixed chain of permission requests, and the grant
 * callback continues it step by step. Subclasses ask for other permissions through
 * requestPermission and get the answer in onPermissionsGranted, either at once or from the system
 * callback.
 */
package io.agora.avc.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.agora.avc.utils.StatusBarUtils;
import io.agora.avc.widget.ProgressView;

public class BaseActivity extends AppCompatActivity {

    private ProgressView mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        StatusBarUtils.setTransparent(this);

        // Runtime prompts exist only from API 23; earlier versions grant permissions at install,
        // so the chain is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Audio is asked first. Camera and storage follow once the one before is granted,
            // at once or from the grant callbacks, so denying one permission stops the rest of the chain.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, 2)
                    && checkSelfPermission(Manifest.permission.CAMERA, 3)) {
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
            }
        }

        mProgressView = new ProgressView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onResume, this keeps the screen awake only while the activity is in front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // Permissions are requested one after another: audio (2), camera (3), storage (4).
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 2, 3 and 4 belong to the onCreate chain and never reach onPermissionsGranted, so
        // requestPermission callers must use other codes.
        switch (requestCode) {
            case 2:
                // An empty grantResults means the prompt was interrupted; that counts as denied,
                // and the chain stops here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.CAMERA, 3)) {
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                    }
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                }
                break;
            case 4:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
            default:
                // permissions holds only what was asked; through requestPermission that is the
                // missing subset, so permissions granted earlier are absent from granted.
                List<String> granted = new ArrayList<>();
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permissions[i]);
                    }
                }
                // Example: two permissions asked and the second denied gives granted of size one
                // and result false; an empty answer also gives false.
                onPermissionsGranted(requestCode,
                        grantResults.length > 0 && granted.size() == permissions.length, granted);
                break;
        }
    }

    /**
     * Asks for the permissions that are not granted yet; the answer comes to
     * onPermissionsGranted under requestCode, at once when all are granted already.
     */
    public void requestPermission(int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, the hook runs synchronously with the full input list, before
        // this method returns.
        if (missing.isEmpty()) {
            List<String> all = new ArrayList<>();
            for (String permission : permissions) {
                all.add(permission);
            }
            onPermissionsGranted(requestCode, true, all);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * result is true when every permission asked for under requestCode is granted.
     */
    protected void onPermissionsGranted(int requestCode, boolean result, List<String> grantedPermissions) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    /**
     * Returns true when the permission is already granted; otherwise it starts an asynchronous
     * request under requestCode and returns false, so the next step must wait for
     * onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }

        return true;
    }

    protected void showProgress(String msg) {
        // Dismissing a view that is already showing means repeated calls just replace the message
        // on the one view; mProgressView is null until onCreate, so this must run after it.
        if (mProgressView.isShowing()) {
            hideProgress();
        }

        mProgressView.show();
        mProgressView.setContent(msg);
    }

    protected void hideProgress() {
        mProgressView.dismiss();
    }
}
