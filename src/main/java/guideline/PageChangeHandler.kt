/*
 * Updates the next button with the page position, but only while the pager shows the last
 * guideline.
 */
package guideline

import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment

class PageChangeHandler(private val fragment: GuidelineFragment) {

    fun handle(position: Int) {
        // Checks the pager's current item, not the position argument.
        if (fragment.binding.pager.currentItem != Guideline.entries.lastIndex) return
        fragment.updateNextButton(true, position)
    }
}
