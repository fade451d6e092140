// Stand-in for the AdMob Chartboost adapter's interstitial listener (d: shown with an error, f: failed).
package com.google.ads.mediation.chartboost

import app.util2.ScheduledTaskHolder
import chartboost.error.ChartboostError

open class h_2 {
    open fun d(holder: ScheduledTaskHolder, error: ChartboostError) {}

    open fun f(error: ChartboostError) {}
}
