package ads.interstitial

import adrequest.AdRequest2
import android.app.Activity
import app.ads.rewarded.RewardedAdLoadHandler
import app.ads6.AdCallbackState
import cache.AdLoadListener
import callbacks.CallbackHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Rewarded ads by key: a key is in loading while its load runs and in loaded once it has loaded
 * (RewardedAdLoadHandler moves it). isShowing tells whether a rewarded ad is on screen.
 */
open class AdRequestCache {
    val loaded = HashMap<String, Any>()
    val loading = HashSet<String>()
    var showing = false

    fun isShowing() = showing

    /** Loads the rewarded ad unit adUnitId under key; onLoaded runs once it has loaded. */
    fun load(activity: Activity, key: String, adUnitId: String, onLoaded: Runnable?) {
        if (key in loaded || !loading.add(key)) return
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), RewardedAdLoadHandler(request(key, adUnitId, CallbackHolder(onLoaded)), activity))
    }

    /** The request of one load; its listener takes key off loading when the load fails. */
    protected fun request(key: String, adUnitId: String, holder: Any): AdRequest2 {
        val state = object : AdCallbackState() {
            override fun onError(message: String) {
                loading.remove(key)
            }
        }
        state.cache = this
        state.key = key
        state.holder = holder
        return AdRequest2(adUnitId, AdLoadListener(state, null, null, arrayListOf(), null, key))
    }
}
