/*
 * Passes catalogue reads straight to the FilterProvider, with no caching or filtering of its own.
 */
package data

import android.content.Context
import app.filter.provider.FilterProvider
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter

/** The filter catalogue as the screens' view models read it. */
class FilterRepository(val context: Context, private val provider: FilterProvider) {
    /**
     * Previews of one category's filters, as the provider lists them.
     */
    fun getFiltersByCategory(category: Category): List<FilterPreview> = provider.getFiltersByCategory(category)

    /**
     * Every filter the provider holds.
     */
    fun getFilterLists(): List<Filter> = provider.getFilterLists()
}
