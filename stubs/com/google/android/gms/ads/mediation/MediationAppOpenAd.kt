// Stand-in for Google Mobile Ads' mediation API (see ../MobileAds.kt): what an adapter gets to
// load an app-open ad, and how it reports back. The stand-in network runs no adapter.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError

/**
 * Only the context, extras and bid response are kept here; the SDK's configuration also carries
 * server parameters, a watermark and the child-directed tag.
 */
open class MediationAdConfiguration(val context: Context, val mediationExtras: Bundle = Bundle(), val bidResponse: String = "")

class MediationBannerAdConfiguration(context: Context, mediationExtras: Bundle = Bundle(), bidResponse: String = "") :
    MediationAdConfiguration(context, mediationExtras, bidResponse)

class MediationNativeAdConfiguration(context: Context, mediationExtras: Bundle = Bundle(), bidResponse: String = "") :
    MediationAdConfiguration(context, mediationExtras, bidResponse)

class MediationInterstitialAdConfiguration(context: Context, mediationExtras: Bundle = Bundle(), bidResponse: String = "") :
    MediationAdConfiguration(context, mediationExtras, bidResponse)

class MediationRewardedAdConfiguration(context: Context, mediationExtras: Bundle = Bundle(), bidResponse: String = "") :
    MediationAdConfiguration(context, mediationExtras, bidResponse)

class MediationAppOpenAdConfiguration(context: Context, mediationExtras: Bundle = Bundle(), bidResponse: String = "") :
    MediationAdConfiguration(context, mediationExtras, bidResponse)

interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C

    fun onFailure(error: AdError)
}

interface MediationAppOpenAd {
    fun showAd(context: Context?)
}

interface MediationAppOpenAdCallback {
    fun onAdOpened()

    fun onAdClosed()

    fun reportAdImpression()

    fun reportAdClicked()
}
