/*
 * Polls every 500 ms for as long as its coroutine runs; away from the splash destination, it shows
 * the progress bar only while the network is disconnected, then waits another 500 ms.
 */
package app.navigation

import androidx.core.view.isVisible
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.updateNavigationProgress() {
    val interval = 500L
    do {
        delay(interval)
        val destinationId = navController.currentDestination?.id ?: continue
        if (destinationId != R.id.navigation_splash) {
            binding?.progressBar?.isVisible = !isNetworkConnected
            delay(interval)
        }
    } while (true)
}
