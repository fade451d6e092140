package tracking

import android.content.Context

/** The holder of the tracking preferences' context (SwitchInvoker 1 opens "TrackingSharePref"). */
class TrackingHolder(val context: Context)
