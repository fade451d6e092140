// Stand-in for Google Mobile Ads' native ad and its loader (see MobileAds.kt): the ad carries
// placeholder texts; com.google.android.gms.ads.AdLoader loads it.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

class NativeAd internal constructor() {
    val headline = "Ad"
    val body = "Sponsored"
    val callToAction = "Open"
    val responseInfo: ResponseInfo? = ResponseInfo(null)
    var onPaidEventListener: OnPaidEventListener? = null
        private set

    /** Kept, never called: the stand-in reports no money. */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
