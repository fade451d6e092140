/* Stand-in for the myTarget SDK's interstitial ad as its copied callbacks (app.ads3.Dispatcher) use it. */
package adformats

import android.content.Context
import mytarget.ResponseInfo2

class InterstitialAd(@JvmField val context: Context?, @JvmField val adConfig: Any?) {
    interface Listener {
        fun onLoad(ad: InterstitialAd)
        fun onClick(ad: InterstitialAd)
        fun onDisplay(ad: InterstitialAd)
        fun onDismiss(ad: InterstitialAd)
    }

    @JvmField var listener: Listener? = null
    @JvmField var responseInfo: ResponseInfo2? = null
}
