// Stand-in for Google Mobile Ads' legacy mediation interstitial listener (see ../MobileAds.kt),
// and the interstitial adapter it reports about.
package com.google.android.gms.ads.mediation

interface MediationInterstitialAdapter

interface MediationInterstitialListener {
    fun onAdOpened(adapter: MediationInterstitialAdapter)

    fun onAdClosed(adapter: MediationInterstitialAdapter)

    fun onAdClicked(adapter: MediationInterstitialAdapter)

    fun onAdLeftApplication(adapter: MediationInterstitialAdapter)
}
