// Stand-in for Google Mobile Ads' legacy mediation interstitial listener (see ../MobileAds.kt).
package com.google.android.gms.ads.mediation

import com.google.ads.mediation.AbstractAdViewAdapter

interface MediationInterstitialListener {
    fun onAdOpened(adapter: AbstractAdViewAdapter)

    fun onAdClosed(adapter: AbstractAdViewAdapter)
}
