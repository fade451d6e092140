package app.util2

import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ads.interstitial.AdProvider
import com.veltelix.ads.NativeAdView

/** Loads a native placement and shows it in a container of a page. */
object NativeAdLoader {
    /**
     * The ad is shown on handler's thread once loaded, in a native ad view that replaces the
     * container's content (layoutRes is the page's ad layout; the ad view draws its own); a page
     * whose fragment is gone by then shows nothing.
     */
    @JvmStatic
    fun load(activity: Activity, fragment: Fragment, handler: Handler, container: ViewGroup, key: String, layoutRes: Int?) {
        val provider = AdProvider.from(activity)
        provider.nativeAds.load(activity, key) {
            handler.post {
                if (!fragment.isAdded) return@post
                val view = NativeAdView(activity)
                container.removeAllViews()
                container.addView(view)
                provider.showNative(fragment, view, key)
            }
        }
    }
}
