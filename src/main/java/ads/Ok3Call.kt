package ads

/** The consent-update success listener under the name app.dispatch2.TaskRunnable kind 9 gives it. */
typealias Ok3Call = ads.interstitial.ConsentUpdateListener
