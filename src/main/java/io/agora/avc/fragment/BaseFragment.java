/*
 * Gives subclasses one loading dialog that cannot be cancelled, created on first use and dismissed
 * when the view is destroyed. It also wraps runtime permission checks and requests under one
 * request code. The raw result arrays are turned into an all-granted flag and a list of granted
 * permissions for subclasses.
 */
package io.agora.avc.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the V2 screens hosted by activity/MainActivity: a loading dialog and runtime permissions.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * This request code is sent by requestPermissions(String[]) and handed back to
     * onPermissionResult.
     */
    private static final int PERMISSION_REQUEST = 100;

    private ProgressDialog loading;

    protected void showLoading(String message) {
        // The dialog is built once and reused, so later calls only change its message and show it
        // again.
        if (loading == null) {
            loading = new ProgressDialog(requireContext());
            loading.setCancelable(false);
        }
        loading.setMessage(message);
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void requestPermissions(String[] permissions) {
        requestPermissions(permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        // Entries are paired by index, so grantResults must be at least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        // An empty permissions array gives allGranted false rather than true, for example when
        // zero permissions come back.
        onPermissionResult(requestCode, permissions.length > 0 && granted.size() == permissions.length, granted);
    }

    protected void onPermissionResult(int requestCode, boolean allGranted, List<String> grantedList) {
    }

    @Override
    public void onDestroyView() {
        // An open loading dialog is closed together with the view.
        hideLoading();
        super.onDestroyView();
    }
}
