/* Stand-in for the ad store: loaded ads by request key. */
package cache

import java.util.concurrent.ConcurrentHashMap

class AdStore {
    @JvmField val entries = ConcurrentHashMap<Any?, Any?>()
}
