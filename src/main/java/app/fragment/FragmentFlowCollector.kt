/*
 * Collects a flow while the fragment's view is at least STARTED and restarts collection each time
 * it starts again. collectLatest cancels a running block as soon as a newer value arrives.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> Fragment.collectFlowOnStarted(
    flow: Flow<T>,
    block: suspend (T) -> Unit,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        Lifecycle.State.STARTED,
    ) {
        flow.collectLatest(block)
    }
}
