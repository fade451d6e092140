// Stand-in for the AdMob Chartboost adapter's compiled callback (DispatchTask mode 0).
package com.google.ads.mediation.chartboost

import callbacks.AdCallback
import chartboost.error.RenderResourceHelper

open class j_2 : AdCallback {
    open fun g(event: RenderResourceHelper) {}

    open fun d(holder: app.util2.ScheduledTaskHolder, error: chartboost.error.ChartboostError) {}

    open fun f(error: chartboost.error.ChartboostError) {}
}
