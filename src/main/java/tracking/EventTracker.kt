package tracking

/** The tracker that MainActivity resolves from Koin next to the connection repository. */
class EventTracker
