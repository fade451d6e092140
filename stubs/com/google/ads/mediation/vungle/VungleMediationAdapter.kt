// Stand-in for Google Mobile Ads' Vungle mediation adapter (not served from Maven Central): the
// rewarded load state that the adapter's init listener reaches through its compiled accessors
// a, b, c, d and f.
package com.google.ads.mediation.vungle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleError
import com.vungle.ads.c_2

class VungleMediationAdapter(
    private val adConfig: c_2?,
    private val loadCallback: MediationAdLoadCallback<VungleMediationAdapter, Any?>,
    private val userId: String?,
) : RewardedAdListener {
    private var rewardedAd: RewardedAd? = null

    override fun onAdLoaded(ad: RewardedAd) {
        loadCallback.onSuccess(this)
    }

    override fun onAdFailedToLoad(ad: RewardedAd, error: VungleError) = loadCallback.onFailure(getAdError(error))

    companion object {
        const val TAG = "VungleMediationAdapter"
        const val VUNGLE_SDK_ERROR_DOMAIN = "com.vungle.ads"

        @JvmStatic
        fun getAdError(error: VungleError) = AdError(error.code, error.errorMessage, VUNGLE_SDK_ERROR_DOMAIN)

        @JvmStatic
        fun a(adapter: VungleMediationAdapter) = adapter.adConfig

        @JvmStatic
        fun b(adapter: VungleMediationAdapter) = adapter.loadCallback

        @JvmStatic
        fun c(adapter: VungleMediationAdapter) = adapter.rewardedAd!!

        @JvmStatic
        fun d(adapter: VungleMediationAdapter) = adapter.userId

        @JvmStatic
        fun f(adapter: VungleMediationAdapter, ad: RewardedAd) {
            adapter.rewardedAd = ad
        }
    }
}
