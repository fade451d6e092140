package app.mediation

import android.util.Log
import app.ads5.AdRevenueLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Hears the revenue of one full-screen ad: kind 22 a rewarded ad, which goes on to AppsFlyer;
 * kinds 16 (app-open) and 23 (rewarded interstitial) have no AppsFlyer report and are logged.
 */
class PaidEventListener(val kind: Int, val ad: Any, val owner: Any?) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            22 -> AdRevenueLogger.trackRewardedAdRevenue(ad as RewardedAd, value)
            else -> Log.d("PaidEventListener", "kind $kind: ${value.valueMicros} micros ${value.currencyCode}")
        }
    }
}
