/*
 * Handles the outcome of a rewarded interstitial load much like the rewarded handler, but its
 * listener is passed in directly and is never null. A success moves the request into the
 * RewardInterLoader's loaded map and runs the holder's scheduled task. A failure notifies the
 * listener and AdManager.
 */
package app.ads.rewarded

import adrequest.AdRequest2
import android.app.Activity
import app.adconfig.AdManager
import ads.interstitial.RewardInterLoader
import app.ads6.AdCallbackState
import app.mediation.PaidEventListener
import app.util2.ScheduledTaskHolder
import cache.AdLoadListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialAdLoadHandler(
    val request: AdRequest2,
    val listener: AdLoadListener,
    val activity: Activity,
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        val request = request
        listener.failed(p0.message)
        AdManager.instance?.onLoadFailed(request.adUnitId, p0)
    }

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        super.onAdLoaded(rewardedInterstitialAd)
        val request = request
        rewardedInterstitialAd.setOnPaidEventListener(PaidEventListener(23, rewardedInterstitialAd, activity))
        val state = listener.state as AdCallbackState
        // These casts throw unless the listener's state holds a RewardInterLoader, a String key
        // and a ScheduledTaskHolder.
        val cache = state.cache as RewardInterLoader
        val key = state.key as String
        // Move the request from the loading set into the loaded map.
        cache.loaded.put(key, request)
        // The task runs only after this move, so it already sees the request as loaded rather than
        // loading.
        cache.loading.remove(key)
        ((state.holder as ScheduledTaskHolder).task as Runnable?)?.run()
    }
}
