/* Stand-in for AppLovin MAX's native ad placer and its compiled refresh step; it does nothing. */
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer {
    companion object {
        @JvmStatic fun c(placer: MaxAdPlacer) {}
        @JvmStatic fun b(placer: MaxAdPlacer, position: Int, items: Collection<*>) {}
    }
}
