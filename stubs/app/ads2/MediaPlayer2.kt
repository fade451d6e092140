// Stand-in for the Chartboost SDK's ad media player state (template, volume, counters, start state).
package app.ads2

import android.content.Context
import java.io.File

/**
 * Holds player state only: dispatchEvent ignores every event, and volume starts at 1.
 */
open class MediaPlayer2 {
    @JvmField var context: Context? = null
    @JvmField var poster: MainThreadPoster? = null
    @JvmField var cacheConfig = CacheConfig()
    @JvmField var baseUrl: String? = null
    @JvmField var template: String? = null
    @JvmField var startTimeMillis = 0L
    @JvmField var requestedOrientation = -1
    var rewardedCompletions = 0
    var videoCompletions = 0
    var volume = 1f

    open fun dispatchEvent(event: Int) {}

    class CacheConfig {
        @JvmField var directories = Directories()
    }

    class Directories {
        @JvmField var baseDirectory: File? = null
    }
}
