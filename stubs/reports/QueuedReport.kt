/* Stand-in for a Crashlytics report waiting to be sent. */
package reports

class QueuedReport(@JvmField val sessionId: String)
