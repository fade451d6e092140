package home

import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment

/** The tab icons' clicks: each chooses its tab in the home screen's state. */
sealed class HomeClickAction(private val fragment: HomeFragment, private val destinationId: Int) : () -> Unit {
    override fun invoke() {
        fragment.navState.state.value = destinationId
    }

    class NavigateToHome(fragment: HomeFragment) : HomeClickAction(fragment, R.id.homeFragment)

    class NavigateToFilter(fragment: HomeFragment) : HomeClickAction(fragment, R.id.filtersFragment)
}
