/* Stand-ins for Media3's media-period pieces under the renamed package source. */
package source

import media.TrackGroup

interface SequenceableLoader

interface ContinueLoadingCallback {
    fun onContinueLoadingRequested(source: SequenceableLoader?)
}

/**
 * Keeps null groups; Media3's ImmutableList copy throws on them.
 */
class TrackGroupArray(vararg groups: TrackGroup?) {
    private val items = groups.toList()

    val length: Int get() = items.size

    fun get(index: Int): TrackGroup? = items[index]
}

class LoadEventInfo(@JvmField val loadTaskId: Long, @JvmField val dataSpec: Any?, @JvmField val elapsedRealtimeMs: Long) {
    constructor(loadDurationMs: Long) : this(0, null, loadDurationMs)
}

class PeriodId(@JvmField val uid: Any?)
