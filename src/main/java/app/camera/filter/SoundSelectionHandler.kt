/*
 * Updates the sound controls for a chosen or cleared sound and starts or stops its audio. A sound
 * shows the remove button and check mark, titles the panel with its name and loads its file
 * through the face mesh view model; null hides both controls and releases resources.
 */
package app.camera.filter

import android.view.View
import androidx.core.view.isVisible
import app.mediacache.AudioCacheManager
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

class SoundSelectionHandler(
    private val fragment: CameraPreviewFragment
) {
    suspend operator fun invoke(sound: Sound?) {
        // Skips all work when the incoming name equals the title already shown.
        if (sound?.name == fragment.binding.soundTitle.text) return
        fragment.binding.removeSoundButton.apply {
            visibility = if (sound != null) View.VISIBLE else View.GONE
            fragment.binding.soundSelectedMark.isVisible = sound != null
        }
        fragment.binding.soundTitle.apply {
            var label = sound?.name.orEmpty()
            // A null sound or an empty name shows the no-audio title.
            label = label.ifEmpty {
                fragment.getString(R.string.no_audio_title)
            }
            text = label
        }

        fragment.faceMeshViewModel.pendingReleases.set(if (sound != null) 0 else 1)
        fragment.faceMeshViewModel.apply {
            if (sound != null) {
                val url = "https://raw.githubusercontent.com/sample-dev/GF_Resources/main/" + sound.url
                AudioCacheManager.loadUrl(this, url)
            } else {
                releaseResources()
            }
        }
    }
}
