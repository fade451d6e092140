/*
 * Opens the crop-video screen from the camera preview. It passes three arguments: the chosen
 * filter's id, the recorded file path and the view model's current timer seconds as the clip
 * length.
 */
package app.camera.filter

import android.os.Bundle

import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

import app.fragment.navigateTo

class ActionRunnable (
    private val position: Int,
    private val targetView: CameraPreviewFragment,
    private val filters: List<Filter>,
    private val resultPath: String?
) : Runnable {
    override fun run() {
        val filterId = filters[position].id
        // Throws NullPointerException when no result path was set, so this must only run once a
        // recording has produced a file.
        val path = resultPath!!
        // The length is read at the moment the runnable runs, not when it was created.
        val length = targetView.cameraViewModel.timerSeconds.value

        val args = Bundle()
        args.putString("filterId", filterId)
        args.putString("resultPath", path)
        args.putInt("length", length)

        targetView.navigateTo(
            R.id.cropVideoFragment,
            args
        )
    }
}
