/* Stand-in for the AdMob Pangle adapter's interstitial: the callback AdMob gave it. */
package pangle

class PangleInterstitial(@JvmField val adCallback: Callback?) {
    interface Callback {
        fun onAdOpened()
        fun onAdClosed()
        fun reportAdClicked()
        fun reportAdImpression()
    }
}
