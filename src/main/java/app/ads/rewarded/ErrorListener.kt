package app.ads.rewarded

import android.view.View

/** An ad's error callback holding the view that shows the ad; app.util.DispatchRunnable kind 5 hides it. */
class ErrorListener(@JvmField val view: View?)
