/*
 * Stand-in for WorkManager's constraint tracker as older releases shaped it (a lock, its listeners,
 * and stopTracking when the last one goes), which app.inject.DispatchingLambda's else case removes a
 * listener from.
 */
package app.work.constraints

interface StateListener

class ConstraintTracker {
    @JvmField val lock = Any()
    @JvmField val listeners = LinkedHashSet<StateListener>()
    var tracking = false

    fun stopTracking() {
        tracking = false
    }
}

class TrackedConstraint(@JvmField val tracker: ConstraintTracker)
