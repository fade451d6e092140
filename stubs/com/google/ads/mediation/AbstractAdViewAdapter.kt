// Stand-in for Google Mobile Ads' legacy mediation adapter base (see
// com/google/android/gms/ads/MobileAds.kt); no adapter is built on it here.
package com.google.ads.mediation

abstract class AbstractAdViewAdapter : com.google.android.gms.ads.mediation.MediationInterstitialAdapter
