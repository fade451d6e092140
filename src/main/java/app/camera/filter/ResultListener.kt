/*
 * Answers fragment results for the camera preview, and the type given at construction picks which
 * request it takes. Type 0 handles sound updates and any other type handles filter updates. A
 * different request key, or a missing id in the bundle, is ignored.
 */
package app.camera.filter

import android.os.Bundle

import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

import app.fragment.launchInViewLifecycle
import util.launchCoroutine

class ResultListener (private val targetView: CameraPreviewFragment, private val type: Int) : (String, Bundle) -> Unit {
    private val SOUND_ID = "update_sound_key"

    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        when (type) {
            0 -> {
                if (requestKey == "request_sound_update") {
                    val soundId = bundle.getString(SOUND_ID)
                    if (soundId != null) {
                        val viewModel = targetView.cameraViewModel
                        // An empty id clears the current sound
                        if (soundId.isEmpty()) {
                            viewModel.selectedSoundState.value = null
                        } else {
                            // A non-empty id is loaded in a coroutine on the view model, so this
                            // callback returns before the sound is loaded.
                            viewModel.launchCoroutine {
                                viewModel.soundLoader(soundId)
                            }
                        }
                    }
                }
            }
            else -> {
                if (requestKey == "request_filter_update") {
                    val serviceLauncher = bundle.getString("update_filter_key")
                    if (serviceLauncher != null) {
                        targetView.launchInViewLifecycle(FilterSelectionHandler(targetView, serviceLauncher))
                    }
                }
            }
        }
    }
}
