/* Kotlin's empty coroutine context under the renamed name that the copied worker passes on. */
package app.coroutines.context

object EmptyCoroutineContext {
    @JvmField val INSTANCE: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
}
