package ads.interstitial

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.veltelix.ads.NativeAdView

/**
 * The app's entry to its ads: one instance per process, created from the first context that asks.
 * isActive is false while a screen wants no app-open ad.
 */
class AdProvider(context: Context) {
    private val appContext = context.applicationContext

    var isActive = true

    val nativeAds = NativeAds()

    val loader = AdLoader()

    /** A screen came back to the front: app-open ads may show again. */
    fun onResumed(activity: Activity) {
        isActive = true
    }

    /** Shows the placement's native ad in container; onFailed runs when none can be shown. */
    fun showNativeInLayout(activity: Activity, container: LinearLayout, key: String, onFailed: () -> Unit) {
        if (!nativeAds.isAdAvailable(key)) onFailed()
    }

    /** Shows the placement's loaded native ad in view. */
    fun showNative(fragment: Fragment, view: NativeAdView, key: String) {
    }

    /** Native ads by placement key. */
    class NativeAds {
        private val loaded = HashSet<String>()

        fun isAdAvailable(key: String): Boolean = key in loaded

        fun load(context: Context, key: String, onLoaded: () -> Unit) {
        }
    }

    /** Loads full-screen ads by placement key; the callback hears when the load has ended. */
    class AdLoader {
        fun load(activity: Activity, slot: String, showLoading: Boolean, callback: AdLoadCallback) {
            callback.onLoadEnded()
        }

        fun loadAlternate(activity: Activity, slot: String, showLoading: Boolean, callback: AdLoadCallback) {
            callback.onLoadEnded()
        }
    }

    companion object {
        @JvmStatic
        var instance: AdProvider? = null

        @JvmStatic
        fun from(context: Context): AdProvider = instance ?: AdProvider(context).also { instance = it }

        /** Whether the slot loads through the alternate loader. */
        @JvmStatic
        fun useAlternateLoader(activity: Activity, slot: String): Boolean = false
    }
}
