/*
 * Shows an interstitial ad for one location, or tells listener on the main thread why it cannot.
 * With the SDK disabled, a SessionCallback with sourceId 1 delivers the failure. Otherwise the
 * lazily created session chooses a blocked callback, a not-ready callback or showAd.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads2.AdCallbackTask
import app.ads2.AdEventType
import app.ads2.AdUnitLoaderController
import app.ads2.InterstitialEvents
import app.lazy.LazyDispatcher
import androidx.core.os.HandlerCompat
import com.google.ads.mediation.chartboost.h_2
import consent.AdConfig
import consent.PrivacyHelper

class InterstitialAdapter(
    override val location: String,
    val listener: h_2,
    val session: AdConfig,
) : ChartboostAd {
    val sessionLazy = lazy(LazyDispatcher(this, 2))

    /**
     * createAsync makes posted messages asynchronous, so main-thread sync barriers do not hold
     * them back.
     */
    val handler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    fun postSessionCallback(enabled: Boolean) {
        try {
            handler.post(SessionCallback(enabled, target = this, sourceId = 1))
        } catch (e: Exception) {
            Log.e("Chartboost", "Interstitial ad cannot post session not started callback $e")
        }
    }

    override fun show() {
        if (!PrivacyHelper.isSdkEnabled()) {
            postSessionCallback(false)
            return
        }
        val session = sessionLazy.value as AdUnitLoaderController
        // The local session shadows the constructor property. A blocked show posts callback code 1
        // and also tracks FINISH_FAILURE, while a not-ready session only posts code 2.
        if (session.isShowBlocked(location)) {
            session.uiHandler.post(AdCallbackTask(listener, this, 1))
            session.trackEvent(AdEventType.FINISH_FAILURE, InterstitialEvents.SHOW, location)
        } else if (!session.isReady()) {
            session.uiHandler.post(AdCallbackTask(listener, this, 2))
        } else {
            session.showAd(this, listener)
        }
    }
}
