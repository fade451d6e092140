// The SDK's event tracker under the name AnalyticsDelegate, Logger2 and RequestDispatcher give it.
package app.ads2

typealias ErrorListener = EventTracker2
