/*
 * Handles the outcome of a rewarded ad load for one AdRequest2. On success it attaches a
 * paid-event listener, moves the request from the cache's loading set into its loaded map under
 * the state's key, and then runs the holder's callback. On failure it passes the error message to
 * the request's listener and reports the failure to AdManager.
 */
package app.ads.rewarded

import adrequest.AdRequest2
import android.app.Activity
import android.util.Log
import app.adconfig.AdManager
import ads.interstitial.AdRequestCache
import app.ads6.AdCallbackState
import app.mediation.PaidEventListener
import cache.AdLoadListener
import callbacks.CallbackHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadHandler(
    val request: AdRequest2,
    val activity: Activity,
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: RewardedAd) {
        val request = request
        // If the request has no listener, only the paid-event listener is attached: the request
        // stays in the loading set and no callback runs.
        interstitialAd.setOnPaidEventListener(PaidEventListener(22, interstitialAd, activity))
        (request.listener as AdLoadListener?)?.let { listener ->
            val state = listener.state as AdCallbackState
            // These casts throw unless the listener's state holds an AdRequestCache and a String
            // key.
            val cache = state.cache as AdRequestCache
            val key = state.key as String
            // Move the request from the loading set into the loaded map.
            cache.loaded.put(key, request)
            cache.loading.remove(key)
            ((state.holder as CallbackHolder).callback as Runnable?)?.run()
            Log.d("TAG::", "reward ads onAdLoaded: ")
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val request = request
        (request.listener as AdLoadListener?)?.failed(loadAdError.message)
        // This runs even when the request has no listener; only the listener notification is
        // skipped then.
        AdManager.instance?.onLoadFailed(request.adUnitId as String, loadAdError)
    }
}
