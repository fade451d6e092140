/* Stand-in for an ad SDK's signal queue: signals run in order when drained. */
package signals

class SignalQueue {
    private val signals = ArrayDeque<Runnable>()

    fun enqueue(signal: Runnable) {
        signals.addLast(signal)
    }

    fun drain() {
        while (signals.isNotEmpty()) signals.removeFirst().run()
    }
}
