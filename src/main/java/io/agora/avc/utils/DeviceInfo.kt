/*
 * Reads device identity from Build and the utility library: a fixed platform name, maker, model,
 * Android ID and picture-in-picture support.
 */
package io.agora.avc.utils

import android.os.Build
import android.content.pm.PackageManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils

/**
 * The device as the account service and the log file names name it.
 */
object DeviceInfo {
    @JvmStatic
    fun getPlatform(): String = "android"

    /**
     * Manufacturer and model joined by one space.
     */
    @JvmStatic
    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER

    @JvmStatic
    fun getModel(): String = Build.MODEL

    /**
     * Empty string when no Android ID comes back.
     */
    @JvmStatic
    fun getDeviceId(): String = DeviceUtils.getAndroidID() ?: ""

    @JvmStatic
    fun supportsPictureInPicture(): Boolean =
        Utils.getApp().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}
