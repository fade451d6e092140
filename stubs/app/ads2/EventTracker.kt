// Stand-in for the Chartboost SDK's event tracker.
package app.ads2

open class EventTracker
