package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the [Sound] that corresponds to a filter URL and publishes it to
 * [CameraPreviewViewModel.selectedSoundState].
 *
 * ## Behaviour
 * - Searches the sound list on [Dispatchers.Default] for a track whose
 *   [Sound.url] matches [url].
 * - Updates [selectedSoundState] with the result; the state is `null` when
 *   no matching [Sound] is found.
 */
suspend fun CameraPreviewViewModel.soundLoader(url: String) {
    // Only the search runs on Default; a null result still replaces the previous selection.
    selectedSoundState.value = withContext(Dispatchers.Default) {
        settings.getSoundFilters().find { it.url == url }
    }
}
