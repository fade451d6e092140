@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.filter.preview

import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.RecyclerView
import app.fragment.launchInViewLifecycle
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import kotlinx.coroutines.Job

/**
 * tag selects the behaviour: 1 drives a FastScroller and 0 reacts to scroll idle on
 * ResultPreviewFragment. target must match the tag or the cast throws.
 */
class PreviewScrollListener(val target: Any, val tag: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (tag) {
            1 -> {
                val offset = recyclerView.computeHorizontalScrollOffset()
                val offset2 = recyclerView.computeVerticalScrollOffset()
                val target = target as FastScroller
                val extent = target.mRecyclerView.computeVerticalScrollRange()
                val height = target.mRecyclerViewHeight
                val minRange = target.mScrollbarMinimumRange
                // A vertical bar is needed only when content is taller than the view and the view
                // is at least mScrollbarMinimumRange tall.
                target.mNeedVerticalScrollbar = extent - height > 0 && height >= minRange
                val extent2 = target.mRecyclerView.computeHorizontalScrollRange()
                val width = target.mRecyclerViewWidth
                val isVisibleHorizontal = (extent2 - width) > 0 && width >= minRange
                target.mNeedHorizontalScrollbar = isVisibleHorizontal
                val isVisibleVertical = target.mNeedVerticalScrollbar
                if (!isVisibleVertical && !isVisibleHorizontal) {
                    if (target.mState != 0) {
                        target.setState(0)
                    }
                } else {
                    if (isVisibleVertical) {
                        val f = height.toFloat()
                        val half = f / 2.0f
                        // Maps the viewport midpoint onto the track. With height 1000, offset 500
                        // and range 4000: (500+500)*1000/4000 = 250.
                        target.mVerticalThumbCenterY = ((half + offset2) * f / extent).toInt()
                        // Thumb length is height²/range, capped at height. With the same numbers:
                        // 1000*1000/4000 = 250.
                        target.mVerticalThumbHeight = Math.min(height, (height * height) / extent)
                    }
                    if (target.mNeedHorizontalScrollbar) {
                        val f2 = width.toFloat()
                        val half2 = f2 / 2.0f
                        target.mHorizontalThumbCenterX = ((half2 + offset) * f2 / extent2).toInt()
                        target.mHorizontalThumbWidth = Math.min(width, (width * width) / extent2)
                    }
                    val state = target.mState
                    // Only states 0 and 1 become 1; any other state is left unchanged.
                    if (state == 0 || state == 1) {
                        target.setState(1)
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (tag) {
            // newState 0 is RecyclerView.SCROLL_STATE_IDLE. The previous job is cancelled first,
            // so only the latest idle event runs onListScrollIdle.
            0 -> if (newState == 0) {
                val fragment = target as ResultPreviewFragment
                val job: Job? = fragment.saveJob
                job?.cancel(null)
                fragment.saveJob = fragment.launchInViewLifecycle {
                    SwipeTrackingCoroutine(fragment).invoke(this)
                }
            }
        }
    }
}
