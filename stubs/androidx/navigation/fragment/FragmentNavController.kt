@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * Stand-in for navigation-fragment-ktx, which Maven Central does not serve: the extension the
 * code calls, handing on to NavHostFragment.
 */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
