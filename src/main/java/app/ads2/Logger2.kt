package app.ads2

import consent.AdConfig

/**
 * Every ErrorListener member is forwarded to eventTracker. Success and failure reports gain this
 * logger's ad group, location and config.
 */
class Logger2(
    private val adGroup: String?,
    private val location: String,
    private val config: AdConfig?,
    private val eventTracker: ErrorListener
) : ReportSink, ErrorListener {

    override fun reportSuccess(message: String) {
        event(EventStatus.SUCCESS, message)
    }

    override fun reportFailure(message: String) {
        event(EventStatus.FAILURE, message)
    }

    /**
     * The location argument comes from the caller, not from the constructor's location.
     */
    override fun logEvent(type: String, location: String) = eventTracker.logEvent(type, location)

    override fun TrackingConfig.mapRequest(): TrackingConfig {
        // with(eventTracker) puts the tracker's member extensions in scope, so the call goes to
        // its implementation instead of back into this override.
        return with(eventTracker) { this@mapRequest.mapRequest() }
    }

    override fun AdResponse2.mapResponse(): AdResponse2 {
        return with(eventTracker) { this@mapResponse.mapResponse() }
    }

    override fun AdEvent.mapEvent(): AdEvent {
        return with(eventTracker) { this@mapEvent.mapEvent() }
    }

    override fun AdEvent.filterEvent(): AdEvent {
        return with(eventTracker) { this@filterEvent.filterEvent() }
    }

    override fun trackEvent(event: AdEvent) = eventTracker.trackEvent(event)

    override fun AdEvent.enrichEvent(): AdEvent = with(eventTracker) { this@enrichEvent.enrichEvent() }

    private fun event(status: EventStatus, message: String) {
        val adEvent = AdEvent(status, message, adGroup, location, config)
        adEvent.enrichEvent()
    }
}
