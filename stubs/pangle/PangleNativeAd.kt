/* Stand-in for the AdMob Pangle adapter's native ad: the callback AdMob gave it. */
package pangle

class PangleNativeAd(@JvmField val adCallback: Callback?) {
    interface Callback {
        fun reportAdClicked()
        fun reportAdImpression()
    }
}
