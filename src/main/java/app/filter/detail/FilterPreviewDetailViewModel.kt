/*
 * Holds the detail screen's state. Construction reads initialPosition and category from the
 * SavedStateHandle and rejects stored nulls. filtersFlow mirrors previews; when it gains a
 * subscriber, onStart runs FilterLoadContinuation, which calls fetchFiltersIfEmpty to load filters
 * on Dispatchers.IO and store them in previews. stateIn shares that flow in viewModelScope,
 * starting from an empty list.
 */
package app.filter.detail

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import data.FilterRepository
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class FilterPreviewDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val navArgs: FilterRepository
) : ViewModel() {

    /**
     * Assigned only in init, from the saved "category" argument or Category.TRENDING when it is
     * absent.
     */
    val category: Category

    /** The page the pager opens on: the tapped preview's position in the category. */
    val selectedPosition: Int = savedStateHandle.get<Int>("initialPosition") ?: 0

    // Validates the navigation arguments kept in the saved state
    init {
        // This only rejects a stored null; selectedPosition keeps the position.
        if (savedStateHandle.contains("initialPosition")) {
            val initialPosition: Int? = savedStateHandle["initialPosition"]
            if (initialPosition == null) {
                throw IllegalArgumentException("Argument \"initialPosition\" of type integer does not support null values")
            }
        }
        val argCategory: Category
        if (savedStateHandle.contains("category")) {
            if (!Parcelable::class.java.isAssignableFrom(Category::class.java) &&
                !Serializable::class.java.isAssignableFrom(Category::class.java)) {
                throw UnsupportedOperationException(Category::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            argCategory = savedStateHandle.get<Category>("category")
                ?: throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
        } else {
            argCategory = Category.TRENDING
        }
        category = argCategory
    }

    val previews = MutableStateFlow(emptyList<FilterPreview>())

    /**
     * WhileSubscribed(5_000) keeps the upstream alive 5 seconds after the last subscriber leaves.
     * A later subscriber restarts it and runs onStart again, which fetchFiltersIfEmpty's guard
     * turns into a no-op once previews hold data.
     */
    val filtersFlow = previews.onStart(FilterLoadContinuation(this)).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        emptyList()
    )

    internal suspend fun fetchFiltersIfEmpty() {
        // Loaded data is kept, so only an empty list triggers a load; an empty result leaves
        // previews empty and the next start tries again.
        if (previews.value.isEmpty()) {
            val store = ConsentStore(this)
            val service = Dispatchers.IO
            // ConsentStore runs as the suspending block on the IO dispatcher, and its result
            // becomes the new previews value.
            val filters = withContext(service, store)
            previews.value = filters
        }
    }
}
