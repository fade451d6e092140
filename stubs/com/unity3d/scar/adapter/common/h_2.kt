// Stand-in for an obfuscated SDK-package class that the app's AdLoadOnFragment builds: a one-shot
// resumer. The first call resumes the continuation with value; later calls do nothing.
package com.unity3d.scar.adapter.common

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class h_2(
    private val resumed: AtomicBoolean,
    private val value: Any?,
    private val continuation: Continuation<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (resumed.compareAndSet(false, true)) continuation.resume(value)
    }
}
