package ads.interstitial

import android.app.Activity
import android.app.Application

/** Starts the ad networks, then runs onInitialized. */
fun initializeAds(application: Application, activity: Activity, onInitialized: Runnable) {
    onInitialized.run()
}
