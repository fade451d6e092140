/*
 * Runs one of many deferred actions on a single target, picked by an integer kind. Kind 11 holds
 * most of the logic: it reads a delegate class name from a ConstraintTrackingWorker's input,
 * creates that worker and looks up its work spec. It then starts a constraint-tracking job and
 * either starts the delegate or settles the result with Failure or Retry. It registers kind 12 to
 * cancel that job and kind 17 of TaggedRunnable to receive the delegate's result. Kind 13 counts
 * down a CompletionCounter under its lock.
 */
package app.dispatch4

import kotlinx.coroutines.Job
import android.util.Log
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.b
import androidx.work.impl.workers.c
import androidx.work.impl.workers.d
import androidx.work.impl.workers.f
import androidx.work.impl.workers.g
import androidx.work.impl.workers.i
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.ListenableWorker.Result.Retry
import com.inmobi.media.X0_2
import com.inmobi.media.b1
import com.inmobi.media.b_2
import com.inmobi.media.bc_2
import com.inmobi.media.g0_2
import com.inmobi.media.i1_2
import com.inmobi.media.k1_2
import com.inmobi.media.l2_2
import com.inmobi.media.t6_2
import com.inmobi.media.u9
import com.inmobi.media.vc_2
import com.inmobi.media.wc_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import completion.CompletionCounter
import java.util.ArrayList
import org.json.JSONObject
import androidx.work.impl.WorkManagerImpl

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class TaggedTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 to 10, 14 and the fallback use nullable casts and pass the target straight
            // to a static call.
            0 -> X0_2.b(target as com.inmobi.media.k_2?)
            1 -> b_2.b(target as b_2?)
            2 -> b1.a(target as b1?)
            3 -> bc_2.a(target as bc_2?)
            4 -> com.inmobi.media.f0_2.a(target as g0_2?)
            5 -> i1_2.a(target as i1_2?)
            6 -> k1_2.a(target as k1_2?)
            7 -> l2_2.a(target as ArrayList<*>?)
            8 -> t6_2.a(target as t6_2?)
            9 -> u9.b(target as JSONObject?)
            10 -> vc_2.a(target as wc_2?)
            11 -> {
                // Creates the delegate worker and starts it once its constraints are met.
                val worker = target as ConstraintTrackingWorker
                // If the result future is already cancelled, nothing is created, started or set.
                if (!worker.f.isCancelled) {
                    val className = worker.inputData
                        .getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = androidx.work.s_2.d()
                    // A missing or empty class name gives Failure without creating a delegate.
                    if (className != null && className.length != 0) {
                        // The new worker is stored in g, not in a local, because the code below
                        // and the catch path both read it from the worker.
                        worker.g = worker.workerFactory.createWorkerWithDefaultFallback(worker.applicationContext, className, worker.b)
                        if (worker.g == null) {
                            logger.a(y2.a_2.a, "No worker to delegate to.")
                            worker.f.i(Failure())
                        } else {
                            val workManager = WorkManagerImpl.getInstance(worker.applicationContext)
                            val workSpecDao = workManager.workDatabase.workSpecDao()
                            // The work spec is looked up by the worker's own id, in string form.
                            val workSpec = workSpecDao.getWorkSpec(worker.id.toString())
                            // If no work spec exists for this worker's id, the result is Failure and
                            // nothing is logged.
                            if (workSpec == null) {
                                worker.f.i(Failure())
                            } else {
                                val tracker = WorkConstraintsTracker(workManager.trackers)
                                val dispatcher = workManager.workTaskExecutor.taskCoroutineDispatcher
                                val job: Job = q2.h_2.a(tracker, workSpec, dispatcher, worker)
                                // Once f is done, this runs TaggedTask kind 12, which cancels the
                                // tracking job. The listener runs on the executor given as the
                                // second argument.
                                worker.f.addListener(TaggedTask(job, 12), V7.d_2(2))
                                // Constraints are checked only once here. If they are unmet now,
                                // the result is Retry and the delegate never starts.
                                if (tracker.areAllConstraintsMet(workSpec)) {
                                    logger.a(y2.a_2.a, "Constraints met for delegate $className")
                                    try {
                                        val delegate = worker.g!!
                                        // startWork can throw before returning a future; that case
                                        // is handled by the catch below rather than by the
                                        // listener.
                                        val future = delegate.startWork()
                                        // When the delegate's future completes, TaggedRunnable
                                        // kind 17 runs on the worker's background executor and
                                        // decides, under lock c, between Retry and passing the
                                        // future on.
                                        future.addListener(TaggedRunnable(17, worker, future), worker.backgroundExecutor)
                                    } catch (e: Throwable) {
                                        val tag = y2.a_2.a
                                        val message = "Delegated worker $className threw exception in startWork."
                                        // The stack trace is logged only when the logger's level
                                        // is 3 or lower; 3 matches the value of Log.DEBUG.
                                        if (logger.a <= 3) {
                                            Log.d(tag, message, e)
                                        }
                                        // Under lock c, d decides between Retry, logged as a retry,
                                        // and Failure for a failed startWork.
                                        synchronized(worker.c) {
                                            if (worker.d) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                worker.f.i(Retry())
                                            } else {
                                                worker.f.i(Failure())
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(y2.a_2.a, "Constraints not met for delegate $className. Requesting retry.")
                                    worker.f.i(Retry())
                                }
                            }
                        }
                    } else {
                        // An absent or empty class name fails the work just like a missing
                        // delegate, with no work spec lookup.
                        logger.b(y2.a_2.a, "No worker to delegate to.")
                        worker.f.i(Failure())
                    }
                }
            }
            // Cancels the tracking job that kind 11 registered, with no cause given.
            12 -> (target as Job).cancel(null)
            13 -> {
                // Counts down one pending completion; finishes at zero, records an error below zero.
                val counter = target as CompletionCounter
                synchronized(counter.lock) {
                    // Once the counter is closed, further calls change nothing, not even the
                    // count.
                    if (!counter.isClosed) {
                        // The pre-decrement stores the new count before comparing it. A count of 1
                        // drops to 0 and completes, while a count of 0 drops to -1 and records an
                        // IllegalStateException in failure instead.
                        val remaining = --counter.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val e = IllegalStateException()
                                // This is the same lock object already held, so the inner
                                // synchronized re-enters without blocking.
                                synchronized(counter.lock) {
                                    counter.failure = e
                                }
                            } else {
                                counter.complete()
                            }
                        }
                    }
                }
            }
            // Kind 14 and the fallback both call InMobiUnifiedIdService, each casting the target
            // to the type its call takes. Any kind above 14, or below 0, reaches the else.
            14 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel?)
            else -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface?)
        }
    }
}
