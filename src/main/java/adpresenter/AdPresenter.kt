package adpresenter

import android.app.Activity
import app.ads6.AdCallbackState
import cache.AdLoadListener

/**
 * One full-screen ad unit of a network: load, then show once. A loaded presenter waits in its
 * manager's pool (see pool); showing takes it out, so that the unit can be loaded anew.
 */
abstract class AdPresenter {
    private var pool: MutableMap<String, AdPresenter>? = null
    private var poolKey = ""

    abstract fun load(activity: Activity, listener: AdLoadListener)

    protected abstract fun present(activity: Activity, listener: AdCallbackState)

    fun pool(into: MutableMap<String, AdPresenter>, key: String) {
        pool = into
        poolKey = key
        into[key] = this
    }

    fun show(activity: Activity, listener: AdCallbackState) {
        pool?.remove(poolKey, this)
        pool = null
        present(activity, listener)
    }
}
