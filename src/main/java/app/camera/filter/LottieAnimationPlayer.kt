/*
 * Shows and plays the lottie hint only when the first value read from the settings data store
 * allows it.
 */
package app.camera.filter

import app.settings.SettingsFlow
import app.settings.SettingsRepository
import app.util2.show
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import kotlinx.coroutines.flow.first

class LottieAnimationPlayer(
    private val fragment: CameraPreviewFragment
) {
    suspend operator fun invoke() {
        val settings = fragment.filterHolder.value as SettingsRepository
        // first() suspends until the flow emits once, then stops collecting; a false value leaves
        // the hint untouched.
        val shouldPlay = SettingsFlow(settings.dataStore.data, 1).first()
        if (!shouldPlay) return
        fragment.binding.lottieHint.apply {
            show()
            playAnimation()
        }
    }
}
