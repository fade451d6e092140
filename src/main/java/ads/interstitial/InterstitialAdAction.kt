/*
 * Runs one interstitial-ad attempt and passes the completion callback along on each branch. It
 * creates the shared AdManager on first use and completes at once when that manager is not ready.
 * Otherwise it may show a loading screen for a fixed wait, tries a placement-based interstitial,
 * and then looks up a pooled handler by the config's unit key. When that key is absent from the
 * pool, it falls back to a backup interstitial. LoadingState.shown is the shared flag that pairs
 * each startActivityForResult with request code 1001 against a later finishActivity(1001).
 */
package ads.interstitial

import android.app.Activity
import android.content.Intent
import app.adconfig.AdManager
import app.adconfig.PlacementConfig
import app.loading.LoadingState
import app.dispatch2.AdResultListener
import com.screen.LoadingActivity
import kotlinx.coroutines.delay

class InterstitialAdAction(
    private val activity: Activity,
    private val onComplete: Runnable,
    private val adConfig: PlacementConfig?,
    private val needsAd: Boolean,
    private val showLoading: Boolean,
    private val timeoutMillis: Long,
    private val adRouter: InterstitialAdManager,
    private val placement: String,
    private val allowSkip: Boolean
) {

    /**
     * Suspends because the loading wait uses delay, which is cancellable, so cancelling the
     * coroutine there skips every later step.
     */
    suspend fun run() {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val adManager = AdManager.instance!!

        // Any loading screen left open is closed before completing, so it does not stay on top.
        if (!adManager.isReady()) {
            if (LoadingState.shown) {
                LoadingState.shown = false
                activity.finishActivity(1001)
            }
            onComplete.run()
            return
        }

        // A missing config or unit key becomes an empty string, which is handled the same way as
        // needsAd being false.
        val adId = adConfig?.unitKey ?: ""
        if (!needsAd || adId.isEmpty()) {
            onComplete.run()
        } else {
            // A zero or negative timeout skips both the loading screen and the wait.
            if (showLoading && timeoutMillis > 0) {
                // Checking the flag keeps a second loading screen from being launched over an open
                // one.
                if (!LoadingState.shown) {
                    LoadingState.shown = true
                    activity.startActivityForResult(
                        Intent(activity, LoadingActivity::class.java), 1001
                    )
                }
                delay(timeoutMillis)
            }

            val nativeReady = InterstitialAdManager.hasInterstitialReady(activity, placement)
            // Showing by placement does not end the flow: the pool lookup below still runs, and
            // nativeReady is handed to the result listener.
            if (nativeReady) {
                InterstitialAdManager.showWithNativeBackup(activity, placement, onComplete)
            }

            val pool = adRouter.adsPool
            // containsKey is checked on its own because a key mapped to null completes
            // immediately, while an absent key takes the backup path.
            if (pool.containsKey(adId)) {
                val handler = pool[adId]
                if (handler == null) {
                    onComplete.run()
                } else {
                    handler.show(
                        activity,
                        AdResultListener(adRouter, activity, nativeReady, onComplete, adId, allowSkip)
                    )
                }
            } else {
                adRouter.showBackupInterstitial(activity, showLoading, onComplete)
                // Only this branch closes the loading screen; the pooled-handler branch does not
                // close it here.
                if (LoadingState.shown) {
                    LoadingState.shown = false
                    activity.finishActivity(1001)
                }
            }
        }
    }
}
