/* Stand-in for myTarget's viewability checker: its view, start time and the pending impression and viewability stats. */
package ad.ui

import java.lang.ref.WeakReference

open class ViewabilityChecker {
    @JvmField var startTime = 0L
    @JvmField var viewRef: WeakReference<*>? = null
    @JvmField val impressions = ArrayList<Impression>()
    @JvmField val scheduled = ArrayList<Viewability>()

    fun setView(view: android.view.View) { viewRef = WeakReference(view) }
    fun start() {}
    fun stop() {}

    class Impression(@JvmField val time: Float, @JvmField val percent: Float, @JvmField val visibleOnly: Boolean)
    class Viewability(@JvmField val percent: Double, @JvmField var startTime: Float, @JvmField val delay: Float, @JvmField val fire: Boolean)
}
