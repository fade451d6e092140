/*
 * Bundles the network service, tracking cache and event tracker with a JSONArray factory.
 */
package app.ads2

import org.json.JSONArray

class AdStats(
    val networkService: NetworkService,
    val trackingEventCache: TrackingEventCache,
    val eventTracker: EventTracker2,
) {
    val jsonArrayFactory: (Collection<*>) -> JSONArray = JsonArrayConstructor
}
