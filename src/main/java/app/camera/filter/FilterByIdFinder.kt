package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter

/**
 * Returns the first [Filter] in [filters] whose [id][Filter.id] equals
 * [CameraPreviewViewModel.lazyService]'s current value, or `null` if none matches.
 */
internal fun CameraPreviewViewModel.filterByIdFinder(filters: List<Filter>): Filter? =
    filters.find { it.id == lazyService.value }
