package adcallback

import adcore.AdNetwork
import ads.interstitial.AdProvider
import android.app.Activity
import app.ads6.AdCallbackState
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import org.greenrobot.eventbus.EventBus

/**
 * Hears one interstitial show. When it has ended (closed, or not shown) onEnd runs, unless a
 * native backup is on screen too (hasOtherAds): that one runs its callback when it is closed, and
 * this end is posted as OnInterstitialAdDismiss.
 */
open class ShowCallback(val activity: Activity, val hasOtherAds: Boolean, val onEnd: Runnable) : AdCallbackState() {
    override fun onAdShowed(network: AdNetwork) {
        AdProvider.from(activity).state().isShowing = true
    }

    override fun onAdClosed(network: AdNetwork) = ended()

    override fun onAdShowFailed(message: String?) = ended()

    fun onFailure(message: String) = ended()

    protected open fun ended() {
        AdProvider.from(activity).state().isShowing = false
        if (hasOtherAds) EventBus.getDefault().post(OnInterstitialAdDismiss()) else onEnd.run()
    }
}
