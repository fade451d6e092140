/*
 * Turns snapping in a picker list into selection jobs for the fragment. In vertical mode every
 * scroll callback restarts a record-length selection for the snapped item; in horizontal mode only
 * reaching idle starts a swipe job for the snapped position. Each mode keeps one job in its
 * fragment field and cancels the previous one first.
 */
package app.camera.filter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.fragment.launchInViewLifecycle
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTimeItem
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

class TimerScrollListener(
    private val snapHelper: SnapHelper,
    private val recyclerView: RecyclerView,
    private val fragment: CameraPreviewFragment,
    private val orientation: Int
) : RecyclerView.OnScrollListener() {
    /**
     * Because this fires on each scroll step, the job is relaunched many times; with the 200 ms
     * wait in RecordTimeSelectionHandler, only an item held that long without further scrolling
     * gets stored.
     */
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when (orientation) {
            LinearLayoutManager.VERTICAL -> {
                // With no snap view, the step is ignored.
                val snapView = snapHelper.findSnapView(recyclerView.layoutManager)
                if (snapView != null) {
                    // Requires the binding to be set while scrolling, or this throws.
                    fragment.binding.let {
                        val position = recyclerView.getChildAdapterPosition(snapView)
                        // The snapped child's adapter position indexes the submitted list to get
                        // its record time.
                        val recordTime = (fragment.recordTimeAdapter.value.currentList[position] as RecordTimeItem).recordTime
                        // Restart the pending selection so only the latest snapped item is applied
                        fragment.recordTimeJob?.cancel(null)
                        fragment.recordTimeJob = fragment.launchInViewLifecycle(
                            RecordTimeSelectionHandler(
                                fragment = fragment,
                                recordTime = recordTime
                            )
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                when (newState) {
                    // Waiting for idle means a fling starts one swipe job after the list has
                    // settled, rather than one per frame.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val snapView = snapHelper.findSnapView(recyclerView.layoutManager)
                        if (snapView != null) {
                            fragment.binding.let {
                                val position = recyclerView.getChildAdapterPosition(snapView)
                                fragment.frameJob?.cancel(null)
                                fragment.frameJob = fragment.launchInViewLifecycle {
                                    CameraPreviewSwipeJob(
                                        coroutineScope = this,
                                        instance = fragment,
                                        currentPosition = position,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
