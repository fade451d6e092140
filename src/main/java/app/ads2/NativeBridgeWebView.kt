/*
 * Abstract base that forwards its constructor arguments to NativeBridgeBase, wrapping the given
 * command in a NativeBridgeCallback with scope 0 and a new AdEventLog.
 */
package app.ads2

import android.content.Context

abstract class NativeBridgeWebView(
    context: Context?,
    html: String,
    impressionTimer: ImpressionTimer?,
    baseUrl: String?,
    nativeBridgeCommand: NativeBridgeCommand,
    eventTracker: EventTracker,
    listener: Listener?,
) : NativeBridgeBase(
    context,
    html,
    impressionTimer,
    baseUrl,
    eventTracker,
    listener,
    NativeBridgeCallback(
        scope = 0,
        command =  nativeBridgeCommand,
        adEventLog = AdEventLog(),
    )
)
