package app.filter

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.record.ApplyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun FilterDetailViewModel.selectFilter(
    filter: Filter
) {
    val id = filter.id
    currentFilterId = id
    // The state is emitted only after filterCopy returns, so currentFilterId already names the new
    // filter while the old state is still shown.
    filters.value = withContext(Dispatchers.Default) {
        filterCopy(id)
    }
}

/** The shown list with the filter of this id marked selected, the others not. */
@Suppress("UNCHECKED_CAST")
internal fun FilterDetailViewModel.filterCopy(id: String): List<Filter> =
    (state.value as List<Filter>).map { it.copy(selected = it.id == id) }

/** Confirms the selected filter: the screen hands it back to the camera. */
fun FilterDetailViewModel.confirmSelectedFilter() = applyEvent(ApplyEvent.ApplyNew)

/**
 * The answer to the apply-or-keep question: ApplyNew hands the selected filter back (the result
 * bundle of request_filter_update), KeepCurrent leaves with nothing.
 */
fun FilterDetailViewModel.applyEvent(event: ApplyEvent) {
    viewModelScope.launch {
        eventChannel.send(
            when (event) {
                ApplyEvent.ApplyNew -> bundleOf("update_filter_key" to currentFilterId)
                ApplyEvent.KeepCurrent -> Unit
            }
        )
    }
}
