/*
 * Collects a flow on the holder's lifecycle while it is STARTED. AdUnit2 runs block for each value
 * in turn, and a new value does not cancel the previous block.
 */
package app.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import base.LifecycleOwnerHolder
import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwnerHolder<*>.collectFlowOnLifecycle(flow: Flow<T>, block: suspend (T) -> Unit) {
    lifecycle.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        {
            flow.collect(AdUnit2(block))
        },
    )
}
