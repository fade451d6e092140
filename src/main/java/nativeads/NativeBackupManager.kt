package nativeads

import ads.interstitial.AdProvider
import android.content.Context
import androidx.fragment.app.Fragment
import com.veltelix.ads.NativeAdView

/** The backup native ads of the screens: nativeAdManager shows a placement's loaded one (AdTaskRunnable 10). */
class NativeBackupManager(context: Context) {
    val nativeAdManager = NativeAdManager(AdProvider.from(context))

    class NativeAdManager(private val provider: AdProvider) {
        /** Shows key's loaded native ad in view, or hides view when none is loaded. */
        fun showNativeAd(fragment: Fragment, holder: Any?, key: String, view: NativeAdView, hideWhenNone: Boolean) =
            provider.showNative(fragment, view, key)
    }
}
