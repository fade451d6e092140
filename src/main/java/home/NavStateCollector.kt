package home

import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment

/** Shows the chosen tab: selects its tab bar item (which navigates to it) and highlights its icon. */
class NavStateCollector(private val fragment: HomeFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(destinationId: Int) {
        with(fragment.binding) {
            if (bottomNav.selectedItemId != destinationId) bottomNav.selectedItemId = destinationId
            navHomeIcon.isSelected = destinationId == R.id.homeFragment
            navFilterIcon.isSelected = destinationId == R.id.filtersFragment
        }
    }
}
