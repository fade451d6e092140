/*
 * Collects pager page changes into a flow. Used as a ProducerScope block, it forwards page events
 * through PageChangeDispatcher to the flow until its collector stops.
 */
package guideline

import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.filter.paging.PageChangeDispatcher

class GuidelinePageCollector(private val fragment: GuidelineFragment) : suspend (ProducerScope<Guideline>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Guideline>) {

        // Listen to page changes
        val callback = PageChangeDispatcher(scope, 2)

        // Registering first means no page change is missed once collection has begun.
        fragment.binding.pager.registerOnPageChangeCallback(callback)
        // awaitClose suspends until the flow is closed or cancelled, then unregisters the callback
        // so the pager stops holding the scope.
        scope.awaitClose {
            fragment.binding.pager.unregisterOnPageChangeCallback(callback)
        }
    }
}
