package app.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.fragment.NavOptionsBlock
import com.veltelix.pirates.guess.filter.R

/**
 * Navigates with the navigation library's default animations; NavOptionsBlock pops the whole graph
 * first, so the destination replaces every screen before it (back there leaves the app).
 */
fun Fragment.navigateWithDefaults(@IdRes destinationId: Int) {
    findNavController().navigate(destinationId, null, navOptions(NavOptionsBlock({
        it.anim {
            enter = R.anim.nav_default_enter_anim
            exit = R.anim.nav_default_exit_anim
            popEnter = R.anim.nav_default_pop_enter_anim
            popExit = R.anim.nav_default_pop_exit_anim
        }
    }, true)))
}
