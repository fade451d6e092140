// Stand-in for the Chartboost SDK's template view base: keeps what the template view is built with.
package app.ads2

import android.content.Context

abstract class NativeBridgeBase(
    val context: Context?,
    val html: String,
    val impressionTimer: ImpressionTimer?,
    val baseUrl: String?,
    val eventTracker: EventTracker,
    val listener: Listener?,
    val callback: NativeBridgeCallback,
)
