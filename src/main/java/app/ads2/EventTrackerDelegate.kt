/*
 * Implements EventTracker2 by passing every call unchanged to a wrapped tracker, so a delegate can
 * stand in wherever the tracker is expected.
 */
package app.ads2

class EventTrackerDelegate(private val eventTracker: EventTracker2) : EventTracker2 {

  /**
   * with(eventTracker) brings the wrapped tracker's member extensions into scope, and
   * this@prepareEvent keeps the incoming event as the receiver rather than the tracker; the other
   * extension overrides below follow the same pattern.
   */
  override fun AdEvent.prepareEvent(): AdEvent = with(eventTracker) { this@prepareEvent.prepareEvent() }

  override fun track(type: String, location: String) = eventTracker.track(type, location)

  override fun TrackingConfig.prepareSession(): TrackingConfig = with(eventTracker) { this@prepareSession.prepareSession() }

  override fun AdResponse2.prepareRequest(): AdResponse2 = with(eventTracker) { this@prepareRequest.prepareRequest() }

  override fun AdEvent.filterEvent(): AdEvent = with(eventTracker) { this@filterEvent.filterEvent() }

  override fun AdEvent.annotateEvent(): AdEvent = with(eventTracker) { this@annotateEvent.annotateEvent() }

  override fun send(event: AdEvent) {
    eventTracker.send(event)
  }
}
