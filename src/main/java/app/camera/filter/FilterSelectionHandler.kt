/*
 * Selects the filter whose id matches, after first switching the fragment to front-facing.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import kotlinx.coroutines.CoroutineScope

class FilterSelectionHandler(
    private val fragment: CameraPreviewFragment,
    private val filterId: String
) : SuspendTask {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set even when no filter matches and the method returns early.
        fragment.isFrontFacing = true
        val item = fragment.cameraViewModel.filterListUi.value.second
            .firstOrNull { it.id == filterId } ?: return
        fragment.cameraViewModel.setSelectedFilter(item)
    }
}
