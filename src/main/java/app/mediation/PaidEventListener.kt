package app.mediation

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import media.source.MediaSourceEventDispatcher

/**
 * One listener class for several events; kind picks the event. Kind 13 reports discarded upstream
 * media to a media-source listener (media.source.MediaSourceEventDispatcher.upstreamDiscarded).
 */
class PaidEventListener(private val kind: Int, private val source: Any?, private val data: Any?) :
    androidx.media3.common.util.Consumer<MediaSourceEventListener> {
    override fun accept(listener: MediaSourceEventListener) {
        when (kind) {
            13 -> {
                val dispatcher = source as MediaSourceEventDispatcher
                listener.onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.mediaPeriodId, data as MediaLoadData)
            }
        }
    }
}
