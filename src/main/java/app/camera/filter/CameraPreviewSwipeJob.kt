/*
 * After a 200 ms pause, selects the filter at the swiped position and updates the tracked index,
 * logging only real changes.
 */
package app.camera.filter

import app.fragment.logEvent
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun CameraPreviewSwipeJob(coroutineScope: CoroutineScope, instance: CameraPreviewFragment, currentPosition: Int) {
	coroutineScope.apply {
		delay(200)
		coroutineContext.ensureActive()
	}
	instance.selectFilterAt(currentPosition)
	// -1 means nothing is selected yet, so the first position is stored without logging.
	when (instance.selectedFilterIndex) {
		-1 -> instance.selectedFilterIndex = currentPosition
		currentPosition -> {}
		else -> {
			instance.selectedFilterIndex = currentPosition
			// When isFrontFacing is set, it is cleared in place of logging this one change.
			if (instance.isFrontFacing){
				instance.isFrontFacing = false
			} else {
				instance.logEvent("swipe_other_filter ", null)
			}
		}
	}
}
