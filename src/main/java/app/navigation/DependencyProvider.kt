package app.navigation

import com.veltelix.pirates.guess.filter.presentation.MainActivity
import org.koin.android.ext.android.get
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
            0 -> activity.get<ConnectionRepository>()
            else -> activity.get<EventTracker>()
        }
    }
}
