/*
 * Waits 300 ms, submits the filters to the adapter, then posts a DispatchTask with the position
 * onto the filter list view.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import kotlinx.coroutines.delay
import app.ads2.DispatchTask

suspend fun CameraPreviewFragment.handleListPosition(position: Int, filterMap: List<Filter>) {
    // A negative position or an empty list returns at once, before any delay.
    if (position < 0 || filterMap.isEmpty()) {
        return
    }
    delay(300)
    filterAdapter.value.submitList(filterMap) {
        binding.filterList.post(DispatchTask(position, filterMap, this))
    }
}
