// Stand-in for an obfuscated SDK-package class (a merged callback): built by the app's
// AdLoadOnFragment as a one-shot resumer (the first call resumes the continuation with value;
// later calls do nothing), and by the copied camera job runner (app.dispatch.DispatchRunnable kind
// 16) to hand a completed task to its listener.
package com.unity3d.scar.adapter.common

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class h_2 private constructor(
    private val first: Any?,
    private val value: Any?,
    private val second: Any?,
    private val kind: Int,
) : () -> Unit, Runnable {
    constructor(resumed: AtomicBoolean, value: Any?, continuation: Continuation<Any?>, kind: Int) :
        this(resumed as Any?, value, continuation as Any?, kind)

    constructor(listener: OnCompleteListener<Any?>, flag: Boolean, task: Task<Any?>, kind: Int) :
        this(listener as Any?, flag, task as Any?, kind)

    override fun invoke() {
        if (second is Task<*>) {
            @Suppress("UNCHECKED_CAST")
            (first as OnCompleteListener<Any?>).onComplete(second as Task<Any?>)
        } else if ((first as AtomicBoolean).compareAndSet(false, true)) {
            @Suppress("UNCHECKED_CAST")
            (second as Continuation<Any?>).resume(value)
        }
    }

    override fun run() = invoke()
}
