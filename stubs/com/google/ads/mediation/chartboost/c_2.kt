// Stand-in for the AdMob Chartboost adapter's cache/show listener (d: with the ad, f: failed).
package com.google.ads.mediation.chartboost

import app.util2.ScheduledTaskHolder
import chartboost.error.ChartboostError

open class c_2 {
    open fun d(holder: ScheduledTaskHolder, error: ChartboostError) {}

    open fun f(error: ChartboostError) {}
}
