// Stand-in for Google Mobile Ads' rewarded ad (see MobileAds.kt).
package com.google.android.gms.ads.rewarded

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandIn

/**
 * Unlike the SDK's rewarded ad, this one has no show method or full-screen callback, so it cannot
 * be shown.
 */
class RewardedAd private constructor(val adUnitId: String) {
    val responseInfo: ResponseInfo? = ResponseInfo(null)
    var onPaidEventListener: OnPaidEventListener? = null
        private set

    /** Kept, never called: the stand-in reports no money. */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            StandIn.load(adUnitId, callback::onAdFailedToLoad) { callback.onAdLoaded(RewardedAd(adUnitId)) }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
