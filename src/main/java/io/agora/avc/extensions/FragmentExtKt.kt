package io.agora.avc.extensions

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils

/**
 * Shows or hides the navigation bar of the fragment's activity (full screen hides it).
 */
fun Fragment.changeNavigationStatusBarVisibility(visible: Boolean) {
    activity?.let { BarUtils.setNavBarVisibility(it, visible) }
}
