package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigates from a screen of the graph (a fragment or a sheet) by destination or action id.
 */
object NavigationHelper {

    fun navigateTo(fragment: Fragment, resId: Int, args: Bundle? = null) {
        NavHostFragment.findNavController(fragment).navigate(resId, args)
    }
}
