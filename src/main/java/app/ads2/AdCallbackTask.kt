/*
 * Runnable that, when run, calls one of two methods on the h_2 adapter, picked by action; it keeps
 * no state beyond its constructor arguments.
 */
package app.ads2

import app.ads.InterstitialAdapter
import app.util2.ScheduledTaskHolder
import chartboost.error.ChartboostError
import com.google.ads.mediation.chartboost.h_2

internal class AdCallbackTask(
    val adapter: h_2,
    val ad: InterstitialAdapter,
    val action: Int,
) : Runnable {
  override fun run() {
    // Action 0 passes the ad back through d, wrapped in a ScheduledTaskHolder; 1 and any other
    // value call f with different error codes.
    when (action) {
      0 -> adapter.d(ScheduledTaskHolder(ad), ChartboostError(5, 0))
      1 -> adapter.f(ChartboostError(2, 2))
      else -> adapter.f(ChartboostError(6, 2))
    }
  }
}
