/* Stand-in for myTarget's impression tracker. */
package ad.ui

import android.view.View

class ImpressionTracker(@JvmField val placement: Any?, @JvmField val trackers: Any?, @JvmField val viewable: Boolean) {
    @JvmField var listener: Any? = null
    /**
     * Empty in this stub, so nothing is tracked or reported, unlike the SDK's impression tracker.
     */
    fun start(view: View?) {}
    fun release() {}
}
