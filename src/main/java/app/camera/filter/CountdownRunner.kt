package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Decrements the countdown length state on each second tick, emitting
 * a filter-start event when it reaches zero.
 *
 * The state starts at [countdownTime]'s value. Once it drops to zero or
 * below, the context of [captureScope] is cancelled and `Unit` is emitted
 * to [CameraPreviewViewModel.filterEvents].
 */
internal suspend fun CameraPreviewViewModel.countdownRunner(
    captureScope: CoroutineScope,
    countdownTime: CountdownTime
) {
    selectedLengthState.value = countdownTime.value
    delay(1000L)
    while (true) {
        // With a starting value of 3, the state reads 3, 2, 1, then 0 one second apart, and stops
        // at 0.
        selectedLengthState.update { it - 1 }
        // Using <= also ends a start value of 0 or below after the first second.
        if (selectedLengthState.value <= 0) {
            captureScope.coroutineContext.cancel()
            filterEvents.emit(Unit)
            // The event is emitted once, then the loop ends.
            break
        }
        delay(1000L)
    }
}
