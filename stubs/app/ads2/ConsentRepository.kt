// Stand-in for the ad SDK's consent writer: the store it writes to and the tracker of its errors.
package app.ads2

import persistence.ConsentStore

class ConsentRepository(val store: ConsentStore, val eventTracker: EventTracker2) {
    fun record(event: AdEvent) = eventTracker.send(event)
}
