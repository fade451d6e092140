/*
 * Logs a swipe event for the result preview after waiting 200 ms.
 */
package app.filter.preview

import app.fragment.logEvent
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal class SwipeTrackingCoroutine(
    private val fragment: ResultPreviewFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200.toLong())
        // Checks the passed scope as well as the caller, so if that scope was cancelled during the
        // wait the event is not logged.
        scope.coroutineContext.ensureActive()
        fragment.logEvent("swipe_other_filters_preview_result", null)
    }
}
