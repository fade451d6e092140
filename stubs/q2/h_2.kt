/*
 * Stand-in for WorkManager's constraint listening as older releases called it from the
 * constraint-tracking worker: the worker is told when its constraints become unmet (flag d, under
 * lock c).
 */
package q2

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.listen
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.c
import androidx.work.impl.workers.d
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

object h_2 {
    @JvmStatic
    fun a(tracker: WorkConstraintsTracker, spec: WorkSpec, dispatcher: CoroutineDispatcher, worker: ConstraintTrackingWorker): Job =
        tracker.listen(spec, dispatcher) { _, state ->
            if (state is ConstraintsState.ConstraintsNotMet) synchronized(worker.c) { worker.d = true }
        }
}
