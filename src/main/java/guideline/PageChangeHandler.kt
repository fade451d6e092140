package guideline

import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment

internal class PageChangeHandler(private val fragment: GuidelineFragment) {

    fun handle(position: Int) {
        // Only the last page shows the count, so other pages ignore updates.
        if (fragment.binding.viewPager.currentItem != Guideline.entries.lastIndex) return
        fragment.updateTitle(true, position)
    }
}
