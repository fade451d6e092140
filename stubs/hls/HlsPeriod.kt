/*
 * Stand-in for Media3's HLS media period as its copied sample-stream-wrapper callback
 * (app.ads3.ServiceAdapter) reads it: the wrappers still preparing, their track groups, and the
 * period's callback.
 */
package hls

import source.TrackGroupArray

class HlsPeriod(@JvmField val wrappers: List<Wrapper>, @JvmField val callback: Callback) {
    class Wrapper(@JvmField val trackGroups: TrackGroupArray) {
        fun assertPrepared() {}
    }

    interface Callback {
        fun onPrepared(period: HlsPeriod)
        fun onContinueLoadingRequested(period: HlsPeriod)
    }

    @JvmField var pendingPrepareCount = wrappers.size
    @JvmField var trackGroups: TrackGroupArray? = null
}
