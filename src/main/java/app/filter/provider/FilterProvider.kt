package app.filter.provider

import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound

/** The filter catalogue: the filters, their preview videos and the sounds. */
interface FilterProvider {
    fun getFilterLists(): List<Filter>

    fun getDefaultFilters(): List<FilterPreview>

    fun getSoundFilters(): List<Sound>

    fun getFiltersByCategory(category: Category): List<FilterPreview>
}
