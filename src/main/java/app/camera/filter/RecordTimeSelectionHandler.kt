/*
 * Applies a scrolled-to record length after a 200 ms settle: it stores the length and logs a
 * change event, except on the first launch or when the length matches the prior selection.
 */
package app.camera.filter

import app.fragment.logEvent
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTime
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class RecordTimeSelectionHandler(
    private val fragment: CameraPreviewFragment,
    private val recordTime: RecordTime
) : SuspendTask {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        // Stops here if the job was cancelled during the wait, so a newer scroll's job wins before
        // anything is written.
        scope.coroutineContext.ensureActive()

        // Captured before the write below.
        val prev = fragment.cameraViewModel.recordTimeUiState.value.first
        fragment.cameraViewModel.recordTimeState.value = recordTime
        if (fragment.isFirstLaunch) {
            fragment.isFirstLaunch = false
        } else {
            if (prev == recordTime) return@invoke
            fragment.logEvent(
                "click_change_time_record",
                hashMapOf("time_length" to fragment.getString(recordTime.label))
            )
        }
    }
}
