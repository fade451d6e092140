/* Stand-ins for AppLovin SDK native ad internals (compiled names); the static does nothing. */
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl

class b_2 {
    companion object {
        @JvmStatic fun e(loader: b_2, ad: AppLovinNativeAdImpl) {}
    }
}
