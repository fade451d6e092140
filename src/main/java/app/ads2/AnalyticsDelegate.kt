/*
 * A singleton ErrorListener that forwards each member to a session listener, which is resolved
 * once when the object is first used. Extension members are forwarded with with(delegate), so the
 * delegate's own extension implementation runs on the same receiver.
 */
package app.ads2

object AnalyticsDelegate : ErrorListener {
    /**
     * The value is fixed at initialization, so a session obtained later is not seen.
     */
    private val delegate: ErrorListener = AppConfig.holder.trackerComponent.getSession()

    override fun AdEvent.prepareEvent(): AdEvent {
        // The label is needed because a bare this inside with would refer to the delegate.
        return with(delegate) { this@prepareEvent.prepareEvent() }
    }

    override fun track(type: String, location: String) {
        delegate.track(type, location)
    }

    override fun TrackingConfig.prepareSession(): TrackingConfig {
        return with(delegate) { this@prepareSession.prepareSession() }
    }

    override fun AdResponse2.prepareRequest(): AdResponse2 {
        return with(delegate) { this@prepareRequest.prepareRequest() }
    }

    override fun AdEvent.filterEvent(): AdEvent {
        return with(delegate) { this@filterEvent.filterEvent() }
    }

    override fun AdEvent.annotateEvent(): AdEvent {
        return with(delegate) { this@annotateEvent.annotateEvent() }
    }

    override fun send(event: AdEvent) {
        delegate.send(event)
    }

}
