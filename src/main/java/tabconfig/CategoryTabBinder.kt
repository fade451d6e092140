package tabconfig

import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.FiltersFragment

/** What the category tabs are built from (cache.DiskCacheStore kind 1): the categories, in tab order, and their screen. */
class CategoryTabBinder(@JvmField val categories: List<Category>, @JvmField val fragment: FiltersFragment)
