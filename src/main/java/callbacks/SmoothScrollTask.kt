package callbacks

import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.FilterPreviewDetailFragment
import kotlin.jvm.internal.Ref

/**
 * Runs once a list is in the pager. Kind 9 (the only one built) puts the preview pager of target, a
 * FilterPreviewDetailFragment, on the position that position (an IntRef) holds then, without animation.
 */
class SmoothScrollTask(val kind: Int, private val target: Any, private val position: Any) : Runnable {
    override fun run() {
        (target as FilterPreviewDetailFragment).binding.pager.setCurrentItem((position as Ref.IntRef).element, false)
    }
}
