package app.filters.tabs

import androidx.lifecycle.ViewModel
import com.veltelix.pirates.guess.filter.domain.model.Category
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The home screen's category tabs: every category, in tab order, and the one whose page is shown. */
class FiltersViewModel : ViewModel() {
    val categories: StateFlow<List<Category>> = MutableStateFlow(Category.entries)

    var category = Category.TRENDING
}
