package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import kotlinx.coroutines.delay

/**
 * Counts recording seconds: after each one-second delay it increments
 * [timerSecondsState], and when the count equals [length] it moves the
 * ViewModel into [RecordState.SAVING].
 *
 * Runs until the calling coroutine is cancelled.
 */
internal suspend fun CameraPreviewViewModel.countdownTicker(length: Int) {
        // The first increment comes one full second after start.
        delay(1000L)
        while (true) {
            // Incrementing before the check moves to SAVING once, on the tick that reaches length;
            // later ticks keep counting.
            timerSecondsState.value++
            if (timerSecondsState.value == length) {
                setRecordState(RecordState.SAVING)
            }
            delay(1000L)
        }
}
