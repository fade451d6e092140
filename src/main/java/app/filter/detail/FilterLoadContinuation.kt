/*
 * Serves as the onStart action of the previews flow: when collection begins it asks the view model
 * to load filters if none are held, and emits nothing itself.
 */
package app.filter.detail

import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import kotlinx.coroutines.flow.FlowCollector

class FilterLoadContinuation(
    private val viewModel: FilterPreviewDetailViewModel
) : suspend (FlowCollector<List<FilterPreview>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<FilterPreview>>) {
        viewModel.fetchFiltersIfEmpty()
    }
}
