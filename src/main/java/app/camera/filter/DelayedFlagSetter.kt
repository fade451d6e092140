package app.camera.filter

import kotlinx.coroutines.delay

/**
 * Publishes `true` to [CameraPreviewViewModel.sharedEvents] after a
 * five-second delay.
 */
suspend fun CameraPreviewViewModel.delayedFlagSetter() {
    // Cancelling during this delay means true is never emitted.
    delay(5000L)
    sharedEvents.emit(true)
}
