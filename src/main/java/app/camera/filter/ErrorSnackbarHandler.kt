/*
 * On each call it switches the camera view model to the ERROR record state and shows a short
 * snackbar on the fragment's root view.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.google.android.material.snackbar.Snackbar

import app.fragment.showSnackbar

class ErrorSnackbarHandler (
    private val surface: CameraPreviewFragment
) : suspend (Boolean) -> Unit {
    /**
     * The Boolean is never read, so every call sets the same state and shows the same message.
     */
    override suspend fun invoke(showCross: Boolean) {
        surface.cameraViewModel.setRecordState(RecordState.ERROR)
        val root = surface.binding.root
        val s = surface.getString(R.string.say_something_to_talk)
        showSnackbar(s, Snackbar.LENGTH_SHORT, root)
    }
}
