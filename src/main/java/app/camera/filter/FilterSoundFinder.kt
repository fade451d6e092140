package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound

/**
 * Searches the available sound list for the track that belongs to a filter.
 *
 * Uses [id] as the target [Filter.id], falling back to the current value of
 * [CameraPreviewViewModel.lazyService] when [id] is null. If a matching [Filter]
 * is found and a corresponding [Sound] exists in the sound list (matched by URL),
 * that [Sound] is returned; returns `null` when no match is found.
 */
internal fun CameraPreviewViewModel.filterSoundFinder(id: String?): Sound? {
    val _sounds = settings.getSoundFilters()
    val _filters = settings.getFilterLists()
    // Passing null looks up the filter named by the current lazyService value.
    val _id = id ?: lazyService.value
    val _filter = _filters.find { it.id == _id }
    // Null when the filter is missing or when no sound shares its sound URL.
    return _filter?.let { _currentFilter ->
        _sounds.find { it.url == _currentFilter.sound }
    }
}
