package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Sound

/**
 * Finds the [Sound] from the sound filter list whose URL matches the
 * given [url] parameter.
 *
 * ## Behaviour
 * - Queries [CameraPreviewViewModel.settings] for all registered sound filters.
 * - Returns the first [Sound] whose [Sound.url] equals [url], or `null`
 *   if no match exists.
 */
internal fun CameraPreviewViewModel.soundByUrlFinder(url: String): Sound? =
    settings.getSoundFilters().find { it.url == url }
