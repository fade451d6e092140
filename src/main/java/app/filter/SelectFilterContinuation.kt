package app.filter

import Tc.N_2
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import kotlinx.coroutines.withContext

internal suspend fun FilterDetailViewModel.selectFilter(
    filter: Filter
) {
    val id = filter.id
    currentFilterId = id
    // The state is emitted only after filterCopy returns, so currentFilterId already names the new
    // filter while the old state is still shown.
    _stateFlow.value = withContext(N_2.a) {
        filterCopy(id)
    }
}
