package app.navigation

import com.veltelix.pirates.guess.filter.presentation.MainActivity
import app.util2.X_2
import repository.ConnectionRepository
import tracking.EventTracker

// Resolves one of the activity's injected dependencies; type 0 is the repository.
class DependencyProvider(
    private val activity: MainActivity,
    private val dependencyType: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (dependencyType) {
            // Only 0 selects the repository; every other value resolves the tracker. Nothing is
            // stored here, so each invoke repeats the lookup.
            0 -> X_2.b(activity).a(null, ConnectionRepository::class, null)
            else -> X_2.b(activity).a(null, EventTracker::class, null)
        }
    }
}
