/*
 * Reports one fixed ChartboostError to callback when run, chosen by kind. Kinds 0 and 1 pass d a
 * new ScheduledTaskHolder wrapping ad along with the error. Kinds 2 and 3, and every other value
 * including negatives, pass f the error alone and leave ad unused.
 */
package app.ads2

import admodel.AdItem
import com.google.ads.mediation.chartboost.c_2
import chartboost.error.ChartboostError
import app.util2.ScheduledTaskHolder

internal class CallbackRunnable(
    private val callback: c_2,
    private val ad: AdItem,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = ScheduledTaskHolder(ad)
                callback.d(holder, ChartboostError(5, 0))
            }
            1 -> {
                val holder = ScheduledTaskHolder(ad)
                callback.d(holder, ChartboostError(8, 0))
            }
            2 -> {
                callback.f(ChartboostError(2, 2))
            }
            3 -> {
                callback.f(ChartboostError(7, 2))
            }
            else -> {
                callback.f(ChartboostError(6, 2))
            }
        }
    }
}
