// Stand-in for the ad SDK's TrackingEventCache.
package app.ads2

open class TrackingEventCache
