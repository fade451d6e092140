/* Stand-ins for ML Kit's cleaner: a phantom reference kept in a set, and the executor that closes models. */
package app.cleanup

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class CleanupReference<T>(referent: T, queue: ReferenceQueue<in T>, @JvmField val referenceSet: MutableSet<CleanupReference<*>>) :
    PhantomReference<T>(referent, queue)

class CleanupExecutor private constructor(private val executor: Executor) : Executor by executor {
    companion object {
        @JvmField val INSTANCE = CleanupExecutor(Executors.newSingleThreadExecutor())
    }
}
