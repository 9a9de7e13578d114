package io.agora.avc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import io.agora.avc.utils.StatusBarUtils;
import io.agora.avc.widget.ProgressView;

/**
 * Shared base for screens. It hides the action bar, makes the status bar transparent, starts the
 * permission requests and keeps the screen on only while the activity is resumed.
 */
public class BaseActivity extends Activity {

    private ProgressView mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActionBar() != null) {
            getActionBar().hide();
        }

        StatusBarUtils.setTransparent(this);

        // Runtime permission requests exist only from API 23. On older releases the permissions
        // are granted at install, so nothing is asked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only audio is asked here. Camera and storage follow from the grant callbacks, so
            // denying one permission stops the rest of the chain.
            checkSelfPermission(Manifest.permission.RECORD_AUDIO, 2);
        }

        mProgressView = new ProgressView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        switch (requestCode) {
            case 2:
                // The results array can be empty if the request was cancelled, so the length is
                // checked before indexing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermission(Manifest.permission.CAMERA, 3);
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
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog left showing when the activity ends.
        hideProgress();
    }

    /**
     * Returns true if the permission is already granted. Otherwise it starts a request and returns
     * false, and the answer arrives in onRequestPermissionsResult under the same requestCode.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }

        return true;
    }

    protected void showProgress(String msg) {
        // A dialog already on screen is dismissed first, so showing again restarts it with the new
        // text.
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
