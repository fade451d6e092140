// Stand-in for a library's store of entries (renamed here; not served): entries are kept until
// released.
package store

class StoreEntry(val key: String)

class EntryStore {
    val entries = mutableSetOf<StoreEntry>()

    fun release(entry: StoreEntry) {
        entries -= entry
    }
}

/* An ad SDK's store of loaded ads by request key (app.ads3.Dispatcher's preload listener). */
class AdStore {
    @JvmField val ads = java.util.concurrent.ConcurrentHashMap<Any?, Any?>()
}
