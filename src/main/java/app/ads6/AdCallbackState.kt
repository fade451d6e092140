package app.ads6

import adcore.AdNetwork
import ads.interstitial.InterstitialAdManager
import android.util.Log

/**
 * Hears the end of one ad load, and the show events of the ad. For an interstitial unit
 * (onLoadAdsFinal is its unit key) the end takes the unit off the manager's loading set and runs
 * callback, loaded or not. A load into a request cache keeps its cache, key and holder here for
 * the network's load callback.
 */
open class AdCallbackState(
    val onLoadAdsFinal: String = "",
    var onLoadAdsSuccess: Boolean = false,
    val interstitialManager: InterstitialAdManager? = null,
    val callback: Runnable? = null,
) {
    var cache: Any? = null
    var key: Any? = null
    var holder: Any? = null

    open fun onSuccess(ad: Any? = null) {
        onLoadAdsSuccess = true
        finish()
    }

    open fun onError(message: String) {
        Log.d("AdCallbackState", "load $onLoadAdsFinal failed: $message")
        finish()
    }

    fun onError(error: Throwable) = onError(error.message ?: error.toString())

    open fun onAdShowed(network: AdNetwork) {}

    open fun onAdClosed(network: AdNetwork) {}

    open fun onAdShowFailed(message: String?) {}

    private fun finish() {
        interstitialManager?.loadingUnits?.remove(onLoadAdsFinal)
        callback?.run()
    }
}
