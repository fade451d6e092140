package app.filter.detail

import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import kotlinx.coroutines.CoroutineScope

/** The load that fetchFiltersIfEmpty runs: the previews of the pager's category, from the repository. */
internal class ConsentStore(
    private val viewModel: FilterPreviewDetailViewModel
) : suspend (CoroutineScope) -> List<FilterPreview> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.navArgs.getFiltersByCategory(viewModel.category)
}
