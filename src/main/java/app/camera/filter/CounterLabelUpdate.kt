/*
 * Writes the given number into the preview's duration label, formatted by formatDuration,
 * replacing the previous text on each call.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

import util.formatDuration

class CounterLabelUpdate (
    private val surface: CameraPreviewFragment
) : suspend (Int) -> Unit {
    override suspend fun invoke(viewId: Int) {

        val eventCount = surface.binding.durationText
        val highlighted = formatDuration(viewId)
        eventCount.text = highlighted
    }
}
