/* Stand-in for an ad SDK's event queue: events run in order when drained. */
package events

class EventQueue {
    private val events = ArrayDeque<Runnable>()

    fun enqueue(event: Runnable) {
        events.addLast(event)
    }

    fun drain() {
        while (events.isNotEmpty()) events.removeFirst().run()
    }
}
