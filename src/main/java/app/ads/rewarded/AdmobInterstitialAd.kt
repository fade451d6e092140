/*
 * Loads one AdMob interstitial into loadedAd and shows it later. load reports the outcome to an
 * AdLoadListener and hooks the ad's paid events to AdRevenueLogger. present keeps the show
 * listener and then shows the ad, so load has to succeed before present can show anything.
 */
package app.ads.rewarded

import adpresenter.AdPresenter
import android.app.Activity
import app.ads5.AdRevenueLogger
import app.ads6.AdCallbackState
import app.ads6.FullScreenCallback
import cache.AdLoadListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** An AdMob interstitial unit; FullScreenCallback hands its show events to listener. */
class AdmobInterstitialAd(val adUnitId: String) : AdPresenter() {
    /**
     * Set on every present call, even when nothing is loaded, so the FullScreenCallback built
     * there can reach it.
     */
    var listener: AdCallbackState? = null
    /**
     * Null until a load succeeds; each later successful load replaces it.
     */
    var loadedAd: InterstitialAd? = null

    override fun load(activity: Activity, listener: AdLoadListener) {
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loadedAd = ad
                ad.setOnPaidEventListener { AdRevenueLogger.trackInterstitialAdRevenue(ad, it) }
                listener.onLoaded(this@AdmobInterstitialAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) = listener.failed(loadAdError.message)
        })
    }

    override fun present(activity: Activity, listener: AdCallbackState) {
        this.listener = listener
        // With no loaded ad, the listener hears the failure and nothing is shown.
        val ad = loadedAd ?: return listener.onAdShowFailed("AdMob interstitial not loaded")
        ad.fullScreenContentCallback = FullScreenCallback(this, activity)
        ad.show(activity)
    }
}
