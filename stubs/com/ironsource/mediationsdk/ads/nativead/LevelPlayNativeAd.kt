/* Stand-in for IronSource's LevelPlay native ad, with the obfuscated static callbacks ActionRunnable 0 and AdTaskRunnable 0 call. */
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class LevelPlayNativeAd {
    companion object {
        @JvmStatic fun c(ad: LevelPlayNativeAd) {}
        @JvmStatic fun b(ad: LevelPlayNativeAd, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder, info: AdInfo) {}
    }
}
