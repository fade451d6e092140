/*
 * One scroll listener class serving two roles, picked by tag. With tag 1 it runs a reflective call
 * on target for every scroll event, passing the current horizontal and vertical offsets. With tag
 * 0, target must be a ResultPreviewFragment. Each time scrolling settles, the fragment's pending
 * saveJob is cancelled and a fresh SwipeTrackingCoroutine is launched in its view lifecycle, so
 * only the latest settle keeps running.
 */
package app.filter.preview

import androidx.recyclerview.widget.RecyclerView
import app.fragment.launchInViewLifecycle
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import kotlinx.coroutines.Job

class PreviewScrollListener(val target: Any, val tag: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (tag) {
            // The body of androidx FastScroller's own scroll listener: its package-private
            // updateScrollPosition, which sizes and places the thumbs.
            1 -> target.javaClass.getDeclaredMethod("updateScrollPosition", Int::class.java, Int::class.java)
                .apply { isAccessible = true }
                .invoke(target, recyclerView.computeHorizontalScrollOffset(), recyclerView.computeVerticalScrollOffset())
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (tag) {
            // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only when a scroll or
            // fling has come to rest.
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
