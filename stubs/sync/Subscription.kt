// Stand-in for okhttp's cache request body sink (renamed sync.Subscription): the cache, its request and the sink.
package sync

import okio.Sink

class Subscription(@JvmField val monitor: Any, @JvmField val owner: Any, @JvmField val sink: Sink)
