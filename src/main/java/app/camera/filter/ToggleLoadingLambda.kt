/*
 * Shows or hides the camera fragment's loading view to match the given loading flag.
 */
package app.camera.filter

import androidx.core.view.isVisible
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

internal class ToggleLoadingLambda(private val fragment: CameraPreviewFragment) {

    public suspend fun invoke(isLoading: Boolean) {
        fragment.binding.loadingView.isVisible = isLoading
    }
}
