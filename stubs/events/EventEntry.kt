/* Stand-in for an ad SDK's pending-event counter (app.util.DispatchRunnable kind 6). */
package events

class EventEntry(@JvmField var count: Int)
