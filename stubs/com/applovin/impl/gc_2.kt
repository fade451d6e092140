/* Stand-in for an AppLovin SDK internal under its compiled name; its static does nothing. */
package com.applovin.impl

class gc_2 {
    companion object {
        @JvmStatic fun P(listener: com.applovin.adview.AppLovinAdViewEventListener, ad: com.applovin.sdk.AppLovinAd, view: com.applovin.adview.AppLovinAdView, code: com.applovin.adview.AppLovinAdViewDisplayErrorCode) {}
    }
}
