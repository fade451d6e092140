/*
 * Turns success and failure messages into AdEvents that carry the stored ad group, location and
 * config, and hands each one to the tracker's annotateEvent. Every ErrorListener member is passed
 * straight to eventTracker.
 */
package app.ads2

import consent.AdConfig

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
     * The location parameter here shadows the stored one, so the caller's value is forwarded.
     */
    override fun track(type: String, location: String) = eventTracker.track(type, location)

    override fun TrackingConfig.prepareSession(): TrackingConfig {
        // with(eventTracker) brings the tracker's extension into scope, and the labelled receiver
        // makes the call run on the tracker instead of calling this method again.
        return with(eventTracker) { this@prepareSession.prepareSession() }
    }

    override fun AdResponse2.prepareRequest(): AdResponse2 {
        return with(eventTracker) { this@prepareRequest.prepareRequest() }
    }

    override fun AdEvent.prepareEvent(): AdEvent {
        return with(eventTracker) { this@prepareEvent.prepareEvent() }
    }

    override fun AdEvent.filterEvent(): AdEvent {
        return with(eventTracker) { this@filterEvent.filterEvent() }
    }

    override fun send(event: AdEvent) = eventTracker.send(event)

    override fun AdEvent.annotateEvent(): AdEvent = with(eventTracker) { this@annotateEvent.annotateEvent() }

    /**
     * reportSuccess and reportFailure differ only in the status passed here.
     */
    private fun event(status: EventStatus, message: String) {
        val adEvent = AdEvent(status, message, adGroup, location, config)
        adEvent.annotateEvent()
    }
}
