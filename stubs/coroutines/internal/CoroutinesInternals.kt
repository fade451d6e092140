// Stand-ins for two kotlinx.coroutines internals that the copied dispatcher base names: the
// unconfined dispatcher (runs the continuation where it resumes, never dispatches) and the
// hexadecimal identity address used in toString.
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object UnconfinedDispatcher : AbstractContextElement() {
    override fun dispatch(context: CoroutineContext, block: Runnable): Unit =
        throw UnsupportedOperationException("the unconfined dispatcher does not dispatch")

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation

    override fun toString(): String = "Dispatchers.Unconfined"
}

fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
