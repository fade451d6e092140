package cache

import adpresenter.AdPresenter
import ads.interstitial.InterstitialAdManager
import android.app.Activity
import app.adconfig.AdUnitConfig
import app.ads6.AdCallbackState

/**
 * Hears one network load of an ad unit group (unitKey). A loaded interstitial goes into the
 * manager's pool; a failed unit gives way to the next enabled one of adsList, and when none is
 * left the state (onLoadAdsFinal) hears the error.
 */
class AdLoadListener(
    val onLoadAdsFinal: AdCallbackState,
    val activity: Activity?,
    val interstitialManager: InterstitialAdManager?,
    val adsList: ArrayList<AdUnitConfig?>,
    val adUnit: AdUnitConfig?,
    val unitKey: String,
) {
    val state: Any get() = onLoadAdsFinal

    /** ad: an AdPresenter for an interstitial, or whatever the waiting state takes. */
    fun onLoaded(ad: Any) {
        val manager = interstitialManager
        if (manager != null && ad is AdPresenter) ad.pool(manager.adsPool, unitKey)
        onLoadAdsFinal.onSuccess(ad)
    }

    fun onFailed() = failed("no fill")

    fun failed(message: String) {
        adsList.remove(adUnit)
        val manager = interstitialManager
        if (manager != null && activity != null && adsList.any { it?.enabled == true }) {
            manager.loadAdUnit(activity, unitKey, adsList, onLoadAdsFinal)
        } else {
            onLoadAdsFinal.onError(message)
        }
    }
}
