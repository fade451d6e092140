/*
 * Stand-in for ProcessLifecycleOwner's private counters and sent flags, which the copied delayed
 * pause/stop step (app.util.DispatchRunnable kind 10) reads and sets; the library keeps them to
 * itself, so they are kept per owner here. registry is the owner's public lifecycle.
 */
package androidx.lifecycle

import java.util.Collections
import java.util.WeakHashMap

private class ProcessState {
    var resumedCounter = 0
    var startedCounter = 0
    var pauseSent = true
    var stopSent = true
}

private val states = Collections.synchronizedMap(WeakHashMap<ProcessLifecycleOwner, ProcessState>())

private fun ProcessLifecycleOwner.state() = states.getOrPut(this) { ProcessState() }

val ProcessLifecycleOwner.resumedCounter: Int get() = state().resumedCounter
val ProcessLifecycleOwner.startedCounter: Int get() = state().startedCounter
var ProcessLifecycleOwner.pauseSent: Boolean
    get() = state().pauseSent
    set(value) { state().pauseSent = value }
var ProcessLifecycleOwner.stopSent: Boolean
    get() = state().stopSent
    set(value) { state().stopSent = value }
val ProcessLifecycleOwner.registry: LifecycleRegistry get() = lifecycle as LifecycleRegistry
