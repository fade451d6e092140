/* Stand-in for an ad SDK's callback queue: callbacks run in order when drained. */
package queue

class CallbackQueue {
    private val callbacks = ArrayDeque<Any>()

    fun enqueue(callback: Any) {
        callbacks.addLast(callback)
    }

    fun drain() {
        while (callbacks.isNotEmpty()) (callbacks.removeFirst() as? Runnable)?.run()
    }
}
