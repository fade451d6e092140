/*
 * Stand-ins for an ad SDK's ad-list session, settings and load listener (TaskRunnable kind 0 reads
 * the listener under the name cache.AdLoadListener, which the app's own ad layer also uses; the
 * import points here). The listener keeps the items, the first and second item, the loaded one and
 * the session it was started with.
 */
package session

import collections.ListFactory
import items.AdItem

interface AdSession

class AdSettings

class AdListListener {
    @JvmField var items: Any? = null
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var loaded: Any? = null
    @JvmField var settings: Any? = null
    @JvmField var started: Any? = null

    fun start(session: Any?) {
        started = session
    }

    companion object {
        @JvmStatic
        fun create(session: AdSession, items: ListFactory, first: AdItem?, settings: AdSettings?): Any =
            first ?: items
    }
}
