/* Stand-in for Google Mobile Ads' adapter initialisation callback (see ../MobileAds.kt). */
package com.google.android.gms.ads.mediation

interface InitializationCompleteCallback {
    fun onInitializationSucceeded()
    fun onInitializationFailed(error: String?)
}
