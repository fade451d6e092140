/*
 * Stand-ins for Media3 player internals under the renamed package player, as the copied video
 * event steps (app.ads6.DispatchRunnable kinds 3 to 6) use them: the player's event handler with
 * its listeners and analytics collector, the decoder counters, the size change event and the UI
 * callback.
 */
package player

import android.view.Surface
import source.PeriodId

class DecoderStats

class VideoSizeChange(@JvmField val size: Any?)

fun interface UiCallback {
    fun run()
}

class EventInvoker(@JvmField val eventTime: Any?, @JvmField val stats: Any?, private val kind: Int)

class ListenerSet {
    val events = ArrayList<Pair<Int, Any?>>()

    fun sendEvent(eventFlag: Int, event: Any?) {
        events += eventFlag to event
    }
}

class StatsCollector {
    class PeriodTracker {
        @JvmField var readingPeriod: Any? = null
    }

    @JvmField val periodTracker = PeriodTracker()
    val dispatched = ArrayList<Pair<Int, Any?>>()

    fun createEventTime(period: Any?): Any? = period

    fun currentEventTime(): Any? = periodTracker.readingPeriod

    fun dispatch(eventTime: Any?, eventFlag: Int, invoker: Any?) {
        dispatched += eventFlag to invoker
    }
}

class PlayerEventHandler(@JvmField val player: PlayerState) {
    class PlayerState {
        @JvmField var videoSize: Any? = null
        @JvmField val listeners = ListenerSet()
        @JvmField val statsCollector = StatsCollector()
        @JvmField var surface: Surface? = null

        fun setVideoSurface(surface: Surface?) {
            this.surface = surface
        }
    }
}
