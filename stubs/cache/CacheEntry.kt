/* Stand-in for an ad SDK's cache entry: its values, the time spent locking, its version. */
package cache

class CacheEntry(@JvmField val values: HashMap<Any?, Any?>, @JvmField val lockTime: Long, @JvmField val version: Int)
