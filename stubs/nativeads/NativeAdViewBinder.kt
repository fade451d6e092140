/* Stand-in for an ad SDK's native ad view binder: the ad view, and the ad told of the registered views. */
package nativeads

import android.view.View

class NativeAdViewBinder(@JvmField val adView: View, @JvmField val nativeAd: NativeAd) {
    class NativeAd {
        @JvmField var viewsListener: ViewsListener? = null
    }

    fun interface ViewsListener {
        fun onViewsRegistered(container: View, views: List<Any?>, adView: View)
    }
}
