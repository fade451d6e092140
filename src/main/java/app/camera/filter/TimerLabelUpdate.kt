/*
 * Shows the countdown label with the given number, formatted in the default locale, while that
 * number is positive; zero or a negative number hides the label.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

import app.util2.hide
import app.util2.show

import java.util.Locale

class TimerLabelUpdate(
    private val surface: CameraPreviewFragment,
) : suspend (Int) -> Unit {

    override suspend fun invoke(handler: Int) {
        when {
            handler > 0 -> {
                surface.binding.countdownText.show()
                // For example, 3 shows "3" and 0 hides the label.
                surface.binding.countdownText.text =
                    "%d".format(Locale.getDefault(), handler)
            }
            else -> surface.binding.countdownText.hide()
        }
    }
}
