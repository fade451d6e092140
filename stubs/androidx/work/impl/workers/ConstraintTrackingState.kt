/*
 * Stand-in for ConstraintTrackingWorker's private state in older WorkManager releases (its lock c,
 * its constraints-unmet flag d, its result future f and its delegate g), which
 * app.dispatch4.TaggedRunnable kind 17 and TaggedTask kinds 11 and 12 use; WorkManager 2.10 keeps
 * that state inside the worker's coroutine. Kept per worker here. b is the worker's parameters
 * (ListenableWorker keeps them private; read from its field), i() the future's set().
 */
package androidx.work.impl.workers

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import java.util.Collections
import java.util.WeakHashMap

private class TrackingState {
    @Volatile var constraintsUnmet = false
    @Volatile var delegate: ListenableWorker? = null
    val future: SettableFuture<ListenableWorker.Result> = SettableFuture.create()
}

private val states = Collections.synchronizedMap(WeakHashMap<ConstraintTrackingWorker, TrackingState>())

private fun ConstraintTrackingWorker.state() = states.getOrPut(this) { TrackingState() }

val ConstraintTrackingWorker.c: Any get() = state()

var ConstraintTrackingWorker.d: Boolean
    get() = state().constraintsUnmet
    set(value) { state().constraintsUnmet = value }

val ConstraintTrackingWorker.f: SettableFuture<ListenableWorker.Result> get() = state().future

var ConstraintTrackingWorker.g: ListenableWorker?
    get() = state().delegate
    set(value) { state().delegate = value }

val ConstraintTrackingWorker.b: WorkerParameters
    get() = ListenableWorker::class.java.getDeclaredField("mWorkerParams").apply { isAccessible = true }.get(this) as WorkerParameters

fun <V> SettableFuture<V>.i(value: V) = set(value)
