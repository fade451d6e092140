/* Stand-in for an AppLovin SDK internal under its compiled name; its static does nothing. */
package com.applovin.impl

class tb_2 {
    companion object {
        @JvmStatic fun b(view: tb_2, context: android.content.Context, observer: com.applovin.adview.AppLovinFullscreenAdViewObserver, container: android.view.ViewGroup) {}
    }
}
