// Stand-in for the SDK's config tracker.
package app.ads2

class ConfigTracker(val contextProvider: ContextProvider, val sdkConfig: Any?, val eventTracker: EventTracker2)
