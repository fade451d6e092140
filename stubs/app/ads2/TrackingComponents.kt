// Stand-in for the SDK's event tracker built from its lazy parts; it sends nothing.
package app.ads2

class TrackingComponents(vararg val parts: Lazy<*>) : EventTracker2 {
    override fun AdEvent.prepareEvent(): AdEvent = this

    override fun track(type: String, location: String) {}

    override fun TrackingConfig.prepareSession(): TrackingConfig = this

    override fun AdResponse2.prepareRequest(): AdResponse2 = this

    override fun AdEvent.filterEvent(): AdEvent = this

    override fun AdEvent.annotateEvent(): AdEvent = this

    override fun send(event: AdEvent) {}
}
