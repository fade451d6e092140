package data

import android.content.Context
import app.filter.provider.FilterProvider
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview

/** The filter catalogue as the screens' view models read it. */
class FilterRepository(val context: Context, private val provider: FilterProvider) {
    fun getFiltersByCategory(category: Category): List<FilterPreview> = provider.getFiltersByCategory(category)
}
