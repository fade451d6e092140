/*
 * Shows the timer list and its overlay together when slide is true and hides both otherwise, so
 * the two views always share one state.
 */
package app.camera.filter

import app.util2.hide
import app.util2.show
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

class TimerListVisibilityUpdater(
    private val fragment: CameraPreviewFragment
) {
    suspend operator fun invoke(slide: Boolean) {
        if (slide) {
            fragment.binding.timerList.show()
            fragment.binding.timerListOverlay.show()
        } else {
            fragment.binding.timerList.hide()
            fragment.binding.timerListOverlay.hide()
        }
    }
}
