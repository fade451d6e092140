package app.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The add-filter screen's list as its view model maps it: an empty list (nothing loaded yet) is
 * the whole catalogue with the current filter marked selected; any other list stays as it is.
 */
class FilterLoadCoroutine(
    private val viewModel: FilterDetailViewModel,
    completion: Continuation<*>?,
) : suspend (List<Filter>) -> List<Filter> {
    override suspend fun invoke(filters: List<Filter>): List<Filter> = filters.ifEmpty {
        withContext(Dispatchers.IO) { viewModel.savedState.getFilterLists() }
            .map { it.copy(selected = it.id == viewModel.currentFilterId) }
    }
}
