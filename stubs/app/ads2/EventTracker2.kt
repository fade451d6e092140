// Stand-in for the SDK's event tracker (tracks error events); EventTrackerDelegate, AnalyticsDelegate and Logger2 implement it.
package app.ads2

interface EventTracker2 {
    fun track(event: Any?) {}

    fun AdEvent.prepareEvent(): AdEvent

    fun track(type: String, location: String)

    fun TrackingConfig.prepareSession(): TrackingConfig

    fun AdResponse2.prepareRequest(): AdResponse2

    fun AdEvent.filterEvent(): AdEvent

    fun AdEvent.annotateEvent(): AdEvent

    fun send(event: AdEvent)
}
