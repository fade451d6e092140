package app.dispatch2

import adcore.AdNetwork
import adcallback.ShowCallback
import ads.interstitial.InterstitialAdManager
import android.app.Activity
import app.loading.LoadingState

/**
 * Hears the show of a pooled interstitial (pool key adId) started behind the loading screen: the
 * screen closes once the ad shows or fails. A failed show falls back to the backup interstitial
 * unless allowSkip lets the flow go on without an ad.
 */
class AdResultListener(
    val adRouter: InterstitialAdManager,
    activity: Activity,
    nativeReady: Boolean,
    onComplete: Runnable,
    val adId: String,
    val allowSkip: Boolean,
) : ShowCallback(activity, nativeReady, onComplete) {
    override fun onAdShowed(network: AdNetwork) {
        super.onAdShowed(network)
        adRouter.lastShownTime = System.currentTimeMillis()
        closeLoading()
    }

    override fun onAdShowFailed(message: String?) {
        closeLoading()
        if (allowSkip) ended() else adRouter.showBackupInterstitial(activity, hasOtherAds, onEnd)
    }

    private fun closeLoading() {
        if (LoadingState.shown) {
            LoadingState.shown = false
            activity.finishActivity(1001)
        }
    }
}
