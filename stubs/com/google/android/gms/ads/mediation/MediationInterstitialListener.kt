// Stand-in for Google Mobile Ads' legacy mediation interstitial listener (see ../MobileAds.kt),
// and the interstitial adapter it reports about.
package com.google.android.gms.ads.mediation

interface MediationInterstitialAdapter

interface MediationInterstitialListener {
    fun onAdLoaded(adapter: MediationInterstitialAdapter)

    fun onAdFailedToLoad(adapter: MediationInterstitialAdapter, error: com.google.android.gms.ads.AdError)

    fun onAdOpened(adapter: MediationInterstitialAdapter)

    fun onAdClosed(adapter: MediationInterstitialAdapter)

    fun onAdClicked(adapter: MediationInterstitialAdapter)

    fun onAdLeftApplication(adapter: MediationInterstitialAdapter)
}
