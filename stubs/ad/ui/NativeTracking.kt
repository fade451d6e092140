/*
 * Stand-ins for an ad SDK's view tracker and its queued event callback under the renamed package
 * ad.ui (app.dispatch.DispatchRunnable kinds 2 and 3).
 */
package ad.ui

import android.view.View

object AdViewTracker {
    val tracked = java.util.WeakHashMap<View, Any?>()

    @JvmStatic fun track(container: View, nativeAd: Any?) {
        tracked[container] = nativeAd
    }
}

class AdEventCallback(@JvmField val task: Runnable) : Runnable {
    override fun run() = task.run()
}
