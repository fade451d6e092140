/* Stand-in for myTarget's media loader bookkeeping: one load per URL; listeners that come while it runs wait for it. */
package ad.ui

import android.graphics.Bitmap

open class ImpressionCallback {
    private val pending = HashMap<String, MutableList<Any>>()

    /** True when url is already loading (listener then waits for that load). */
    @Synchronized
    fun attachToPendingLoad(url: String, listener: Any): Boolean {
        pending[url]?.let { it += listener; return true }
        pending[url] = mutableListOf(listener)
        return false
    }

    fun completeLoad(url: String, result: Any?) {
        val listeners = synchronized(this) { pending.remove(url) } ?: return
        for (listener in listeners) {
            if (listener is ImageLoadListener) listener.onImageLoaded(result as Bitmap?)
            if (listener is VideoLoadListener) listener.onVideoLoaded(result as String?)
        }
    }
}
