// Stand-in for a kotlinx.coroutines internal that FilterEventDispatcher 18 names: the handler of a
// coroutine's failure.
package coroutines.internal

fun interface CoroutineErrorHandler {
    fun handle(error: Throwable)
}
