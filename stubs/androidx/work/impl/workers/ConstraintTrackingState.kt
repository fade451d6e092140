/*
 * Stand-in for ConstraintTrackingWorker's private state in older WorkManager releases (its lock c,
 * its constraints-unmet flag d and its result future f), which app.dispatch4.TaggedRunnable kind 17
 * uses; WorkManager 2.10 keeps that state inside the worker's coroutine. Kept per worker here.
 */
package androidx.work.impl.workers

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import java.util.Collections
import java.util.WeakHashMap

private class TrackingState {
    @Volatile var constraintsUnmet = false
    val future: SettableFuture<ListenableWorker.Result> = SettableFuture.create()
}

private val states = Collections.synchronizedMap(WeakHashMap<ConstraintTrackingWorker, TrackingState>())

private fun ConstraintTrackingWorker.state() = states.getOrPut(this) { TrackingState() }

val ConstraintTrackingWorker.c: Any get() = state()

var ConstraintTrackingWorker.d: Boolean
    get() = state().constraintsUnmet
    set(value) { state().constraintsUnmet = value }

val ConstraintTrackingWorker.f: SettableFuture<ListenableWorker.Result> get() = state().future
