package ads.interstitial

import android.app.Activity
import app.ads.rewarded.RewardedInterstitialAdLoadHandler
import app.util2.ScheduledTaskHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/** Rewarded interstitials by key, kept like the rewarded ads of AdRequestCache. */
class RewardInterLoader : AdRequestCache() {
    /** Loads the rewarded interstitial unit adUnitId under key; onLoaded runs once it has loaded. */
    fun loadInterstitial(activity: Activity, key: String, adUnitId: String, onLoaded: Runnable?) {
        if (key in loaded || !loading.add(key)) return
        val request = request(key, adUnitId, ScheduledTaskHolder(onLoaded))
        RewardedInterstitialAd.load(
            activity, adUnitId, AdRequest.Builder().build(),
            RewardedInterstitialAdLoadHandler(request, request.listener as cache.AdLoadListener, activity)
        )
    }
}
