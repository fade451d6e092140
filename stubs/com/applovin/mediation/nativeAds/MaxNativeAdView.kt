/* Stand-in for AppLovin MAX's native ad view and its compiled layout step; it does nothing. */
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout

class MaxNativeAdView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic fun c(view: MaxNativeAdView) {}
        @JvmStatic fun b(ad: MaxNativeAd, view: android.view.View) {}
    }
}
