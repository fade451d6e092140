/*
 * Opens the filter preview destination, passing on this fragment's filterId.
 */
package guideline

import android.os.Bundle
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import extensions.navigateWithDefaults

class NavigateToFilter(private val fragment: GuidelineFragment) {

    fun navigate() {
        // Uses the "filterId" key, the key GuidelineFragmentArgs.fromBundle reads.
        val bundle = Bundle().apply {
            putString("filterId", fragment.args.filterId)
        }
        fragment.navigateWithDefaults(R.id.action_preview_filter, bundle)
    }
}
