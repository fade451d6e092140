// Stand-in for the SDK's lifecycle tracker.
package app.ads2

class LifecycleTracker
