/* Stand-in for the Chartboost SDK's ad callback. */
package callbacks

import chartboost.error.ChartboostError
import events.ScheduledTaskHolder

interface AdCallback {
    fun onAdShown(error: ChartboostError?) {}
    fun onAdLoaded(event: ScheduledTaskHolder, error: ChartboostError?) {}
    fun onAdClicked(error: ChartboostError?) {}

    fun onImpressionRecorded() {}

    fun onAdRequestedToShow() {}
}
