/*
 * Returns the navigator's default filters minus the one matching this screen's filterId; the cast
 * requires a FilterSource.
 */
package app.filter.preview

import app.filter.list.FilterSource
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview

suspend fun ResultPreviewViewModel.excludeCurrentPreviews(): List<FilterPreview> {
    return (resultNavigator as FilterSource).getDefaultFilters().filter { it.filterId != filterId }
}
