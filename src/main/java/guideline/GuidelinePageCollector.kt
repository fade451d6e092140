package guideline

import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.filter.paging.PageChangeDispatcher

class GuidelinePageCollector(private val fragment: GuidelineFragment) {
    suspend fun collect(scope: ProducerScope<Guideline>) {

        // Listen to page changes
        val callback = PageChangeDispatcher(scope)

        fragment.binding.viewPager.registerOnPageChangeCallback(callback)
        // Suspends until the channel closes or is cancelled, then unregisters so the pager stops
        // feeding it.
        scope.awaitClose {
            fragment.binding.viewPager.unregisterOnPageChangeCallback(callback)
        }
    }
}
