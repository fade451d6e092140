package adcore

import android.app.Activity

/** A full-screen ad that a screen presents while it is shown (app.ads6.DispatchRunnable kind 2). */
fun interface AdController {
    fun present(activity: Activity)
}
