// Stand-in for the SDK's config result as the tracking lazies read it (the two store settings).
package app.ads2

class MultiAdResult(val trackingConfig: TrackingSettings) {
    class TrackingSettings(val primaryStoreSetting: Int, val secondaryStoreSetting: Int)
}
