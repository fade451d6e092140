/*
 * Receives the outcome of an app open ad load. On success it stores the ad and its load time on
 * the AppOpenAdManager, attaches a paid event listener and hands the ad to the result callback. On
 * failure it passes an exception carrying the error message.
 */
package app.ads6

import app.mediation.PaidEventListener
import app.ads2.LoadResultCallback
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(val appOpenAdManager: AppOpenAdManager, val onAdLoadedCallback: LoadResultCallback, val unitKey: String) :AppOpenAd.AppOpenAdLoadCallback() {


    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        onAdLoadedCallback.onFailure(NullPointerException("Load ad error ${loadAdError.message}"))
        Log.d("TAG::", "onAdFailedToLoad: Open ads ${loadAdError.message} ")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        appOpenAdManager.loadedAd = ad
        ad.setOnPaidEventListener(PaidEventListener(16, ad, appOpenAdManager))
        // Load time in epoch milliseconds, set before onSuccess so it is present when the callback
        // runs.
        appOpenAdManager.loadTimeMillis = Date().time
        onAdLoadedCallback.onSuccess(
            ad
        )
        Log.d("TAG::", "onAdLoaded: Open ads ${unitKey} ")
    }
}
