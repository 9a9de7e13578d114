/*
 * Reports whether the device has more than one camera. From Lollipop on, it counts the IDs that
 * the camera2 CameraManager returns through the application context, and it answers true if
 * reading that list throws. Older releases use the deprecated Camera count instead.
 */
package io.agora.avc.activity

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.Build
import io.agora.avc.MyApplication

/**
 * Returns whether the phone have multiple cameras
 */
internal object MultiCameraCheck : () -> Boolean {

    @SuppressLint("NewApi")
    override fun invoke(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val cameraManager = MyApplication.getAppContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
                cameraManager.cameraIdList.size > 1
            } catch (e: Exception) {
                // Assume several cameras when the camera list can't be read
                true
            }
        } else {
            @Suppress("DEPRECATION")
            Camera.getNumberOfCameras() > 1
        }
    }
}
