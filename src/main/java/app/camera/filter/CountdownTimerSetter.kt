/*
 * Applies a countdown choice as a task: it stores the countdown in the view model, waits 300 ms,
 * then turns sound off.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CountdownTimerSetter(
    private val fragment: CameraPreviewFragment,
    private val countdownTime: CountdownTime
) : SuspendTask {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.cameraViewModel.countdownState.value = countdownTime
        // If the scope is cancelled during this wait, the sound state is left unchanged.
        delay(300)
        fragment.cameraViewModel.soundEnabledState.value = false
    }
}
