/*
 * Stand-ins for a second Media3 copy's player pieces (renamed package engine): its event handler
 * and player state, the size change event, the track info and a compiled event action.
 */
package engine

import enginevideo.EngineVideoSize
import player.ListenerSet
import player.StatsCollector

class TrackInfo

class EngineVideoSizeChange(@JvmField val size: EngineVideoSize)

class EngineAction(private val kind: Int)

class EngineEventHandler(@JvmField val player: EnginePlayer) {
    class EnginePlayer {
        @JvmField val listeners = ListenerSet()
        @JvmField val statsCollector = StatsCollector()
        @JvmField var trackInfo: TrackInfo? = null
    }
}
