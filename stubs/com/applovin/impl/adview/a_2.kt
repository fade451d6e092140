/* Stand-in for an AppLovin SDK ad-view internal under its compiled name; its statics do nothing. */
package com.applovin.impl.adview

class a_2 {
    companion object {
        @JvmStatic fun n(view: a_2, first: String, second: String) {}
        @JvmStatic fun o(view: a_2, ad: com.applovin.sdk.AppLovinAd) {}
        @JvmStatic fun a(view: a_2, event: android.view.MotionEvent) {}
        @JvmStatic fun u(view: a_2, webView: android.webkit.WebView) {}
    }
}
