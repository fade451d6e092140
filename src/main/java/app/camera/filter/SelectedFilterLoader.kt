package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType
import com.veltelix.pirates.guess.filter.domain.model.filter.type.PasscodeFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomMonthFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomProgressFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomYearFilter

/**
 * Loads the data of the selected filter and caches it in [CameraPreviewViewModel._filterState].
 *
 * ## Behaviour
 * - Receives the selected index and the filter list as a [Pair].
 * - If the index is not negative and the list is non-empty, looks up the
 *   [Filter] by index and loads its data according to its [FilterType];
 *   types without stored data are built from the filter id alone.
 * - Updates [CameraPreviewViewModel._filterState] with the loaded result, or
 *   `null` when no stored entry matches the id.
 * - After updating the filter state, calls [loadSound] with the filter's id.
 * - Does nothing when the index is negative or the list is empty.
 */
internal suspend fun CameraPreviewViewModel.selectedFilterLoader(selectedFilter: Pair<Int, List<Filter>>) {
    // The index is used as given; only negative values and an empty list are rejected here.
    val (_index, _filters) = selectedFilter
    if (_index >= 0 && _filters.isNotEmpty()) {
        val _filter = _filters[_index]
        val _filterId = _filter.id
        val _filterType = _filter.type
        // The `when` is used as an expression over FilterType, so every enum value needs a branch
        // here or the file stops compiling.
        val _data: FilterData? = when (_filterType) {
            FilterType.QUIZ_ANIMAL -> loadAnimalFilter(_filterId)
            FilterType.QUIZ_ANIME -> loadAnimeFilter(_filterId)
            FilterType.QUIZ_COUNTRY -> loadCountryFilter(_filterId)
            FilterType.QUIZ_PASSCODE_PHRASE -> loadPasscodePhraseFilter(_filterId)
            FilterType.QUIZ_PASSCODE_WORD -> loadPasscodeWordFilter(_filterId)
            FilterType.RANDOM_QUESTION -> loadQuestionFilter(_filterId)
            FilterType.RANDOM_GUESS -> loadGuessFilter(_filterId)
            FilterType.RANDOM_CHARACTER -> loadCharacterFilter(_filterId)
            FilterType.RANDOM_HALF -> loadHalfFilter(_filterId)
            FilterType.THIS_OR_THAT -> loadThisOrThatFilter(_filterId)
            // These four types need no stored data, so they are created directly from the id and
            // never come back null.
            FilterType.PASSCODE -> PasscodeFilter(id = _filterId)
            FilterType.RANDOM_MONTH -> RandomMonthFilter(id = _filterId)
            FilterType.RANDOM_YEAR -> RandomYearFilter(id = _filterId)
            FilterType.RANDOM_PROGRESS -> RandomProgressFilter(id = _filterId)
            FilterType.RANDOM_PAIR -> loadPairFilter(_filterId)
            // A type this app does not know has no stored data, as a loader that finds none.
            FilterType.UNKNOWN -> null
        }
        // A null result overwrites any previously loaded filter data instead of keeping it.
        _filterState.value = _data
        // The sound is loaded even when the filter data came back null.
        loadSound(_filterId)
    }
}
