/*
 * Refreshes the activity's dependency, then navigates to the filter screen with the default pop
 * animations, popping back to the splash destination while keeping splash itself on the stack.
 */
package app.navigation

import androidx.navigation.navOptions
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.MainActivity

suspend fun MainActivity.navigateWithOptions() {
    dependency.refresh()
    navController.navigate(
        R.id.filterFragment,
        null,
        navOptions {
            popUpTo(R.id.navigation_splash) { inclusive = false }
            anim {
                enter = R.anim.nav_default_pop_enter_anim
                exit = R.anim.nav_default_pop_exit_anim
            }
        }
    )
}
