package app.splash

import ads.interstitial.AdProvider
import androidx.fragment.app.FragmentActivity

/** Runs once the ad networks are started: goes on to the preload. */
class AdInitTask(
    private val provider: AdProvider,
    private val activity: FragmentActivity,
    private val preloadTask: AdPreloadTask,
) : Runnable {
    override fun run() {
        preloadTask.run()
    }
}
