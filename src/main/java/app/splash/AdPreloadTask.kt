package app.splash

import ads.interstitial.AdProvider
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.adconfig.AdManager
import com.veltelix.pirates.guess.filter.presentation.page.splash.SplashFragment

/**
 * The splash's preload: starts loading the ads of every enabled placement that asks for it
 * (autoPreload), natives into the provider's pool and full-screen ads into its interstitials, then
 * reports the end to callback; the splash does not wait for the loads. No placement of the code
 * shows in the splash's container.
 */
class AdPreloadTask(
    private val provider: AdProvider,
    fragment: SplashFragment,
    container: LinearLayout,
    private val activity: FragmentActivity,
    private val callback: (Throwable?) -> Unit,
) : Runnable {
    override fun run() {
        AdManager.getInstance(activity).config?.placements?.forEach { (key, placement) ->
            if (!placement.enabled || !placement.autoPreload) return@forEach
            if (key.startsWith("native")) provider.nativeAds.load(activity, key) {}
            else provider.interstitials.loadInterstitial(activity, key, null)
        }
        callback(null)
    }
}
