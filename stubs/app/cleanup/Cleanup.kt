/* Stand-ins for ML Kit's cleaner: its reference queue and set, a phantom reference kept in the set (with its clean action), and the executor that closes models. */
package app.cleanup

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class CleanupRegistry {
    @JvmField val a = ReferenceQueue<Any?>()
    @JvmField val b: MutableSet<CleanupReference<*>> = Collections.synchronizedSet(HashSet())
}

class CleanupReference<T>(
    referent: T,
    queue: ReferenceQueue<in T>,
    @JvmField val referenceSet: MutableSet<CleanupReference<*>>,
    @JvmField val action: Runnable? = null
) : PhantomReference<T>(referent, queue)

class CleanupExecutor private constructor(private val executor: Executor) : Executor by executor {
    companion object {
        @JvmField val INSTANCE = CleanupExecutor(Executors.newSingleThreadExecutor())
    }
}
