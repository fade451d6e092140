package app.ads2

/**
 * Forwards every ErrorListener call to the tracker component's eventTracker. with(delegate) brings
 * that object's member extensions into scope.
 */
object AnalyticsDelegate : ErrorListener {
    /**
     * Resolved once, when this object is first accessed.
     */
    private val delegate: ErrorListener = AppConfig.instance.component.trackerComponent().eventTracker()

    override fun AdEvent.prepareEvent(): AdEvent {
        return with(delegate) { this@prepareEvent.prepareEvent() }
    }

    override fun recordLocation(type: String, location: String) {
        delegate.recordLocation(type, location)
    }

    override fun TrackingConfig.prepareRequest(): TrackingConfig {
        return with(delegate) { this@prepareRequest.prepareRequest() }
    }

    override fun AdResponse2.prepareResponse(): AdResponse2 {
        return with(delegate) { this@prepareResponse.prepareResponse() }
    }

    override fun AdEvent.filterEvent(): AdEvent {
        return with(delegate) { this@filterEvent.filterEvent() }
    }

    override fun AdEvent.mapEvent(): AdEvent {
        return with(delegate) { this@mapEvent.mapEvent() }
    }

    override fun logEvent(event: AdEvent) {
        delegate.logEvent(event)
    }

}
