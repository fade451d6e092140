/*
 * Drives the camera screen's views and recording from each RecordState. TIMER starts the
 * countdown, RECORDING writes a video snapshot to a timestamped file, SAVING stops the video and
 * saves it, and ERROR swaps the camera for the error view. The face mesh animation is touched only
 * when a filter is selected. The saving progress bar ends up visible only in SAVING.
 */
package app.camera.filter

import androidx.core.view.isVisible
import app.fragment.logScreenView
import app.util2.gone
import app.util2.hide
import app.util2.show
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun CameraPreviewFragment.handleRecordState(state: RecordState) {
    when (state) {
        RecordState.IDLE -> {
            binding.countdownText.hide()
            binding.countdownBackground.hide()
            binding.filterControls.show()
            binding.recordControls.show()
        }
        RecordState.TIMER -> {
            if (cameraViewModel.selectedFilter.value != null) {
                faceMeshViewModel.stopAnimation()
            }
            binding.countdownText.show()
            binding.countdownBackground.show()
            cameraViewModel.startCountdown()
        }
        RecordState.RECORDING -> {
            if (cameraViewModel.selectedFilter.value != null) {
                faceMeshViewModel.startAnimation()
                faceMeshViewModel.startTracking()
            }
            binding.recordControls.hide()
            // Recordings go into a temp folder under the app's files directory, which mkdirs
            // creates on first use.
            val videoDirectory =
                requireContext().filesDir.absolutePath.plus("/temp/")

            val path = File(videoDirectory)
            if (!path.exists()) {
                path.mkdirs()
            }
            // A failed snapshot start stops the countdown and shows the error view. The camera owner
            // is then not started and the screen view is not logged.
            val videoPath = videoDirectory + "/" + System.currentTimeMillis() + ".mp4"
            val cameraView = binding.cameraView
            val videoFile = File(videoPath)
            try {
                cameraView.takeVideoSnapshot(videoFile)
            } catch (e: Exception) {
                e.printStackTrace()
                cameraViewModel.stopCountdown()
                cameraViewModel.setRecordState(RecordState.ERROR)
                // Returning here also skips the savingProgress update after the when.
                return
            }
            cameraOwner?.start()
            logScreenView("DetailVideo_Recording")
        }
        RecordState.SAVING -> {
            if (cameraViewModel.selectedFilter.value != null) {
                faceMeshViewModel.stopAnimation()
                // The shared frame counter is reset to 1 while the animation is stopped.
                faceMeshViewModel.frameState.counter.set(1)
            }
            cameraViewModel.stopCountdown()
            if (isRecording) {
                filterHolder.value.remove()
            }
            // Waits 500 ms before stopping the video. A failed stopVideo is only printed, and
            // saveRecording still runs.
            delay(500L)
            val cameraView = binding.cameraView
            try {
                cameraView.stopVideo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cameraViewModel.saveRecording()
            // Cancelling the owner's viewScope and clearing isRunning undoes the start() made in
            // RECORDING.
            cameraOwner?.let {
                it.viewScope.cancel()
                it.isRunning = false
            }
        }
        RecordState.FINISHED -> {
            // Do nothing
        }
        RecordState.ERROR -> {
            // The line after the when hides savingProgress here again.
            binding.savingProgress.gone()
            binding.errorView.show()
            binding.cameraContainer.hide()
        }
    }
    // SAVING shows the bar and every other state hides it, except a failed RECORDING start, which
    // returns early.
    binding.savingProgress.isVisible = state == RecordState.SAVING
}
