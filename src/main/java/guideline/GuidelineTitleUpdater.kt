/*
 * Waits for the first guideline from the fragment's event flow and logs a matching screen-view
 * name for it.
 */
package guideline

import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import app.fragment.logScreenView
import kotlinx.coroutines.flow.first

class GuidelineTitleUpdater(private val fragment: GuidelineFragment) {

    suspend fun update() {
        // first() suspends until one value arrives and then stops collecting. It throws
        // NoSuchElementException if the flow completes empty.
        val guideline = fragment.eventFlow.first()

        // Exhaustive over the three entries, so adding an entry breaks compilation here until it
        // is mapped.
        val screenName = when(guideline) {
            Guideline.GUIDE_1 -> "DetailVideo_Guideline1"
            Guideline.GUIDE_2 -> "DetailVideo_Guideline2"
            Guideline.GUIDE_3 -> "DetailVideo_Guideline3"
        }

        fragment.logScreenView(screenName)
    }

}
