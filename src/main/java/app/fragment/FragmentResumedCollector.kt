/*
 * Navigates to containerId with args each time the fragment's view lifecycle reaches RESUMED.
 * NavOptions are rebuilt from block on every pass, and the call suspends until that lifecycle is
 * destroyed.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

suspend fun Fragment.collectWhenResumed(containerId: Int, args: Bundle?, block: NavOptionsBuilder.() -> Unit) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        Lifecycle.State.RESUMED,
    ) {
        findNavController().navigate(containerId, args, navOptions(block))
    }
}
