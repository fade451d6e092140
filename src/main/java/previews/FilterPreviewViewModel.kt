/*
 * Reads one category's previews once on the IO dispatcher. Keeps them in a StateFlow that starts
 * collecting at once in the view model's scope.
 */
package previews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import data.FilterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/** The preview grid of one category tab: the tab's "category" argument picks the catalogue's previews. */
class FilterPreviewViewModel(savedStateHandle: SavedStateHandle, repository: FilterRepository) : ViewModel() {
    /**
     * Without a "category" argument the grid falls back to TRENDING.
     */
    val category: Category = savedStateHandle.get<Category>("category") ?: Category.TRENDING

    /**
     * Starts as an empty list and receives the repository's result a single time. The catalogue is
     * not read again while this view model lives.
     */
    val filteredList: StateFlow<List<FilterPreview>> = flow { emit(repository.getFiltersByCategory(category)) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
