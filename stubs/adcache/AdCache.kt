/* Stand-in for an ad SDK's preloaded-ad cache: units by placement id. */
package adcache

import java.util.concurrent.ConcurrentHashMap

class AdCache {
    @JvmField val ads = ConcurrentHashMap<Any?, Any?>()
}
