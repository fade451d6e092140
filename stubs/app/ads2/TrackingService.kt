// Stand-in for the Chartboost SDK's tracking service that requests carry.
package app.ads2

open class TrackingService
