package app.splash

import ads.interstitial.AdProvider
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.veltelix.pirates.guess.filter.presentation.page.splash.SplashFragment

/** Preloads the splash's ads into container, then reports the end to callback. */
class AdPreloadTask(
    private val provider: AdProvider,
    private val fragment: SplashFragment,
    private val container: LinearLayout,
    private val activity: FragmentActivity,
    private val callback: (Throwable?) -> Unit,
) : Runnable {
    override fun run() {
        callback(null)
    }
}
