/*
 * Performs the same navigation as collectWhenResumed: each time the view lifecycle reaches
 * RESUMED, it navigates to containerId with args and with options built from block. The view
 * lifecycle owner is read once, when the call starts.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

suspend fun Fragment.collectWhenResumedJob(
    containerId: Int,
    args: Bundle?,
    block: NavOptionsBuilder.() -> Unit,
) {
    val viewLifecycleOwner = viewLifecycleOwner
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.RESUMED,
        block = {
            findNavController().navigate(containerId, args, navOptions(block))
        },
    )
}
