/*
 * Builds navigation options by running the caller's block first and then popping up to nav_graph,
 * inclusive when restoreState is true.
 */
package app.fragment

import androidx.navigation.NavOptionsBuilder
import com.veltelix.pirates.guess.filter.R

class NavOptionsBlock(
    val block: (NavOptionsBuilder) -> Unit,
    val restoreState: Boolean,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(scope: NavOptionsBuilder) {
        block.invoke(scope)
        scope.popUpTo(R.id.nav_graph) {
            inclusive = restoreState
        }
    }
}
