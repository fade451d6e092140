package app.filters.tabs

import app.fragment.logEvent
import com.google.android.material.tabs.TabLayout
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.FiltersFragment
import kotlin.jvm.internal.Ref

/**
 * Logs "click_tab_home" with the selected tab's category name. While [suppressFlag] is set,
 * one selection is skipped and the flag is cleared.
 */
class CategoryTabListener(
    val suppressFlag: Ref.BooleanRef,
    val fragment: FiltersFragment,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A set flag swallows exactly one selection without logging, then resets itself.
        if (suppressFlag.element) {
            suppressFlag.element = false
            return
        }
        // A null tab falls back to index 0 and logs the first category.
        fragment.logEvent("click_tab_home", hashMapOf("tab" to Category.entries[tab?.position ?: 0].name))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
