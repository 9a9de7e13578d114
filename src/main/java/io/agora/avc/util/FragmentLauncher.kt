package io.agora.avc.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a fragment in an activity's container; with a tag it goes on the back stack, so back
 * returns to the one before.
 */
object FragmentLauncher {

    @JvmStatic
    @JvmOverloads
    fun launch(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String? = null) {
        val transaction = activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag)
        if (tag != null) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }
}
