// Stand-in for the SDK's impression tracker.
package app.ads2

class ImpressionTracker
