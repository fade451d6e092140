/*
 * Loads a Mintegral interstitial through MBNewInterstitialHandler and shows it once the handler
 * reports it ready. load must run before present; otherwise present reports a failure to its
 * listener. The handler's listener is given this ad object, whose load and show listeners can be
 * read from outside.
 */
package mintegral

import adcore.AdNetwork
import adpresenter.AdPresenter
import android.app.Activity
import app.ads3.Dispatcher
import app.ads6.AdCallbackState
import cache.AdLoadListener
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler

/** A Mintegral interstitial unit of the app's ads settings; its listener is app.ads3.Dispatcher's Mintegral role. */
class MintegralInterstitialAd(val appId: String, val adUnitId: String) : AdPresenter() {
    /**
     * Null until load; each load replaces it with a new handler.
     */
    private var handler: MBNewInterstitialHandler? = null
    var loadListener: AdLoadListener? = null
        private set
    var showListener: AdCallbackState? = null
        private set

    override fun load(activity: Activity, listener: AdLoadListener) {
        loadListener = listener
        handler = MBNewInterstitialHandler(activity, "", adUnitId).also {
            it.setInterstitialVideoListener(Dispatcher(this, 0))
            it.load()
        }
    }

    override fun present(activity: Activity, listener: AdCallbackState) {
        showListener = listener
        // Copied to a local so the null check and the calls use the same handler.
        val handler = handler
        if (handler != null && handler.isReady()) handler.show() else listener.onAdShowFailed("Mintegral ad not loaded")
    }
}
