/* Stand-in for myTarget's interstitial image engine: its banner, listener and impression tracker. */
package ad.ui

open class InterstitialEngine(@JvmField val adUnit: AdUnit2, @JvmField val listener: Listener) : AdEngine {
    @JvmField var viewTracker: ImpressionTracker? = null
    @JvmField var isVisible = false

    override fun finish() {}

    interface Listener {
        fun onAdClicked()
    }
}
