package ads

/** The native ad screen under the name app.dispatch2.TaskRunnable kind 10 gives it. */
typealias NativeAdHolder = ads.interstitial.NativeFragment
