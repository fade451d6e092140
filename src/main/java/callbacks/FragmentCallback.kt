package callbacks

import androidx.core.os.bundleOf
import app.fragment.navigateTo
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.previews.FilterPreviewListFragment

/**
 * Runs after a screen's ad step. Kind 7 (the only one built): a tap on a preview in a category's
 * grid (fragment) opens the preview pager of that category at the tapped position.
 */
class FragmentCallback(private val fragment: Any, private val position: Int, val kind: Int) : Runnable {
    override fun run() {
        val grid = fragment as FilterPreviewListFragment
        grid.navigateTo(
            R.id.filterPreviewDetailFragment,
            bundleOf("initialPosition" to position, "category" to grid.arguments?.getSerializable("category"))
        )
    }
}
