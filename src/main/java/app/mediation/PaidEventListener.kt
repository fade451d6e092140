package app.mediation

import android.util.Log
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.ads5.AdRevenueLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import media.source.MediaSourceEventDispatcher

/**
 * One listener class for several events; kind picks the event. Revenue of one full-screen ad:
 * kind 22 a rewarded ad, which goes on to AppsFlyer; kinds 16 (app-open) and 23 (rewarded
 * interstitial) have no AppsFlyer report and are logged. Kind 13 reports discarded upstream media
 * to a media-source listener (media.source.MediaSourceEventDispatcher.upstreamDiscarded).
 */
class PaidEventListener(val kind: Int, val ad: Any?, val owner: Any?) :
    OnPaidEventListener, androidx.media3.common.util.Consumer<MediaSourceEventListener> {
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            22 -> AdRevenueLogger.trackRewardedAdRevenue(ad as RewardedAd, value)
            else -> Log.d("PaidEventListener", "kind $kind: ${value.valueMicros} micros ${value.currencyCode}")
        }
    }

    override fun accept(listener: MediaSourceEventListener) {
        if (kind == 13) {
            val dispatcher = ad as MediaSourceEventDispatcher
            listener.onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.mediaPeriodId, owner as MediaLoadData)
        }
    }
}
