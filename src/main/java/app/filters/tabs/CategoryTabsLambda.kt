/*
 * Attaches the category pager adapter and tab titles to the fragment's pager once; later calls do
 * nothing because an adapter is already set.
 */
package app.filters.tabs

import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.FiltersFragment
import com.google.android.material.tabs.TabLayoutMediator

fun FiltersFragment.setupCategoryTabs(categories: List<Category>) {
    if (categories.isEmpty()) return
    if (binding.pager.adapter == null) {
        tabAdapter = CategoryPagerAdapter(this)
        binding.pager.adapter = tabAdapter
        // Keeps two pages on each side of the current one alive.
        binding.pager.offscreenPageLimit = 2
        // The page count comes from Category.entries but titles come from categories, so
        // categories needs at least that many items.
        TabLayoutMediator(
            binding.tabs,
            binding.pager
        ) { tab, pos -> tab.setText(categories[pos].title) }.apply {
            attach()
        }
    }
}
