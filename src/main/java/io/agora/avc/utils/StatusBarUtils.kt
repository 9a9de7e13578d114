package io.agora.avc.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Status bar appearance of a screen.
 */
object StatusBarUtils {

    /**
     * Makes the status bar transparent.
     */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Dark status bar icons on a light screen (light = true), light icons otherwise.
     */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
