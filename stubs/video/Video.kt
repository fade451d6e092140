/*
 * Stand-ins for Media3's video renderer as its frame listener (app.mediation.TypedHolder) reads it:
 * the output surface, the event dispatcher, the first-frame flag and the dropped-frame counters;
 * and the task that reports the first rendered frame.
 */
package video

import android.view.Surface
import support.EventDispatcher

interface FrameListener {
    fun onFrameRendered()
    fun onFrameDropped()
}

class VideoRenderer(@JvmField val eventDispatcher: EventDispatcher) {
    @JvmField var outputSurface: Surface? = null
    @JvmField var firstFrameRendered = false
    var droppedFrames = 0
    var consecutiveDroppedFrames = 0

    fun updateDroppedCounters(skipped: Int, dropped: Int) {
        droppedFrames += skipped + dropped
        consecutiveDroppedFrames += dropped
    }
}

class FirstFrameTask(
    @JvmField val dispatcher: EventDispatcher,
    @JvmField val surface: Any?,
    @JvmField val renderTimeMs: Long,
    private val kind: Int,
) : Runnable {
    override fun run() {
        dispatcher.listener?.invoke(surface, renderTimeMs)
    }
}
