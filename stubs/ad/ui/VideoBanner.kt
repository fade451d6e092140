/* Stand-in for myTarget's video banner that ActionRunnable 25 stops. */
package ad.ui

open class VideoBanner {
    @JvmField var pendingStop = false
    @JvmField val visibilityHelper = VisibilityHelper()
    open fun stopPlayback() {}

    class VisibilityHelper {
        fun setTracking(on: Boolean) {}
        fun reset() {}
    }
}
