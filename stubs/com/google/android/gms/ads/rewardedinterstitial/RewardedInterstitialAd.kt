// Stand-in for Google Mobile Ads' rewarded interstitial (see MobileAds.kt).
package com.google.android.gms.ads.rewardedinterstitial

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.StandIn

/**
 * Unlike the SDK's, this ad has no show method, full-screen callback or response info, so it
 * cannot be shown.
 */
class RewardedInterstitialAd private constructor(val adUnitId: String) {
    var onPaidEventListener: OnPaidEventListener? = null
        private set

    /** Kept, never called: the stand-in reports no money. */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) =
            StandIn.load(adUnitId, callback::onAdFailedToLoad) { callback.onAdLoaded(RewardedInterstitialAd(adUnitId)) }
    }
}

abstract class RewardedInterstitialAdLoadCallback : AdLoadCallback<RewardedInterstitialAd>()
