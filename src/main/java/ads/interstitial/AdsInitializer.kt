package ads.interstitial

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.MobileAds

/** Starts the ad networks, then runs onInitialized on the main thread. */
fun initializeAds(application: Application, activity: Activity, onInitialized: Runnable) {
    MobileAds.initialize(application, onInitialized)
}
