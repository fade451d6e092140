/* Stand-ins for an ad SDK's event tracker, a pending event and its context (TaskRunnable kind 3). */
package events

class PendingEvent(@JvmField val code: Int, @JvmField val data: Any?)

class EventContext

class EventTracker {
    val tracked = ArrayList<Triple<Int, Any?, EventContext>>()

    fun track(code: Int, data: Any?, context: EventContext) {
        tracked += Triple(code, data, context)
    }
}
